/*
 * Reacts to a finished download by looking its id up in the DownloadManager passed in. If the
 * row's status is successful, it asks MediaScannerConnection to scan the file at the row's local
 * path.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * On ACTION_DOWNLOAD_COMPLETE, hands the file of a download that succeeded to the media scanner,
 * so it shows in the gallery.
 */
public class RegisterMediaReceiver extends BroadcastReceiver {
    /**
     * The context given at construction is the one passed to the scanner; the context onReceive
     * receives is not used.
     */
    private Context context;
    private DownloadManager downloadManager;

    public RegisterMediaReceiver(Context context, DownloadManager downloadManager) {
        this.context = context;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // An intent without the id gives -1, and the query then runs with that id; only a row
        // found with a successful status leads to a scan.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                MediaScannerConnection.scanFile(context, new String[]{Uri.parse(localUri).getPath()}, null, null);
            }
        } finally {
            // The cursor is closed in finally, even when the status check or the scan throws.
            c.close();
        }
    }
}
