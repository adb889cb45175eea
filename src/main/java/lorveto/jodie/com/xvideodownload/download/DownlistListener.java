/*
 * Callbacks that DownloadTask makes on the main thread for progress and end states.
 */
package lorveto.jodie.com.xvideodownload.download;

public interface DownlistListener {
   void updateProcess(long percent);
   void failed();
   void unknown();
   void susscessful();
}
