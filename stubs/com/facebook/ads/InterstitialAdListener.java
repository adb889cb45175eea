/*
 * Stand-in for the Facebook Audience Network SDK, which no package registry serves: it loads and
 * shows no ad and calls no listener.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
