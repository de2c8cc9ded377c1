/*
 * Gives UI code access to search records for the life of an AndroidViewModel, delegating every
 * call to one SearchRecordRespository created from the Application. Queries answer through
 * listeners on the main thread. Inserts, updates and deletes give no completion signal, and every
 * call is ignored when the database is unavailable.
 */
package cn.net.alrilin.utils.room.respository.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.net.alrilin.utils.room.inters.OnQueryAllResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryResultListener;
import cn.net.alrilin.utils.room.tables.SearchRecordNew;

public class SearchRecoardViewModel extends AndroidViewModel {
    private final SearchRecordRespository searchRecordRespository;
    public SearchRecoardViewModel(@NonNull Application application) {
        super(application);
        searchRecordRespository  = new SearchRecordRespository(application);
    }

    public void queryAllRecord(OnQueryAllResultListener listener){
        searchRecordRespository.queryAllRecord(listener);
    }

    /**
     * val is the search text and userName narrows the lookup to one user; both reach the DAO's
     * single-record query.
     */
    public void queryRecord(String val,String userName,OnQueryResultListener listener){
        searchRecordRespository.queryRecord(val,userName,listener);
    }

    public void updateRecord(SearchRecordNew... searchRecordNews){
        searchRecordRespository.updateRecord(searchRecordNews);
    }

    public void queryAllRecordByUserName(String userName,OnQueryAllResultListener listener){
        searchRecordRespository.queryAllRecordByUserName(userName,listener);
    }

    public void insertSearchRecood(SearchRecordNew... searchRecordNews){
        searchRecordRespository.insertSearchRecood(searchRecordNews);
    }

    /**
     * Clears stored records through a DAO call that takes no user argument, unlike the per-user
     * query above.
     */
    public void deleteAllSearchRecode(){
        searchRecordRespository.deleteAllSearchRecode();
    }

    public void deletSearchRecode(SearchRecordNew... searchRecordNews){
        searchRecordRespository.deletSearchRecode(searchRecordNews);
    }
}
