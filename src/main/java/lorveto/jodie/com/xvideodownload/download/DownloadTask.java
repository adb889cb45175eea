/*
 * Watches one DownloadManager download by id and reports its progress and outcome on the main
 * thread. run queries the download in a loop, works out a percent, and posts each reading to the
 * main looper. There the status, progress and downloading flag are updated and the listener is
 * called. The loop repeats while the flag is true, and only the posted code clears it when the
 * status leaves running, pending or paused. So the loop can query several more times before it
 * sees the change, and run must be called on a worker thread.
 */
package lorveto.jodie.com.xvideodownload.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

public class DownloadTask implements Runnable {
    private Long id;
    /**
     * Controls the run loop; it is cleared on the main thread when the download ends.
     */
    private boolean isDownloading = true;
    DownlistListener downlistListener;
    /**
     * Last state seen, written only on the main thread.
     */
    private DLSTATUS dlstatus;

    /**
     * Percent from the last reading, 0 to 100; set to 100 on success and 0 on failure or an
     * unknown status.
     */
    private long progress;

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public DownlistListener getDownlistListener() {
        return downlistListener;
    }

    public void setDownlistListener(DownlistListener downlistListener) {
        this.downlistListener = downlistListener;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public DownloadTask(Long id, boolean isDownloading, Context context) {
        this.id = id;
        this.isDownloading = isDownloading;
        if(downloadManager==null){
            // Only the system DownloadManager from the context is kept, not the context itself.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

    }

    DownloadManager downloadManager;

    // Polls the download's state until it is no longer running, reporting it on the main thread
    @Override
    public void run() {

        do {
            DownloadManager.Query query = new DownloadManager.Query();
            // The id must be non-null, since it is unboxed to a long here; the filter limits the
            // cursor to at most this one row.
            query.setFilterById(getId());
             Cursor c = downloadManager.query(query);
            // An empty cursor, for example when no download has this id, posts nothing and leaves
            // the flag unchanged, so polling goes on.
            if (c.moveToFirst()) {

                final int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                final long bytes_downloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                final  long bytes_total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Multiplying before dividing keeps whole percents, e.g. 5242880 of 20971520 bytes
                // gives 524288000 / 20971520 = 25. A total of zero or less gives 0 and avoids
                // division by zero.
                final  long download_percentage = bytes_total > 0 ? (bytes_downloaded * 100) / bytes_total : 0;
                // A new main-looper Handler posts each reading, so listener calls and field
                // updates happen on the UI thread, using the final values captured above.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A pending or paused download has not left the running state yet.
                        if(status==DownloadManager.STATUS_RUNNING||status==DownloadManager.STATUS_PENDING||status==DownloadManager.STATUS_PAUSED){
                            setDownloading(true);
                            dlstatus= DLSTATUS.RUNNING;
                            setProgress(download_percentage);
                            if(downlistListener!=null) {
                                downlistListener.updateProcess(download_percentage);
                            }
                        }else
                        if(status==DownloadManager.STATUS_FAILED){
                            // Leaving the running state ends polling and tells the listener how it
                            // ended.
                            setDownloading(false);
                            dlstatus= DLSTATUS.FAILED;
                            setProgress(0);
                            if(downlistListener!=null) {
                                downlistListener.failed();
                            }
                        }else if(status==DownloadManager.STATUS_SUCCESSFUL){
                            setDownloading(false);
                            dlstatus= DLSTATUS.SUSSCESS;
                            setProgress(100);
                            if(downlistListener!=null) {
                                downlistListener.susscessful();
                            }
                        }else {
                            // Any other status code counts as UNKNOWN and also stops polling.
                            setDownloading(false);
                            dlstatus= DLSTATUS.UNKNOWN;
                            setProgress(0);
                            if(downlistListener!=null) {
                                downlistListener.unknown();
                            }
                        }

                    }
                });
            }
            // Closed on every pass, whether or not a row was found.
            c.close();
        }while(isDownloading());
    }
}
