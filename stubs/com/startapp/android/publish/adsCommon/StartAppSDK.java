/*
 * Stand-in for the StartApp SDK, which no package registry serves: it loads and shows no ad and
 * calls no listener.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
