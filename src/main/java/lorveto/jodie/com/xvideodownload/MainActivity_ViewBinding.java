/*
 * Binds views in a MainActivity layout to the activity's fields and routes taps on four of those
 * views to activity methods, then undoes all of it in unbind. The constructor looks each view up
 * by id under source. The required lookups throw if a view is absent or has the wrong type. The
 * four clickable views are held in fields so that unbind can detach their listeners. unbind can
 * succeed once per binding, because a second call finds target cleared and throws.
 */
package lorveto.jodie.com.xvideodownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lorveto.jodie.com.xvideodownload.customview.AnimatedProgressBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings have already been released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener later. The same applies to the three
   * view fields below.
   */
  private View bookmarkView;

  private View downloadView;

  private View historyView;

  private View reloadView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message when the id is missing or the view
    // has a different class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.content_main_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.searchAddress = Utils.findRequiredViewAsType(source, R.id.search_address, "field 'searchAddress'", AutoCompleteTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBar'", AnimatedProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // This lookup is split into findRequiredView and castView because the view is stored as a
    // field and also needs a listener. The description names both uses so an error points at
    // either one.
    view = Utils.findRequiredView(source, R.id.tab_tool_layout_ivBookmark, "field 'ivBookmark' and method 'bookmarkClick'");
    target.ivBookmark = Utils.castView(view, R.id.tab_tool_layout_ivBookmark, "field 'ivBookmark'", ImageView.class);
    bookmarkView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous tap has been
    // handled. Each listener only forwards to the matching method on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_download, "field 'fabDownload' and method 'downloadVideo'");
    target.fabDownload = Utils.castView(view, R.id.fab_download, "field 'fabDownload'", FloatingActionButton.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadVideo();
      }
    });
    target.llAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'llAds'", LinearLayout.class);
    // History and reload are bound to methods only. No activity field receives these views.
    view = Utils.findRequiredView(source, R.id.tab_tool_layout_ivHistory, "method 'gotoHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload, "method 'buttonReload'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on an activity that may
    // be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.ivClear = null;
    target.searchAddress = null;
    target.progressBar = null;
    target.refreshLayout = null;
    target.ivBookmark = null;
    target.fabDownload = null;
    target.llAds = null;

    // Removing the listeners stops the views from keeping target reachable through the anonymous
    // listener classes.
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;

    // Cleared last, so that any later call fails the guard above.
    this.target = null;
  }
}
