/*
 * Stand-in for the StartApp SDK, which no package registry serves: it loads and shows no ad and
 * calls no listener.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public boolean showAd(AdDisplayListener adDisplayListener) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
