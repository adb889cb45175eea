/*
 * Receives one other-app entry that Gson fills in from the getConfig response by matching field
 * names to JSON keys. It exposes getters only, so its values come from parsing. A missing id reads
 * as 0, and a missing text field reads as null.
 */
package lorveto.jodie.com.xvideodownload.model;

/**
 * Gson model of another app listed in the getConfig response.
 */
public class OtherAppDTO {
    /**
     * A primitive long, so a JSON entry without an id leaves it at 0.
     */
    private long id;
    private String title;
    private String description;
    private String image;
    private String link;
    private String type;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
