/*
 * Builds one database session when the process starts and keeps it on a static instance, so any
 * code running after onCreate can reach it through getInstance().getDaoSession().
 */
package lorveto.jodie.com.xvideodownload;

import android.app.Application;

import lorveto.jodie.com.xvideodownload.db.DaoMaster;
import lorveto.jodie.com.xvideodownload.db.DaoSession;

/**
 * Opens the app's database at start and hands out its DaoSession to the services.
 */
public class MyApp extends Application {
    private static MyApp instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database is opened; getInstance returns null for anything that runs
        // before this onCreate.
        instance = this;
        // DevOpenHelper drops and recreates every table whenever the stored schema is upgraded to
        // a newer SCHEMA_VERSION.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "xvideodownload-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
