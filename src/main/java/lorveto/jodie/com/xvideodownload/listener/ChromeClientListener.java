/*
 * Callbacks through which a web view reports its page title, load progress and page icon.
 */
package lorveto.jodie.com.xvideodownload.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface ChromeClientListener {
    void onReceivedTile(WebView view, String title);

    void onProgressChange(int newProgress);

    void onReceivedIcon(Bitmap icon);
}
