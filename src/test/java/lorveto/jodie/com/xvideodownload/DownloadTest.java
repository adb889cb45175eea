/*
 * Checks MainActivity's download flow end to end under Robolectric. A page is loaded, the download
 * button is tapped, the quality dialog's labels are read and one is picked. The request handed to
 * DownloadManager is then read back through its shadow. Pages come from the server Host starts,
 * and Vimeo, Dailymotion and YouTube pages are recognised by their URLs, with the resulting media
 * URLs leading to that server. The last tests send broadcasts to the download-complete receiver
 * and call DownloadTask.run directly, with statuses set on the shadow requests.
 */
package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lorveto.jodie.com.xvideodownload.download.DownlistListener;
import lorveto.jodie.com.xvideodownload.download.DownloadTask;
import lorveto.jodie.com.xvideodownload.network.dto.Result;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VimeoConnecter;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Loads the page and taps the download button; returns the quality dialog once it shows. */
    private static AlertDialog qualities(MainActivity activity, String pageUrl) throws Exception {
        ((WebView) activity.findViewById(R.id.content_main_webview)).loadUrl(pageUrl);
        // The lookup finishes asynchronously, so the helper waits for the dialog and then idles
        // 100 ms so that its list lays out its rows.
        activity.findViewById(R.id.fab_download).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> labels(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> labels = new ArrayList<>();
        // Labels are read from the ListView's child views, so only rows that are laid out count;
        // this is why qualities idles the looper.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static void pick(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // Clicks with the row's view, position and id, as a tap would, then idles so that whatever
        // the click posted has run.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The single enqueued download, as "title <- url", checked to be saved under Downloads. */
    private static String enqueued(Context context) {
        // The query below has no filter and reads the first row, so checking for exactly one
        // request makes that row the picked download.
        assertEquals(1, downloads(context).getRequestCount());
        Cursor c = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        c.moveToFirst();
        String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
        // The local URI must end in /Download/ followed by the title, so the file is named by the
        // title, e.g. "Two videos.webm".
        assertTrue(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/Download/" + title));
        return title + " <- " + c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
    }

    @Test
    public void aPageWithTwoVideosListsBothAndThePickedOneIsDownloaded() throws Exception {
        MainActivity activity = Host.launchMain();
        String base = Host.startServer().getBaseUrl();
        AlertDialog dialog = qualities(activity, base + "/page/two-videos");
        // Page videos are labelled as the quality and the extension joined by " - ", while YouTube
        // streams use getStreamString's form without the dash.
        assertEquals(List.of("360p - mp4", "720p - webm"), labels(dialog));

        pick(dialog, 1);
        // Picking position 1 enqueues the 720p webm, titled with the page title plus the
        // extension.
        assertEquals("Two videos.webm <- " + base + "/media/clip-720.webm", enqueued(activity));
    }

    @Test
    public void aPageWithoutVideoIsNotSupportedAndWithoutConnectionTheToastSaysSo() throws Exception {
        MainActivity activity = Host.launchMain();
        ((WebView) activity.findViewById(R.id.content_main_webview)).loadUrl(Host.startServer().getBaseUrl() + "/page/no-video");
        activity.findViewById(R.id.fab_download).performClick();
        Host.waitFor(() -> !activity.dialog.isShowing());
        // A page with no video ends in the not_support_this_page toast once the loading dialog has
        // closed.
        assertEquals(activity.getString(R.string.not_support_this_page), ShadowToast.getTextOfLatestToast());

        // With no active network the next tap reports no_connection, and neither tap enqueues
        // anything.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fab_download).performClick();
        Host.waitFor(() -> !activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void aVimeoPageListsItsQualitiesAndTheConnecterGivesTheSameInfo() throws Exception {
        MainActivity activity = Host.launchMain();
        String base = Host.startServer().getBaseUrl();
        // The Vimeo URL is recognised by its numeric id, which Utils.extractVMId gives as
        // 76979871, and the media it yields lives on the local server.
        AlertDialog dialog = qualities(activity, "https://vimeo.com/channels/staffpicks/76979871");
        assertEquals(List.of("360p - mp4", "720p - mp4"), labels(dialog));
        pick(dialog, 0);
        assertEquals("Vimeo clip.mp4 <- " + base + "/media/vimeo-76979871-360p.mp4", enqueued(activity));

        // VimeoConnecter is called directly for the same id; its second format has the protocol
        // http.
        Result result = new VimeoConnecter().getDirectLink("76979871");
        assertEquals("Vimeo clip", result.getVideoInfo().getTitle());
        assertEquals("http", result.getVideoInfo().getFormat().get(1).getProtocol());
    }

    @Test
    public void aDailymotionPageListsItsMp4QualitiesAndOneWithoutPlayerConfigIsNotSupported() throws Exception {
        MainActivity activity = Host.launchMain();
        String base = Host.startServer().getBaseUrl();
        AlertDialog dialog = qualities(activity, base + "/dailymotion/video/x7tgad0");
        // Dailymotion qualities are labelled by keys such as _240, with mp4 as the extension.
        assertEquals(List.of("_240 - mp4", "_480 - mp4"), labels(dialog));
        pick(dialog, 1);
        assertEquals("Dailymotion clip.mp4 <- " + base + "/media/dm-x7tgad0-480.mp4", enqueued(activity));
        // a page that builds its player another way
        assertEquals(List.of("_720 - mp4"), labels(qualities(activity, base + "/dailymotion/video/x7tgad1")));

        ((WebView) activity.findViewById(R.id.content_main_webview)).loadUrl(base + "/dailymotion/video/unknown");
        // An unknown video id gives no qualities, so the tap ends in the not-supported toast.
        activity.findViewById(R.id.fab_download).performClick();
        Host.waitFor(() -> !activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.not_support_this_page), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aYoutubePageListsItsStreamsAndThePickedOneIsDownloadedSigned() throws Exception {
        MainActivity activity = Host.launchMain();
        String base = Host.startServer().getBaseUrl();
        AlertDialog dialog = qualities(activity, "https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        // YouTube labels come from FmtStreamMap.getStreamString: hd720 maps to HD and medium maps
        // to MHD.
        assertEquals(List.of("HD mp4", "MHD webm"), labels(dialog));

        pick(dialog, 1);
        // The picked stream's URL goes through RxYoutube.parseDownloadUrl, which delivers on the
        // main thread, so the test waits for the request to appear.
        Host.waitFor(() -> downloads(activity).getRequestCount() == 1);
        // The stream URL already carries ?itag=43, so the signature is appended with '&'. The
        // expected signature is the hex form of the hashCode of the id followed by the itag.
        assertEquals("YouTube clip.webm <- " + base + "/media/yt-dQw4w9WgXcQ-43?itag=43&signature="
                + Integer.toHexString("dQw4w9WgXcQ43".hashCode()), enqueued(activity));
    }

    @Test
    public void anUnknownYoutubeVideoClosesTheLoadingDialogWithNothingEnqueued() throws Exception {
        MainActivity activity = Host.launchMain();
        ((WebView) activity.findViewById(R.id.content_main_webview)).loadUrl("https://youtu.be/unknownvid0");
        activity.findViewById(R.id.fab_download).performClick();
        // The loading dialog is showing as soon as the tap is handled, before the lookup ends.
        assertTrue(activity.dialog.isShowing());
        // For the unknown id fetchStreams throws, so the flow takes its error path: the dialog
        // closes and nothing is queued.
        Host.waitFor(() -> !activity.dialog.isShowing());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void aCompletedDownloadIsHandedToTheMediaScannerAndAFailedOneIsNot() throws Exception {
        MainActivity activity = Host.launchMain();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Two downloads are queued with file destinations, and the shadow requests are then forced
        // to successful and failed.
        long done = manager.enqueue(new DownloadManager.Request(Uri.parse("http://example.com/a.mp4"))
                .setDestinationUri(Uri.parse("file:///sdcard/Download/a.mp4")));
        long failed = manager.enqueue(new DownloadManager.Request(Uri.parse("http://example.com/b.mp4"))
                .setDestinationUri(Uri.parse("file:///sdcard/Download/b.mp4")));
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads(activity).getRequest(done))).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads(activity).getRequest(failed))).setStatus(DownloadManager.STATUS_FAILED);

        for (long id : new long[]{done, failed}) {
            // Each broadcast carries one id. The receiver looks up that row's status and scans the
            // file only for the successful one.
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The saved path is the path part of the file: URI.
        assertEquals(java.util.Set.of("/sdcard/Download/a.mp4"), ShadowMediaScannerConnection.getSavedPaths());
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/Download/b.mp4"));
    }

    @Test
    public void aDownloadTaskReportsProgressUntilTheDownloadLeavesTheRunningState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://example.com/a.mp4")));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads(context).getRequest(id));
        request.setStatus(DownloadManager.STATUS_PENDING);
        // 3000 of 12000 bytes is the 25 percent expected once the download is running.
        request.setTotalSize(12000);
        request.setBytesSoFar(3000);
        // Created not downloading, run() makes exactly one pass; each pass is run here on the
        // main thread and its report handled before the next, so nothing polls while we idle.
        final long[] reported = {-1};
        final StringBuilder outcome = new StringBuilder();
        DownloadTask task = new DownloadTask(id, false, context);
        task.setDownlistListener(new DownlistListener() {
            @Override
            public void updateProcess(long percent) {
                reported[0] = percent;
            }

            @Override
            public void failed() {
                outcome.append("failed");
            }

            @Override
            public void unknown() {
                outcome.append("unknown");
            }

            @Override
            public void susscessful() {
                outcome.append("successful");
            }
        });
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isDownloading()); // a pending download, as just after enqueueing, is polled on

        request.setStatus(DownloadManager.STATUS_RUNNING);
        task.setDownloading(false);
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        // With RUNNING status the report is the byte ratio, 25, and polling continues.
        assertEquals(25L, reported[0]);
        assertTrue(task.isDownloading());

        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        task.setDownloading(false);
        task.run();
        task.setDownloading(true); // as while polling goes on: the report must end it
        shadowOf(Looper.getMainLooper()).idle();
        // The SUCCESSFUL report clears the downloading flag set just before, sets the progress to
        // 100 and calls susscessful exactly once.
        assertFalse(task.isDownloading());
        assertEquals(100, task.getProgress());
        assertEquals("successful", outcome.toString());
    }
}
