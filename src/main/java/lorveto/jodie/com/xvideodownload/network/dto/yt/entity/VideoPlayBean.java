/*
 * Holds a vid string and a list of FmtStreamMap entries that starts empty.
 */
package lorveto.jodie.com.xvideodownload.network.dto.yt.entity;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayBean {
    public String vid;
    public List<FmtStreamMap> currentMaps = new ArrayList<>();
}
