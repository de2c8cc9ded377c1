/*
 * Gives UI code file-info lookups and inserts for the life of an AndroidViewModel by forwarding
 * each call unchanged to one FileRespository built from the Application. Results come back later
 * through the listener, and if the database is unavailable the repository returns without ever
 * calling that listener.
 */
package cn.net.alrilin.utils.room.respository.fileinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.net.alrilin.utils.room.inters.OnOperateResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryResultListener;
import cn.net.alrilin.utils.room.tables.FileInfoNew;

public class FileInfoViewModel extends AndroidViewModel {
    private final FileRespository respository;
    public FileInfoViewModel(@NonNull Application application) {
        super(application);
        respository = new FileRespository(application);
    }

    public void queryFileByUrl(String url, OnQueryResultListener listener){
        respository.queryFileByUrl(url,listener);
    }

    public void insertFileInfo(OnOperateResultListener listener, FileInfoNew... fileInfoNews){
        respository.insertFileInfo(listener,fileInfoNews);
    }
}
