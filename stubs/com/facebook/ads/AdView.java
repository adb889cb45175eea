/*
 * Stand-in for the Facebook Audience Network SDK, which no package registry serves: it loads and
 * shows no ad and calls no listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // no ad ever loads, so the banner takes no room
        setVisibility(GONE);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
