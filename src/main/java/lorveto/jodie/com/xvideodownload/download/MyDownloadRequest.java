/*
 * Declares a class with no members, so it holds no state or behavior.
 */
package lorveto.jodie.com.xvideodownload.download;

public class    MyDownloadRequest {
}
