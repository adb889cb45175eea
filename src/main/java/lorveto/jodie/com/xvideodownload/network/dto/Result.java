/*
 * Gson wrapper whose only content is the VideoInfo under the info key; VimeoConnecter also fills
 * one by hand.
 */
package lorveto.jodie.com.xvideodownload.network.dto;

import com.google.gson.annotations.SerializedName;

import lorveto.jodie.com.xvideodownload.network.dto.vimeo.VideoInfo;

public class Result {

    @SerializedName("info")
    private VideoInfo videoInfo;

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
