/*
 * Holds the single Room database for the app, stored under the files directory in emcp/blue and
 * exposing three DAOs. getInstance builds it on first call and returns that same instance
 * afterwards.
 */
package cn.net.alrilin.utils.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.utils.Constant;
import cn.net.alrilin.utils.room.dao.FileInfoDao;
import cn.net.alrilin.utils.room.dao.SearchRecordDao;
import cn.net.alrilin.utils.room.dao.UserNewDao;

import java.io.File;

public abstract class EmcpDataBase extends RoomDatabase {
    private static final String TAG = "EmcpDataBase";
    /**
     * Set once inside the synchronized getInstance and never cleared, so later context arguments
     * are ignored.
     */
    private static EmcpDataBase instance;

    public static synchronized EmcpDataBase getInstance(Context context) {

        if (instance == null) {
            // The path comes from EmcpApplication.context, not from the argument; the argument
            // only supplies the application context for the builder.
            String path = EmcpApplication.context.getFilesDir() + File.separator + "emcp"
                    + File.separator + "blue";
            String databaseName = path + File.separator + Constant.DBNAME;
            File serverCacheDir = new File(path);
            // The directory is created first, because the database name is a full path inside it.
            if (!serverCacheDir.exists()) {
                serverCacheDir.mkdirs();
            }

            // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    EmcpDataBase.class, databaseName).allowMainThreadQueries().build();


        }
        return instance;
    }

    public abstract UserNewDao getUserNewDao();

    public abstract FileInfoDao getFileInfoDao();

    public abstract SearchRecordDao getSearchRecordDao();
}
