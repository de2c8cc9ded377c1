/*
 * Runs each UserNew read and write off the main thread by wrapping one DAO call in a new AsyncTask
 * per request. The constructor fetches the DAO once from the shared database instance, and each
 * public method checks it, starts a task and returns at once. Queries and deletes hand their
 * outcome to a listener in onPostExecute, which Android runs on the main thread, while inserts and
 * updates report nothing. Because execute uses AsyncTask's serial executor on current platforms,
 * tasks started here run one at a time in the order they were started.
 */
package cn.net.alrilin.utils.room.respository.user;

import android.content.Context;
import android.os.AsyncTask;

import cn.net.alrilin.utils.room.EmcpDataBase;
import cn.net.alrilin.utils.room.dao.UserNewDao;
import cn.net.alrilin.utils.room.inters.OnOperateResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryAllResultListener;
import cn.net.alrilin.utils.room.inters.user.OnGetUserNewListener;
import cn.net.alrilin.utils.room.tables.UserNew;

import java.util.List;

public class UserRespository {
    /**
     * Stays null when the database instance is null, and then every public method returns at once,
     * so no task starts and no listener is ever called.
     */
    private UserNewDao userNewDao = null;

    public UserRespository(Context context) {
        EmcpDataBase emcpDataBase = EmcpDataBase.getInstance(context);
        if (emcpDataBase != null) {
            userNewDao = emcpDataBase.getUserNewDao();
        }
    }

    public void insertUserNew(UserNew... userNews) {
        if (userNewDao == null) {
            return;
        }
        // A new task is created for each call because an AsyncTask instance can only be executed
        // once.
        new InertAync(userNewDao).execute(userNews);
    }

    public void updateUserNew(UserNew... userNews) {
        if (userNewDao == null) {
            return;
        }
        new UpdateAync(userNewDao).execute(userNews);
    }

    public void getUserNewByName(String loginName, OnGetUserNewListener onGetUserNewListener) {
        if (userNewDao == null) {
            return;
        }
        // Only the name reaches the task, which reads it back as the first varargs element.
        new QueryUserNewAyncByName(userNewDao, onGetUserNewListener).execute(loginName);
    }

    public void getUserNewIsCurrent(String iscurrent, OnGetUserNewListener onGetUserNewListener) {
        if (userNewDao == null) {
            return;
        }
        new QueryUserNewAyncIsCurrent(userNewDao, onGetUserNewListener).execute(iscurrent);
    }

    public void deletUserNewByName(String loginName, OnOperateResultListener onOperateResultListener) {
        if (userNewDao == null) {
            return;
        }
        new DeleteAyncByName(userNewDao, onOperateResultListener).execute(loginName);
    }

    public void getAllUserNews(OnQueryAllResultListener onQueryAllResultListener){
        if (userNewDao == null) {
            return;
        }
        new QueryAllAync(userNewDao, onQueryAllResultListener).execute();
    }


    /**
     * Static, so the task keeps no reference to the repository, only to the DAO it is given.
     */
    static class UpdateAync extends AsyncTask<UserNew, Void, Void> {
        private UserNewDao userNewDao;

        public UpdateAync(UserNewDao userNewDao) {
            this.userNewDao = userNewDao;
        }

        @Override
        protected Void doInBackground(UserNew... userNews) {
            // Runs on the background thread, passing all given rows to the DAO in one call and
            // reporting nothing back.
            userNewDao.updateUerNew(userNews);
            return null;
        }
    }

    static class InertAync extends AsyncTask<UserNew, Void, Void> {
        private UserNewDao userNewDao;

        public InertAync(UserNewDao userNewDao) {
            this.userNewDao = userNewDao;
        }

        @Override
        protected Void doInBackground(UserNew... userNews) {
            userNewDao.insertUserNew(userNews);
            return null;
        }
    }

    static class QueryUserNewAyncByName extends AsyncTask<String, Void, UserNew> {
        private UserNewDao userNewDao;
        private OnGetUserNewListener listener;

        public QueryUserNewAyncByName(UserNewDao userNewDao, OnGetUserNewListener listener) {
            this.userNewDao = userNewDao;
            this.listener = listener;
        }

        @Override
        protected UserNew doInBackground(String... s) {
            // Only s[0] is used, and any further strings passed to execute are ignored.
            UserNew userNew = userNewDao.queryUserNewByName(s[0]);
            return userNew;
        }

        @Override
        protected void onPostExecute(UserNew userNew) {
            super.onPostExecute(userNew);
            // Runs on the main thread with whatever the DAO returned, so the listener can update
            // views directly.
            listener.getUserNew(userNew);
        }
    }

    static class QueryUserNewAyncIsCurrent extends AsyncTask<String, Void, UserNew> {
        private UserNewDao userNewDao;
        private OnGetUserNewListener listener;

        public QueryUserNewAyncIsCurrent(UserNewDao userNewDao, OnGetUserNewListener listener) {
            this.userNewDao = userNewDao;
            this.listener = listener;
        }

        @Override
        protected UserNew doInBackground(String... s) {
            // Follows the same pattern as the by-name query, but the string here is the
            // current-user flag, such as UserNew.ISCURRENT.
            UserNew userNew = userNewDao.queryCurrentUserNew(s[0]);
            return userNew;
        }

        @Override
        protected void onPostExecute(UserNew userNew) {
            super.onPostExecute(userNew);
            listener.getUserNew(userNew);
        }
    }

    static class DeleteAyncByName extends AsyncTask<String, Void, Void> {
        private UserNewDao userNewDao;
        private OnOperateResultListener listener;

        public DeleteAyncByName(UserNewDao userNewDao, OnOperateResultListener listener) {
            this.userNewDao = userNewDao;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(String... s) {
            userNewDao.deleteUserNewByName(s[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onResult carries no data and only signals that the delete call has returned.
            listener.onResult();
        }
    }

    static class QueryAllAync extends AsyncTask<Void, Void, List<UserNew>> {
        private UserNewDao userNewDao;
        private OnQueryAllResultListener listener;

        public QueryAllAync(UserNewDao userNewDao, OnQueryAllResultListener listener) {
            this.userNewDao = userNewDao;
            this.listener = listener;
        }

        @Override
        protected List<UserNew> doInBackground(Void... voids) {
            // The list from the DAO is handed unchanged to getAll on the main thread.
            return userNewDao.getAllUserNewData();
        }

        @Override
        protected void onPostExecute(List<UserNew> userNewList) {
            super.onPostExecute(userNewList);
            listener.getAll(userNewList);
        }
    }
}
