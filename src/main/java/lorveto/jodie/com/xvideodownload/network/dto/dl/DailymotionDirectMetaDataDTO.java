/*
 * Carries the title and the per-quality file lists from the "metadata" object of a Dailymotion
 * config. Gson fills it, and it has getters only.
 */
package lorveto.jodie.com.xvideodownload.network.dto.dl;

import com.google.gson.annotations.SerializedName;

/**
 * The player config's metadata: the title and the files of each quality.
 */
public class DailymotionDirectMetaDataDTO {
    private String title;

    /**
     * Read from the JSON key "qualities"; it stays null when the key is absent.
     */
    @SerializedName("qualities")
    private DailymotionDirectQuatitiesDTO dailymotionDirectQuatities;

    public String getTitle() {
        return title;
    }

    public DailymotionDirectQuatitiesDTO getDailymotionDirectQuatities() {
        return dailymotionDirectQuatities;
    }
}
