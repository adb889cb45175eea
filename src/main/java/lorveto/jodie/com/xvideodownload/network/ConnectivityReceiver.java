/*
 * Reports whether the device currently has a usable network, read from the application's
 * ConnectivityManager.
 */
package lorveto.jodie.com.xvideodownload.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lorveto.jodie.com.xvideodownload.MyApp;

public class ConnectivityReceiver {
    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected() {
        // Uses the application instance as its Context, so callers need none of their own.
        ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network the call returns null, and this check makes the method answer
        // false instead of throwing.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
