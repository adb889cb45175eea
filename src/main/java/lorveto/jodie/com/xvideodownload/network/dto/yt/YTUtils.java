/*
 * Pulls a YouTube video id out of a URL with one regex.
 */
package lorveto.jodie.com.xvideodownload.network.dto.yt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YTUtils {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]+)");

    /**
     * The video id of a watch?v=, youtu.be/ or embed/ URL; null when there is none.
     */
    public static String extractVideoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
