/*
 * Root of a parsed Dailymotion player config; only its metadata object is kept, and any other key
 * is ignored.
 */
package lorveto.jodie.com.xvideodownload.network.dto.dl;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a Dailymotion player config.
 */
public class DailymotionDirectDTO {
    /**
     * Maps the JSON key "metadata" onto this longer field name; a config without it leaves the
     * field null.
     */
    @SerializedName("metadata")
    private DailymotionDirectMetaDataDTO dailymotionDirectMetaData;

    public DailymotionDirectMetaDataDTO getDailymotionDirectMetaData() {
        return dailymotionDirectMetaData;
    }
}
