/*
 * Shared string constants; EMPTY and BLANK hold identical values.
 */
package lorveto.jodie.com.xvideodownload.utils;

public class CS {
    public static final String EMPTY = "";
    public static final String BLANK = "";
}
