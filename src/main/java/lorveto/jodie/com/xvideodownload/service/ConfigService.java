/*
 * Persists a ConfigDTO into three tables: the Config row, its suggested sites and its other apps.
 * Each child row carries the config's id as configId. inserOrUpdate builds the rows with the three
 * converter methods, then writes each one by primary key and reloads the stored Config. The DAOs
 * come from the DaoSession held by MyApp, so the Context must belong to that application.
 */
package lorveto.jodie.com.xvideodownload.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lorveto.jodie.com.xvideodownload.MyApp;
import lorveto.jodie.com.xvideodownload.db.Config;
import lorveto.jodie.com.xvideodownload.db.ConfigDao;
import lorveto.jodie.com.xvideodownload.db.DaoSession;
import lorveto.jodie.com.xvideodownload.db.OtherApp;
import lorveto.jodie.com.xvideodownload.db.OtherAppDao;
import lorveto.jodie.com.xvideodownload.db.SugguestSite;
import lorveto.jodie.com.xvideodownload.db.SugguestSiteDao;
import lorveto.jodie.com.xvideodownload.model.ConfigDTO;
import lorveto.jodie.com.xvideodownload.model.OtherAppDTO;
import lorveto.jodie.com.xvideodownload.model.SiteSuguestDTO;

public class ConfigService {
    DaoSession daoSession;
    private SugguestSiteDao sugguestSiteDao;
    private ConfigDao configDao;
    private OtherAppDao otherAppDao;

    public ConfigService(Context context) {
        this.daoSession =((MyApp)context.getApplicationContext()).getDaoSession();
        this.sugguestSiteDao = daoSession.getSugguestSiteDao();
        this.configDao= daoSession.getConfigDao();
        this.otherAppDao= daoSession.getOtherAppDao();

    }
    /**
     * Each row is looked up by its id before writing: a missing id leads to an insert and an
     * existing one to an update. Child rows whose ids are absent from the DTO stay in place, since
     * this method deletes nothing.
     */
    public Config inserOrUpdate(ConfigDTO configDTO) {
        Config configChecked= configDao.load(configDTO.getId());
        Config config = convertFromConfigDTO(configDTO);
        List<SugguestSite> sugguestSites = converFromSugguestSiteDTO(configDTO);
        List<OtherApp> otherApps = converFromOtherApp(configDTO);
        if(configChecked == null) {
            configDao.insert(config);
        } else {
            configDao.update(config);
        }
        if(sugguestSites.size() > 0) {
            for(SugguestSite sugguestSite:sugguestSites) {
                SugguestSite sugguestSiteChecked = sugguestSiteDao.load(sugguestSite.getId());
                if(sugguestSiteChecked == null) {
                    sugguestSiteDao.insert(sugguestSite);
                } else {
                    sugguestSiteDao.update(sugguestSite);
                }
            }
        }
        if(otherApps.size() > 0) {
            for(OtherApp otherApp:otherApps) {
                OtherApp otherAppChecked = otherAppDao.load(otherApp.getId());
                if(otherAppChecked == null) {
                    otherAppDao.insert(otherApp);
                } else {
                    otherAppDao.update(otherApp);
                }
            }
        }
        // The config is reloaded by the DTO id instead of returning the converted object, so the
        // caller gets the row as it was stored.
        return configDao.load(configDTO.getId());
    }
    public Config findById(long id) {
        return configDao.load(id);
    }
    public  Config convertFromConfigDTO(ConfigDTO configDTO) {
        Config config = new Config();
        config.setId(configDTO.getId());
        // dateCreated is stamped with the current time on every conversion, so updating an
        // existing config also overwrites its creation date.
        Date date=new Date();
        config.setDateCreated(date);
        config.setIsAccept(configDTO.isAccept());
        config.setServer(configDTO.getServer());
        return config;
    }
    public  List<SugguestSite> converFromSugguestSiteDTO(ConfigDTO configDTO) {
        List<SiteSuguestDTO> suguestDTOs =  configDTO.getSites();
        List<SugguestSite> sugguestSites = new ArrayList<>();
        // A null or empty site list yields an empty list, which makes inserOrUpdate skip the site
        // step entirely.
        if (suguestDTOs != null && suguestDTOs.size() > 0) {
            for(SiteSuguestDTO siteSuguestDTO : suguestDTOs) {
                SugguestSite sugguestSite= new SugguestSite();
                sugguestSite.setId(siteSuguestDTO.getId());
                sugguestSite.setName(siteSuguestDTO.getName());
                sugguestSite.setImage(siteSuguestDTO.getImage());
                sugguestSite.setUrl(siteSuguestDTO.getUrl());
                sugguestSite.setConfigId(configDTO.getId());
                sugguestSites.add(sugguestSite);
            }
        }
        return sugguestSites;
    }
    public  List<OtherApp> converFromOtherApp(ConfigDTO configDTO) {
        List<OtherAppDTO> otherAppDTOs =  configDTO.getOtherAppDTOs();
        List<OtherApp> otherApps = new ArrayList<>();
        // The same rule applies here: a null or empty list of other apps gives an empty result,
        // and no app rows are written.
        if (otherAppDTOs != null && otherAppDTOs.size() > 0) {
            for(OtherAppDTO otherAppDTO : otherAppDTOs) {
                OtherApp otherApp= new OtherApp();
                otherApp.setId(otherAppDTO.getId());
                otherApp.setImage(otherAppDTO.getImage());
                otherApp.setConfigId(configDTO.getId());
                otherApp.setDescription(otherAppDTO.getDescription());
                otherApp.setLink(otherAppDTO.getLink());
                otherApp.setTitle(otherAppDTO.getTitle());
                otherApp.setType(otherAppDTO.getType());
                otherApps.add(otherApp);
            }
        }
        return otherApps;
    }
    /**
     * Returns the first row that loadAll gives, or null when the config table has no rows.
     */
    public Config load(){
        return  configDao.loadAll()!=null && configDao.loadAll().size()>0?configDao.loadAll().get(0):null;
    }


}
