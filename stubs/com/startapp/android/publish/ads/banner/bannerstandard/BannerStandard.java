/*
 * Stand-in for the StartApp SDK, which no package registry serves: it loads and shows no ad and
 * calls no listener.
 */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

public class BannerStandard extends View {
    public BannerStandard(Context context) {
        super(context);
        // no ad ever loads, so the banner takes no room
        setVisibility(GONE);
    }

    public void setBannerListener(BannerListener bannerListener) {
    }

    public void showBanner() {
    }
}
