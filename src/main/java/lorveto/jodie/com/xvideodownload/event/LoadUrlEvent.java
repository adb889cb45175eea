/*
 * Carries the Site given to the constructor; it has no setter, so subscribers read the same Site
 * the poster supplied.
 */
package lorveto.jodie.com.xvideodownload.event;

import lorveto.jodie.com.xvideodownload.db.Site;

/**
 * Posted on EventBus to have the browser load the site's URL.
 */
public class LoadUrlEvent {
    private Site site;

    public LoadUrlEvent(Site site) {
        this.site = site;
    }

    public Site getSite() {
        return site;
    }
}
