package lorveto.jodie.com.xvideodownload.download;

/**
 * States kept by DownloadTask; RUNNING covers pending and paused too; UNKNOWN covers any other
 * status but failed or successful.
 */
public enum DLSTATUS {
    RUNNING,FAILED,SUSSCESS,UNKNOWN
}
