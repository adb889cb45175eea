/*
 * Stand-in for the Facebook Audience Network SDK, which no package registry serves: it loads and
 * shows no ad and calls no listener.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
