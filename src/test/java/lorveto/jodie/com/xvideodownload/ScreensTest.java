package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import lorveto.jodie.com.xvideodownload.activity.AboutActivity;
import lorveto.jodie.com.xvideodownload.activity.BookmarkActivity;
import lorveto.jodie.com.xvideodownload.activity.HistoryActivity;
import lorveto.jodie.com.xvideodownload.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void finishPage(MainActivity activity, String url) {
        WebView webView = activity.findViewById(R.id.content_main_webview);
        webView.loadUrl(url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** Starts the screen the intent names, as Android does. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ExpandableListView list(Activity activity) {
        return (ExpandableListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTodaysPagesRemovesOneByTrashAndClears() throws Exception {
        MainActivity main = Host.launchMain();
        finishPage(main, "http://example.com/one");
        finishPage(main, "http://example.com/two");
        main.findViewById(R.id.tab_tool_layout_ivHistory).performClick();
        HistoryActivity history = start(HistoryActivity.class, shadowOf(main).getNextStartedActivity());

        ExpandableListView list = list(history);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(Utils.getDateString(new Date()), text(adapter.getGroupView(0, true, null, list), R.id.history_section_tvTitle));
        assertEquals(2, adapter.getChildrenCount(0));
        View first = adapter.getChildView(0, 0, false, null, list);
        assertEquals("http://example.com/one", text(first, R.id.history_item_tvUrl));

        first.findViewById(R.id.history_item_ivTrash).performClick();
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals("http://example.com/two", text(adapter.getChildView(0, 0, false, null, list), R.id.history_item_tvUrl));

        shadowOf(history).clickMenuItem(R.id.action_clear);
        assertEquals(0, adapter.getGroupCount());
    }

    @Test
    public void aSiteTappedInHistoryLoadsInTheBrowser() throws Exception {
        MainActivity main = Host.launchMain();
        finishPage(main, "http://example.com/one");
        finishPage(main, "http://example.com/two");
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.destroy();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        ExpandableListView list = list(history);
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);

        assertEquals("http://example.com/one", shadowOf((WebView) main.findViewById(R.id.content_main_webview)).getLastLoadedUrl());
        assertTrue(history.isFinishing());
        // a browser that was left takes no more sites
        assertNull(shadowOf((WebView) left.get().findViewById(R.id.content_main_webview)).getLastLoadedUrl());
    }

    @Test
    public void theBookmarkDialogSavesThePageUnderANameAndTheBookmarksScreenLoadsAndRemovesIt() throws Exception {
        MainActivity main = Host.launchMain();
        finishPage(main, "http://example.com/saved");
        main.findViewById(R.id.tab_tool_layout_ivBookmark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btConfirm).performClick();
        assertEquals("Bookmark name not blank", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_tool_layout_ivBookmark).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_edtEdit)).setText("Videos");
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btConfirm).performClick();
        finishPage(main, "http://example.com/elsewhere");

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        BookmarkActivity bookmarks = start(BookmarkActivity.class, shadowOf(main).getNextStartedActivity());
        ExpandableListView list = list(bookmarks);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("Videos", text(adapter.getGroupView(0, true, null, list), R.id.history_section_tvTitle));
        View row = adapter.getChildView(0, 0, false, null, list);
        assertEquals("http://example.com/saved", text(row, R.id.history_item_tvUrl));

        row.findViewById(R.id.history_item_rlContent).performClick();
        assertEquals("http://example.com/saved", shadowOf((WebView) main.findViewById(R.id.content_main_webview)).getLastLoadedUrl());
        assertTrue(bookmarks.isFinishing());

        row.findViewById(R.id.history_item_ivTrash).performClick();
        assertEquals(0, adapter.getChildrenCount(0));
        shadowOf(bookmarks).clickMenuItem(R.id.action_clear);
        assertEquals(0, adapter.getGroupCount());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        MainActivity main = Host.launchMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_browser, 0);
        AboutActivity about = start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Video Download\nVersion 1.0", text.getText().toString());
    }
}
