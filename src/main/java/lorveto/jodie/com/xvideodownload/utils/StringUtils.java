/*
 * Null-tolerant emptiness check, used before reading optional fields such as a stream's signature.
 */
package lorveto.jodie.com.xvideodownload.utils;

public class StringUtils {
    /**
     * True for a string that is neither null nor empty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
