/*
 * URL prefixes and scheme or file-extension names, kept in non-final static fields that any code
 * can reassign at runtime.
 */
package lorveto.jodie.com.xvideodownload.utils;

public class Const {
    public static String HTTPS = "https://";
    public static String HTTP = "http://";
    public static String GOOGLE_SEARCH = "https://www.google.com/search?q=";
    public static String VIMEO_PLAYER_BASE_URL = "https://player.vimeo.com";
    public static String YOUTUBE_BASE_URL = "https://www.youtube.com";
    public static String CONFIG_BASE_URL = "http://203.0.113.10:8080/xvideodownload/";
    /**
     * Bare scheme names, without the "://" suffix that HTTPS and HTTP carry.
     */
    public static String FORMAT_HTTPS = "https";
    public static String FORMAT_HTTP = "http";
    public static String FORMAT_MP4 = "mp4";
}
