/*
 * Lets UI code reach UserNew rows through a view model that holds one repository built from the
 * Application. Every method passes its arguments to that repository unchanged. Writes therefore
 * finish in the background, and query results arrive later through the given listener rather than
 * as return values.
 */
package cn.net.alrilin.utils.room.respository.user;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import cn.net.alrilin.utils.room.inters.OnOperateResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryAllResultListener;
import cn.net.alrilin.utils.room.inters.user.OnGetUserNewListener;
import cn.net.alrilin.utils.room.tables.UserNew;

public class UserNewViewModel extends AndroidViewModel {
    private final UserRespository userRespository;

    public UserNewViewModel(Application application) {
        super(application);
        // The repository is built with the Application rather than an Activity, so it can live as
        // long as the view model does.
        userRespository = new UserRespository(application);
    }
    public void getAllUserNews(OnQueryAllResultListener onQueryAllResultListener){
        userRespository.getAllUserNews(onQueryAllResultListener);
    }
    public void insertUserNew(UserNew... userNews) {
        userRespository.insertUserNew(userNews);
    }

    public void updateUserNew(UserNew... userNews) {
        userRespository.updateUserNew(userNews);
    }

    public void getUserNewByName(String loginName, OnGetUserNewListener onGetUserNewListener) {
        userRespository.getUserNewByName(loginName, onGetUserNewListener);
    }

    /**
     * The flag is passed on as given, and the UserNew constants ISCURRENT and ISNOTCURRENT hold
     * the values stored for it.
     */
    public void getUserNewIsCurrent(String iscurrent, OnGetUserNewListener onGetUserNewListener) {
        userRespository.getUserNewIsCurrent(iscurrent, onGetUserNewListener);
    }

    public void deletUserNewByName(String loginName, OnOperateResultListener onOperateResultListener) {
        userRespository.deletUserNewByName(loginName, onOperateResultListener);
    }


}
