/*
 * Wraps the site DAO from the DaoSession held by MyApp. The URL serves as each site's natural key
 * for upsert, lookup and update. findAll returns every row with no ordering applied.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.content.Context;

import java.util.List;

import lorveto.jodie.com.xvideodownload.MyApp;
import lorveto.jodie.com.xvideodownload.db.DaoSession;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.db.SiteDao;

public class SiteService {
    DaoSession daoSession;
    private SiteDao siteDao;

    public SiteService(Context context) {
        this.daoSession =((MyApp)context.getApplicationContext()).getDaoSession();
        this.siteDao = daoSession.getSiteDao();

    }
    public  void inserOrUpdate(Site site) {
        Site siteChecked = siteDao.queryBuilder().where(SiteDao.Properties.Url.eq(site.getUrl())).unique();
        if(siteChecked==null) {
            siteDao.insert(site);
        } else {
            // When the URL already exists, the stored row is changed rather than the argument. The
            // date and history link are always copied, but the bookmark link only when it is
            // nonzero, so a site saved again from history keeps its bookmark.
            siteChecked.setDateCreated(site.getDateCreated());
            if(site.getBookmarkId() != 0L) {
                siteChecked.setBookmarkId(site.getBookmarkId());
            }
            siteChecked.setHistorySectionId(site.getHistorySectionId());
            siteDao.update(siteChecked);
        }
    }
    public Site findByUrl(String url) {
        return siteDao.queryBuilder().where(SiteDao.Properties.Url.eq(url)).unique();
    }
    public void update(Site site) {
        // A row with this URL must already exist, because the lookup result is used without a null
        // check. Unlike inserOrUpdate, this copies bookmarkId even when it is 0L.
        Site siteChecked = siteDao.queryBuilder().where(SiteDao.Properties.Url.eq(site.getUrl())).unique();
        siteChecked.setDateCreated(site.getDateCreated());
        siteChecked.setBookmarkId(site.getBookmarkId());
        siteChecked.setHistorySectionId(site.getHistorySectionId());
        siteDao.update(siteChecked);
    }

    public List<Site> findAll() {
        return siteDao.loadAll();
    }
}
