/*
 * Wraps the bookmark and site DAOs taken from the DaoSession held by MyApp, so the Context given
 * must belong to that application or the cast fails. Bookmarks are matched by title for upsert and
 * lookup, listed newest first by creation date, and loaded by id.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.content.Context;

import java.util.List;

import lorveto.jodie.com.xvideodownload.MyApp;
import lorveto.jodie.com.xvideodownload.db.Bookmark;
import lorveto.jodie.com.xvideodownload.db.BookmarkDao;
import lorveto.jodie.com.xvideodownload.db.DaoSession;
import lorveto.jodie.com.xvideodownload.db.Site;
import lorveto.jodie.com.xvideodownload.db.SiteDao;

public class BookmarkService {
    DaoSession daoSession;
    private SiteDao siteDao;
    private BookmarkDao bookmarkDao;

    public BookmarkService(Context context) {
        this.daoSession =((MyApp)context.getApplicationContext()).getDaoSession();
         this.siteDao = daoSession.getSiteDao();
        this.bookmarkDao= daoSession.getBookmarkDao();

    }
    /**
     * Title serves as the natural key: when a stored bookmark has the same title, its id is copied
     * onto the argument, the row is overwritten and that id is returned. Otherwise the id produced
     * by the insert is returned.
     */
    public  long inserOrUpdate(Bookmark bookmark) {
        long id = 0;
        Bookmark bookmarkChecked = bookmarkDao.queryBuilder()
                .where(BookmarkDao.Properties.Title.eq(bookmark.getTitle())).unique();
        if (bookmarkChecked == null) {
            id = bookmarkDao.insert(bookmark);
        } else {
            id = bookmarkChecked.getId();
            bookmark.setId(bookmarkChecked.getId());
            bookmarkDao.update(bookmark);
        }
        return id;
    }
    public Bookmark findByTitle(String title) {
        return bookmarkDao.queryBuilder()
                .where(BookmarkDao.Properties.Title.eq(title)).unique();
    }

    public List<Bookmark> findAll() {
        return  bookmarkDao.queryBuilder().orderDesc(BookmarkDao.Properties.DateCreated).list();
    }

    public Bookmark findById(long id) {
        return bookmarkDao.loadByRowId(id);
    }

    /**
     * Unlike the history version, the site row is always deleted, even when it is still linked to
     * a history section. It is then removed from the bookmark's cached site list.
     */
    public void deleteSite( long bookmarkId, Site site) {
        siteDao.delete(site);
        Bookmark bookmark = bookmarkDao.load(bookmarkId);
        List<Site> sites = bookmark.getSites();
        sites.remove(site);
        bookmark.resetSites();
    }

    public void clearBookmark() {
        bookmarkDao.deleteAll();
    }
}
