/*
 * Stand-in for the StartApp SDK, which no package registry serves: it loads and shows no ad and
 * calls no listener.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
