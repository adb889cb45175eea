/*
 * Fetches a Vimeo player configuration by video id, converts it to a VideoInfo, and wraps it in a
 * Result, the same wrapper the info endpoint produces.
 */
package lorveto.jodie.com.xvideodownload.network.dto.vimeo;

import lorveto.jodie.com.xvideodownload.network.RestfulService;
import lorveto.jodie.com.xvideodownload.network.dto.Result;
import lorveto.jodie.com.xvideodownload.utils.Const;

public class VimeoConnecter {
    public Result getDirectLink(String id) {
        // Synchronous call, so it blocks the calling thread until the response arrives or the
        // request fails.
        VimeoDirectDTO vimeoDirectDTO =
                RestfulService.getInstance(Const.VIMEO_PLAYER_BASE_URL).getDirectLink(id);

        VideoInfo videoInfo = VideoInfo.convertFromVimeoDirectDTO(vimeoDirectDTO);
        Result result = new Result();
        result.setVideoInfo(videoInfo);
        return result;
    }
}
