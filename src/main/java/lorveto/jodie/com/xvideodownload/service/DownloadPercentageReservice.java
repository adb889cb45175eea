/*
 * Broadcast receiver that, on each broadcast it receives, fetches the DownloadManager system
 * service into a field and then calls a private progress step that takes no arguments.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadPercentageReservice extends BroadcastReceiver {
    DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        getProgressPercentage();
    }

    private void getProgressPercentage() {

    }
}
