package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import lorveto.jodie.com.xvideodownload.network.dto.yt.YTUtils;
import lorveto.jodie.com.xvideodownload.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void youtubeIdsComeFromWatchShortAndEmbedUrls() {
        assertEquals("dQw4w9WgXcQ", YTUtils.extractVideoId("https://m.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=4"));
        assertEquals("dQw4w9WgXcQ", YTUtils.extractVideoId("https://youtu.be/dQw4w9WgXcQ?t=4"));
        assertEquals("dQw4w9WgXcQ", YTUtils.extractVideoId("https://www.youtube.com/embed/dQw4w9WgXcQ"));
        assertNull(YTUtils.extractVideoId("https://www.youtube.com/feed/trending"));
    }

    @Test
    public void vimeoIdsAreTheNumberInTheUrl() {
        assertEquals("76979871", Utils.extractVMId("https://vimeo.com/76979871"));
        assertNull(Utils.extractVMId("https://vimeo.com/channels/staffpicks"));
    }

    @Test
    public void addressesKeepTheirSchemeAndOtherTextIsSearched() {
        assertEquals("https://example.com/a?b=c", Utils.validateUrl(" https://example.com/a?b=c "));
        assertEquals("http://127.0.0.1:8080/page", Utils.validateUrl("127.0.0.1:8080/page"));
        assertEquals("https://www.google.com/search?q=localhost", Utils.validateUrl("localhost"));
    }

    @Test
    public void historySectionsAreTitledWithTheDay() {
        assertEquals("05/03/2026", Utils.getDateString(new GregorianCalendar(2026, 2, 5, 23, 59).getTime()));
    }
}
