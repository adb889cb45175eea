/*
 * Holds one video format in a mutable form. VideoInfo.convertFromVimeoDirectDTO fills one from
 * each Vimeo progressive file, and otherwise Gson fills it from the api/info response.
 */
package lorveto.jodie.com.xvideodownload.network.dto;

/**
 * One downloadable format of a video, as the api/info response carries it. format_id names the
 * quality.
 */
public class Format {
    /**
     * Named with an underscore so that Gson's field-name matching reads the "format_id" JSON key
     * without an annotation.
     */
    private String format_id;
    private String url;
    private String ext;
    /**
     * Set by VideoInfo to the scheme part of the URL, the text before its first ':'.
     */
    private String protocol;

    public String getFormat_id() {
        return format_id;
    }

    public void setFormat_id(String format_id) {
        this.format_id = format_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
