/*
 * Carries one suggested site that Gson parses from the getConfig response, matching JSON keys to
 * the field names. Having only getters, it is read-only after parsing, and an absent id is 0.
 */
package lorveto.jodie.com.xvideodownload.model;

/**
 * Gson model of a suggested site in the getConfig response.
 */
public class SiteSuguestDTO {
    private long id;
    private String name;
    private String image;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
