/*
 * Drives MainActivity under Robolectric through its browsing features. These are config loading
 * and the YouTube acceptance flag, address-bar entry and suggestions, history, the WebView
 * clients, reload and back, and the drawer menu. Most tests start from Host.launchMain. The tests
 * about a missing config build the activity themselves after pointing Const.CONFIG_BASE_URL at a
 * port that should not answer. The WebView clients are called directly through the shadow. Results
 * are read from the shadow's recorded loads, reloads and back calls, and from toasts and started
 * intents.
 */
package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Date;

import lorveto.jodie.com.xvideodownload.activity.AboutActivity;
import lorveto.jodie.com.xvideodownload.activity.BookmarkActivity;
import lorveto.jodie.com.xvideodownload.activity.HistoryActivity;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.db.SugguestSite;
import lorveto.jodie.com.xvideodownload.model.ConfigDTO;
import lorveto.jodie.com.xvideodownload.service.ConfigService;
import lorveto.jodie.com.xvideodownload.service.HistorySectionService;
import lorveto.jodie.com.xvideodownload.utils.Const;
import lorveto.jodie.com.xvideodownload.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Every test reaches the WebView by this layout id.
     */
    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.content_main_webview);
    }

    @Test
    public void startFillsSuggestionsFromTheFetchedConfigWhichAcceptsYoutube() throws Exception {
        MainActivity activity = Host.launchMain();
        AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        // The count of four and the first site's URL are what the server's config gives.
        assertEquals(4, address.getAdapter().getCount());
        assertEquals(Host.startServer().getBaseUrl() + "/page/two-videos", ((SugguestSite) address.getAdapter().getItem(0)).getUrl());

        String watch = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
        // The fetched config allows YouTube, so a watch URL reaching onPageStarted is shown in the
        // address bar rather than cleared.
        shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), watch, null);
        assertEquals(watch, address.getText().toString());
    }

    @Test
    public void withoutTheConfigServerTheStoredConfigIsUsedAndYoutubeIsRefused() throws Exception {
        // A config with isAccept false and a single site is stored first, as if fetched on an
        // earlier run, so it is what remains when the fetch fails.
        new ConfigService(RuntimeEnvironment.getApplication()).inserOrUpdate(new Gson().fromJson(
                "{id: 7, isAccept: false, sites: [{id: 3, name: 'Stored', url: 'http://stored.example/'}]}", ConfigDTO.class));
        // Loopback port 1 is not expected to answer, so the config fetch fails.
        Const.CONFIG_BASE_URL = "http://127.0.0.1:1/xvideodownload/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        Host.waitFor(() -> address.getAdapter() != null);
        assertEquals("Stored", ((SugguestSite) address.getAdapter().getItem(0)).getName());

        shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), "https://youtu.be/dQw4w9WgXcQ", null);
        // With isAccept false the YouTube URL is refused with the not_support toast, and the
        // address bar is left empty.
        assertEquals(activity.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        assertEquals("", address.getText().toString());
    }

    @Test
    public void withNoConfigAtAllYoutubeIsRefusedAndADownloadEndsItsLoadingDialog() throws Exception {
        String page = Host.startServer().getBaseUrl() + "/page/two-videos";
        Const.CONFIG_BASE_URL = "http://127.0.0.1:1/xvideodownload/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing was stored this time, so the test only waits for the loading dialog to close
        // once the failed fetch is over.
        Host.waitFor(() -> !activity.dialog.isShowing());

        // With no config at all YouTube is refused, the same as with isAccept false.
        shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), "https://youtu.be/dQw4w9WgXcQ", null);
        assertEquals(activity.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());

        webView(activity).loadUrl(page);
        activity.findViewById(R.id.fab_download).performClick();
        // Idling the main looper runs whatever the download tap posted, so the dialog and the
        // toast are read after they settle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.dialog.isShowing());
        // The tap on a page with no supported video ends with the loading dialog closed and the
        // not_support_this_page toast.
        assertEquals(activity.getString(R.string.not_support_this_page), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterLoadsAnAddressOrSearchesWordsAndASuggestionLoadsItsUrl() throws Exception {
        MainActivity activity = Host.launchMain();
        final AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        ShadowWebView web = shadowOf(webView(activity));

        address.setText("example.com/path");
        // ENTER is dispatched as a key-down event, and the loaded URL is the result of
        // Utils.validateUrl on the text.
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.com/path", web.getLastLoadedUrl());

        address.setText("funny cats & dogs");
        address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Text that is not an address is searched, with the spaces and the '&' form-encoded.
        assertEquals(Const.GOOGLE_SEARCH + "funny+cats+%26+dogs", web.getLastLoadedUrl());

        address.setText("vim");
        // Typing "vim" narrows the suggestions to one entry, and the adapter filters off the main
        // thread, so the test waits for the count before clicking position 0.
        Host.waitFor(() -> address.getAdapter().getCount() == 1);
        address.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("https://vimeo.com/76979871", web.getLastLoadedUrl());
    }

    @Test
    public void aFinishedPageLandsInTodaysHistorySection() throws Exception {
        MainActivity activity = Host.launchMain();
        // onPageFinished records the page in history. The section is then found by today's title
        // from Utils.getDateString.
        shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), "http://example.com/a");

        HistorySection today = new HistorySectionService(activity).findByTitle(Utils.getDateString(new Date()));
        // Exactly one site is expected: the page just finished.
        assertEquals(1, today.getSites().size());
        assertEquals("http://example.com/a", today.getSites().get(0).getUrl());
    }

    @Test
    public void linksStayInTheAppAndProgressAndFaviconFollowThePage() throws Exception {
        MainActivity activity = Host.launchMain();
        WebView webView = webView(activity);
        // shouldOverrideUrlLoading returns true and loads the URL in the same WebView, so links
        // open inside the app.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/next"));
        assertEquals("http://example.com/next", shadowOf(webView).getLastLoadedUrl());

        View bar = activity.findViewById(R.id.progress_view);
        // Progress below 100 shows the bar. At 100 the bar is hidden after a delay, which idling
        // the looper for one second lets pass.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        AutoCompleteTextView address = activity.findViewById(R.id.search_address);
        // The 16-pixel favicon ends up as the address bar's left compound drawable with an
        // intrinsic width of 50.
        assertEquals(50, address.getCompoundDrawables()[0].getIntrinsicWidth());
    }

    @Test
    public void reloadAndBack() throws Exception {
        MainActivity activity = Host.launchMain();
        ShadowWebView web = shadowOf(webView(activity));
        ((AutoCompleteTextView) activity.findViewById(R.id.search_address)).setText("example.com");
        // The reload button loads the address-bar text through validateUrl, while onRefresh
        // reloads the current page.
        activity.findViewById(R.id.reload).performClick();
        assertEquals("http://example.com", web.getLastLoadedUrl());
        activity.onRefresh();
        assertEquals(1, web.getReloadInvocations());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        web.setCanGoBack(true);
        // Back with the drawer open must not go back in the WebView, even though the WebView
        // could.
        activity.onBackPressed();
        // the first back only closes the drawer; frames move it, as the renderer would
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's settling by one step per frame. The 100-frame
            // cap makes a stuck drawer fail the assert below instead of looping forever.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, web.getGoBackInvocations());
        activity.onBackPressed();
        // With the drawer closed, back goes back in the WebView while it can.
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.onBackPressed();
        // Once the WebView can no longer go back, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsStartTheirScreensAndIntents() throws Exception {
        MainActivity activity = Host.launchMain();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The items are tapped in this order, and each started intent is reduced to one string for
        // the asserts below.
        int[] items = {R.id.nav_browser, R.id.nav_folder, R.id.nav_history, R.id.nav_setting, R.id.nav_share, R.id.nav_feedback};
        String[] started = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // A chooser wraps the real intent in EXTRA_INTENT, and its action and the data's
            // scheme-specific part are kept. Share has no data, giving "... null", and feedback's
            // data gives the recipient. Any other intent gives its component class name or,
            // failing that, its action.
            started[i] = inner != null ? inner.getAction() + " " + (inner.getData() == null ? null : inner.getData().getSchemeSpecificPart())
                    : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        }
        assertEquals(AboutActivity.class.getName(), started[0]);
        // The folder item opens the system downloads list by action, so it is compared by action
        // rather than by class name.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, started[1]);
        assertEquals(HistoryActivity.class.getName(), started[2]);
        // The test pins nav_browser to AboutActivity and nav_setting to BookmarkActivity.
        assertEquals(BookmarkActivity.class.getName(), started[3]);
        assertEquals(Intent.ACTION_SEND + " null", started[4]);
        assertEquals(Intent.ACTION_SENDTO + " feedback@mail.example", started[5]);
    }
}
