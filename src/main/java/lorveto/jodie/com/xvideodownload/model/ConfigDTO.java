/*
 * Gson-mapped configuration payload that the getConfig endpoint delivers. It carries a server
 * string, an acceptance flag, a list of suggested sites, a list of other apps and an id, each
 * behind a plain getter and setter.
 */
package lorveto.jodie.com.xvideodownload.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDTO {
    private String server;

    /**
     * Starts as false and stays false when the JSON lacks this key, because Gson leaves absent
     * fields at their initial values.
     */
    private boolean isAccept = false;

    @SerializedName("sites")
    private List<SiteSuguestDTO> sites;

    /**
     * The JSON key is otherApps, not the field name; either list stays null when its key is
     * missing.
     */
    @SerializedName("otherApps")
    private List<OtherAppDTO> otherAppDTOs;

    private long id;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public List<SiteSuguestDTO> getSites() {
        return sites;
    }

    public void setSites(List<SiteSuguestDTO> sites) {
        this.sites = sites;
    }

    public List<OtherAppDTO> getOtherAppDTOs() {
        return otherAppDTOs;
    }

    public void setOtherAppDTOs(List<OtherAppDTO> otherAppDTOs) {
        this.otherAppDTOs = otherAppDTOs;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
