/*
 * Holds the fields of one parsed stream and formats its label for the quality list.
 */
package lorveto.jodie.com.xvideodownload.network.dto.yt.entity;

import lorveto.jodie.com.xvideodownload.network.dto.yt.ResolutionNote;

/**
 * One stream of a YouTube video, read from an entry of its url_encoded_fmt_stream_map.
 */
public class FmtStreamMap {
    public String title;
    public String extension;
    public String url;
    public String sig;
    public String quality;
    /**
     * The label for a known quality; null for others, which show their quality as given.
     */
    public ResolutionNote resolution;

    /**
     * Uses the ResolutionNote name when there is one, otherwise the raw quality, followed by the
     * extension. HD with mp4 gives "HD mp4", and an unmapped "large" with webm gives "large webm".
     */
    public String getStreamString() {
        return (resolution != null ? resolution.name() : quality) + " " + extension;
    }
}
