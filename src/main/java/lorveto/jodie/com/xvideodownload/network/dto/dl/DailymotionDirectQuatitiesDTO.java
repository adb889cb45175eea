/*
 * Groups the parsed file lists by quality key.
 */
package lorveto.jodie.com.xvideodownload.network.dto.dl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The files of each quality, under the keys "240", "380", "480" and "720".
 */
public class DailymotionDirectQuatitiesDTO {
    /**
     * A Java field cannot start with a digit, so each list uses an underscore name and an
     * annotation naming the numeric key. A key missing from the JSON leaves its list null.
     */
    @SerializedName("240")
    public List<DailymotionDirectQualityDTO> _240;

    @SerializedName("380")
    public List<DailymotionDirectQualityDTO> _380;

    @SerializedName("480")
    public List<DailymotionDirectQualityDTO> _480;

    @SerializedName("720")
    public List<DailymotionDirectQualityDTO> _720;
}
