/*
 * Callbacks for each stage of a web view page load (start, loading, finish), each given the page
 * URL.
 */
package lorveto.jodie.com.xvideodownload.listener;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewClientListener {
    void pageStarted(WebView webView, String url, Bitmap defaultIcon);

    void pageLoading(WebView webView, String url);

    void pageFinished(WebView webView, String url);
}
