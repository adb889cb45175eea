/*
 * Forwards three WebChromeClient callbacks unchanged to a single listener, and passes the WebView
 * along only with the title.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import lorveto.jodie.com.xvideodownload.listener.ChromeClientListener;

/**
 * Hands load progress, page title and favicon to its listener.
 */
public class CustomChromeWebViewClient extends WebChromeClient {
    /**
     * Must be set before the WebView reports anything, because each callback calls it without a
     * null check.
     */
    private ChromeClientListener chromeClientListener;

    public void setChromeClientListener(ChromeClientListener chromeClientListener) {
        this.chromeClientListener = chromeClientListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        chromeClientListener.onProgressChange(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title goes to onReceivedTile together with the view that loaded it.
        chromeClientListener.onReceivedTile(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        chromeClientListener.onReceivedIcon(icon);
    }
}
