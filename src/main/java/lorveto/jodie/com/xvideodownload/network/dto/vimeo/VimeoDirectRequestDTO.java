/*
 * Models the "request" object of a Vimeo player config down to the progressive file list.
 * VideoInfo.convertFromVimeoDirectDTO reads the url, mime and quality of each entry.
 */
package lorveto.jodie.com.xvideodownload.network.dto.vimeo;

import java.util.List;

/**
 * The "request" object of the Vimeo player config; its files.progressive lists the plain video
 * files.
 */
public class VimeoDirectRequestDTO {
    private Files files;

    public Files getFiles() {
        return files;
    }

    /**
     * Stands for the "files" object. Only its "progressive" list is parsed; the list is null when
     * the key is absent.
     */
    public static class Files {
        private List<Progressive> progressive;

        public List<Progressive> getProgressive() {
            return progressive;
        }
    }

    /**
     * A single progressive file. VideoInfo uses its quality as the format id, and derives the
     * extension from its mime and the protocol from its url.
     */
    public static class Progressive {
        private String url;
        private String mime;
        private String quality;

        public String getUrl() {
            return url;
        }

        public String getMime() {
            return mime;
        }

        public String getQuality() {
            return quality;
        }
    }
}
