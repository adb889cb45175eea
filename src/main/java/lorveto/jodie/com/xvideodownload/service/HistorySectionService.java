/*
 * Wraps the history section and site DAOs from the DaoSession held by MyApp. Sections are keyed by
 * title for upsert and lookup, and findAll lists them newest first. Removing a site from a section
 * keeps a row that is still bookmarked, and in every case drops the site from the section's cached
 * site list.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.content.Context;

import java.util.List;

import lorveto.jodie.com.xvideodownload.MyApp;
import lorveto.jodie.com.xvideodownload.db.DaoSession;
import lorveto.jodie.com.xvideodownload.db.HistorySection;
import lorveto.jodie.com.xvideodownload.db.HistorySectionDao;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.db.SiteDao;

public class HistorySectionService {
    DaoSession daoSession;
    private SiteDao siteDao;
    private HistorySectionDao historySectionDao;

    public HistorySectionService(Context context) {
        this.daoSession =((MyApp)context.getApplicationContext()).getDaoSession();
        this.siteDao = daoSession.getSiteDao();
        this.historySectionDao= daoSession.getHistorySectionDao();

    }
    /**
     * Unlike the bookmark upsert, this returns nothing. On a title match, the existing id is
     * copied onto the argument so that update overwrites that row and no second row is added.
     */
    public  void inserOrUpdate(HistorySection historySection) {
        HistorySection historySectionChecked = historySectionDao.queryBuilder()
                .where(HistorySectionDao.Properties.Title.eq(historySection.getTitle())).unique();
        if(historySectionChecked == null) {
            historySectionDao.insert(historySection);
        } else {
            historySection.setId(historySectionChecked.getId());
            historySectionDao.update(historySection);
        }
    }
    public HistorySection findByTitle(String title) {
        return historySectionDao.queryBuilder()
                .where(HistorySectionDao.Properties.Title.eq(title)).unique();
    }

    public List<HistorySection> findAll() {
        return historySectionDao.queryBuilder().orderDesc(HistorySectionDao.Properties.DateCreated).list();
    }

    public void deleteSite( long historySectionId, Site site) {
        // A site still bookmarked is kept and only detached from the history
        if(site.getBookmarkId() == 0L) {
            siteDao.delete(site);
        } else {
            // 0L is the value this code treats as "no link", matching the 0L test on bookmarkId
            // just above.
            site.setHistorySectionId(0L);
            siteDao.update(site);
        }
        HistorySection historySection = historySectionDao.load(historySectionId);
        List<Site> sites = historySection.getSites();
        sites.remove(site);
        // resetSites discards the cached to-many list, so a later getSites reads the database
        // again.
        historySection.resetSites();
    }

    public void clearHistory () {
        historySectionDao.deleteAll();
    }
}
