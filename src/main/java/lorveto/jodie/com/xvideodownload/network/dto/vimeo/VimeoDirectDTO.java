/*
 * Gson model of the player config returned by the id-based config endpoint, split into a request
 * section and a video section; VimeoConnecter passes the whole object to VideoInfo for conversion.
 */
package lorveto.jodie.com.xvideodownload.network.dto.vimeo;

import com.google.gson.annotations.SerializedName;

public class VimeoDirectDTO {
    /**
     * Each section is null when its key is absent from the JSON.
     */
    @SerializedName("request")
    private VimeoDirectRequestDTO vimeoDirectRequestDTO;

    @SerializedName("video")
    private VimeoDirectVideoDTO vimeoDirectVideoDTO;

    public VimeoDirectRequestDTO getVimeoDirectRequestDTO() {
        return vimeoDirectRequestDTO;
    }

    public void setVimeoDirectRequestDTO(VimeoDirectRequestDTO vimeoDirectRequestDTO) {
        this.vimeoDirectRequestDTO = vimeoDirectRequestDTO;
    }

    public VimeoDirectVideoDTO getVimeoDirectVideoDTO() {
        return vimeoDirectVideoDTO;
    }

    public void setVimeoDirectVideoDTO(VimeoDirectVideoDTO vimeoDirectVideoDTO) {
        this.vimeoDirectVideoDTO = vimeoDirectVideoDTO;
    }
}
