/*
 * Keeps only the title of the Vimeo config's "video" object, which VideoInfo uses as the video
 * title.
 */
package lorveto.jodie.com.xvideodownload.network.dto.vimeo;

/**
 * The "video" object of the Vimeo player config.
 */
public class VimeoDirectVideoDTO {
    private String title;

    public String getTitle() {
        return title;
    }
}
