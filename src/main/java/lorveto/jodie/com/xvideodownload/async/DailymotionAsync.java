/*
 * Fetches Dailymotion video details for one URL off the main thread and reports the start and the
 * result to a listener. onPreExecute calls prepare, doInBackground runs
 * DailymotionParser.extractHostDirect on the URL given at construction, and onPostExecute hands
 * the result to complete. The listener must be set before execute, because prepare and complete
 * are called without a null check.
 */
package lorveto.jodie.com.xvideodownload.async;

import android.os.AsyncTask;

import java.io.IOException;

import lorveto.jodie.com.xvideodownload.async.listener.DailymotionPasserListener;
import lorveto.jodie.com.xvideodownload.network.dto.dl.DailymotionParser;
import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VideoInfo;

public class DailymotionAsync extends AsyncTask<VideoInfo,VideoInfo,VideoInfo> {
    DailymotionPasserListener listener;
    private String url;
    public DailymotionAsync(String url){
        this.url=url;
    }
    @Override
    protected VideoInfo doInBackground(VideoInfo... strings) {
        // Stays null when the parser throws IOException, so complete then receives null.
        VideoInfo videoInfo=null;
        try {
            videoInfo= DailymotionParser.extractHostDirect(url);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return videoInfo;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.prepare();
    }
    @Override
    protected void onPostExecute(VideoInfo  link) {
        super.onPostExecute(link);
        listener.complete(link);
    }

    public DailymotionPasserListener getListener() {
        return listener;
    }
    public void setListener(DailymotionPasserListener listener) {
        this.listener = listener;
    }


}
