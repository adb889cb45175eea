/*
 * Filled by Gson from one entry of a quality list; the entry's type and url keys map to the
 * same-named fields.
 */
package lorveto.jodie.com.xvideodownload.network.dto.dl;

/**
 * One file of a quality: its mime type and URL.
 */
public class DailymotionDirectQualityDTO {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
