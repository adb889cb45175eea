/*
 * Carries a video's title and list of formats. It can be filled in two ways: Gson fills it
 * directly from api/info, or convertFromVimeoDirectDTO builds it from a parsed Vimeo player
 * config. In the Vimeo case, the title comes from the config's video object and each progressive
 * file becomes one Format.
 */
package lorveto.jodie.com.xvideodownload.network.dto.vimeo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lorveto.jodie.com.xvideodownload.network.dto.Format;

/**
 * A video's title and its formats, as the api/info response carries them under "info".
 */
public class VideoInfo {
    private String title;

    /**
     * The JSON key is "formats" while the field is named format, so the annotation is what links
     * them.
     */
    @SerializedName("formats")
    private List<Format> format;

    /**
     * Each progressive file of the Vimeo player config becomes a format: its quality as the
     * format id, the extension from its mime type, the protocol from its URL's scheme.
     */
    public static VideoInfo convertFromVimeoDirectDTO(VimeoDirectDTO vimeoDirectDTO) {
        // The Vimeo config must have both its video and request objects and a non-null progressive
        // list, because each is dereferenced without checks.
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setTitle(vimeoDirectDTO.getVimeoDirectVideoDTO().getTitle());
        List<Format> formats = new ArrayList<>();
        // Formats are added in the order of the progressive list.
        for (VimeoDirectRequestDTO.Progressive file : vimeoDirectDTO.getVimeoDirectRequestDTO().getFiles().getProgressive()) {
            Format format = new Format();
            format.setFormat_id(file.getQuality());
            format.setUrl(file.getUrl());
            // Keeps the text after the first '/'; for example "video/mp4" gives "mp4". A mime with
            // no '/' gives indexOf -1, so the start becomes 0 and the whole mime is kept.
            format.setExt(file.getMime().substring(file.getMime().indexOf('/') + 1));
            format.setProtocol(file.getUrl().substring(0, file.getUrl().indexOf(':')));
            formats.add(format);
        }
        videoInfo.setFormat(formats);
        return videoInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Format> getFormat() {
        return format;
    }

    public void setFormat(List<Format> format) {
        this.format = format;
    }
}
