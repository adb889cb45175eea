/*
 * Stand-in for the StartApp SDK, which no package registry serves: it loads and shows no ad and
 * calls no listener.
 */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
