/*
 * Callbacks for DailymotionAsync: prepare runs before parsing, and complete gets its result, which
 * may be null.
 */
package lorveto.jodie.com.xvideodownload.async.listener;

import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VideoInfo;

public interface DailymotionPasserListener {
    void prepare();
    void complete(VideoInfo videoInfo);
}
