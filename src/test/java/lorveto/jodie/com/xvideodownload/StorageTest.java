package lorveto.jodie.com.xvideodownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import lorveto.jodie.com.xvideodownload.db.Bookmark;
import lorveto.jodie.com.xvideodownload.db.Config;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.model.ConfigDTO;
import lorveto.jodie.com.xvideodownload.service.BookmarkService;
import lorveto.jodie.com.xvideodownload.service.ConfigService;
import lorveto.jodie.com.xvideodownload.service.HistorySectionService;
import lorveto.jodie.com.xvideodownload.service.SiteService;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final HistorySectionService sectionService = new HistorySectionService(context);
    private final SiteService siteService = new SiteService(context);

    private HistorySection section(String title) {
        HistorySection section = new HistorySection();
        section.setTitle(title);
        section.setDateCreated(new Date());
        sectionService.inserOrUpdate(section);
        return section;
    }

    private Site visit(String url, HistorySection section, long bookmarkId) {
        Site site = new Site();
        site.setUrl(url);
        site.setDateCreated(new Date());
        site.setHistorySectionId(section.getId());
        site.setBookmarkId(bookmarkId);
        siteService.inserOrUpdate(site);
        return siteService.findByUrl(url);
    }

    @Test
    public void aSiteStoredUnderASectionShowsInItsSitesAndTheSameUrlUpdatesItsRow() {
        HistorySection yesterday = section("15/12/2026");
        visit("http://example.com/", yesterday, 4);
        HistorySection today = section("16/12/2026");
        Site again = visit("http://example.com/", today, 0);

        assertEquals(1, siteService.findAll().size());
        assertEquals(today.getId().longValue(), again.getHistorySectionId());
        assertEquals(4, again.getBookmarkId());
        assertEquals("http://example.com/", sectionService.findByTitle("16/12/2026").getSites().get(0).getUrl());
        assertTrue(sectionService.findByTitle("15/12/2026").getSites().isEmpty());
    }

    @Test
    public void deletingFromHistoryKeepsABookmarkedSiteDetachedAndDeletesAnOther() {
        HistorySection today = section("16/12/2026");
        Site bookmarked = visit("http://kept.example/", today, 9);
        Site plain = visit("http://gone.example/", today, 0);

        sectionService.deleteSite(today.getId(), bookmarked);
        sectionService.deleteSite(today.getId(), plain);

        assertEquals(0, siteService.findByUrl("http://kept.example/").getHistorySectionId());
        assertNull(siteService.findByUrl("http://gone.example/"));
        assertTrue(today.getSites().isEmpty());
    }

    @Test
    public void aBookmarkSavedTwiceUnderOneTitleKeepsOneRowAndItsId() {
        BookmarkService bookmarkService = new BookmarkService(context);
        Bookmark first = new Bookmark();
        first.setTitle("Videos");
        first.setDateCreated(new Date(1000));
        long id = bookmarkService.inserOrUpdate(first);
        Bookmark second = new Bookmark();
        second.setTitle("Videos");
        second.setDateCreated(new Date(2000));

        assertEquals(id, bookmarkService.inserOrUpdate(second));
        assertEquals(1, bookmarkService.findAll().size());
        assertEquals(2000, bookmarkService.findById(id).getDateCreated().getTime());
    }

    @Test
    public void aConfigIsStoredWithItsSuggestedSitesAndOtherAppsAndLoadedBack() {
        ConfigService configService = new ConfigService(context);
        assertNull(configService.load());

        configService.inserOrUpdate(new Gson().fromJson("{id: 2, server: 'http://info.example', isAccept: true,"
                + " sites: [{id: 1, name: 'A', url: 'http://a.example'}, {id: 2, name: 'B', url: 'http://b.example'}],"
                + " otherApps: [{id: 5, title: 'Notes', link: 'http://notes.example', type: 'app'}]}", ConfigDTO.class));

        Config config = configService.load();
        assertNotNull(config);
        assertEquals("http://info.example", config.getServer());
        assertTrue(config.getIsAccept());
        assertEquals("B", config.getSugguestSites().get(1).getName());
        assertEquals(2L, ((MyApp) context).getDaoSession().getOtherAppDao().load(5L).getConfigId());
    }
}
