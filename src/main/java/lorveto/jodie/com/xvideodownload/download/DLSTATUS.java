package lorveto.jodie.com.xvideodownload.download;

/**
 * States kept by DownloadTask; UNKNOWN covers any status other than running, failed or successful.
 */
public enum DLSTATUS {
    RUNNING,FAILED,SUSSCESS,UNKNOWN
}
