/*
 * Forwards page start, link navigation and page finish to one listener, and runs the platform's
 * own handler first for page start and page finish.
 */
package lorveto.jodie.com.xvideodownload.customview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lorveto.jodie.com.xvideodownload.listener.WebViewClientListener;

/**
 * Hands page start, link loading and page finish to its listener. A tapped link goes to
 * pageLoading and is never left to another app.
 */
public class CustomWebViewCilent extends WebViewClient {
    /**
     * Needs setting before the first navigation, because each callback calls it directly.
     */
    private WebViewClientListener webClientListener;

    public void setWebClientListener(WebViewClientListener webClientListener) {
        this.webClientListener = webClientListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Called after the base class, so the listener sees the page already marked as started.
        webClientListener.pageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webClientListener.pageLoading(view, url);
        // Returning true tells the WebView that the navigation is handled here, so the WebView
        // does not load url itself; nothing loads unless the listener does it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webClientListener.pageFinished(view, url);
    }
}
