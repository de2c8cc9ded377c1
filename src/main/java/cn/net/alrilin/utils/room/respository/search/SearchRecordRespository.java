/*
 * Wraps each SearchRecordDao operation in its own AsyncTask so database work runs off the main
 * thread. Query tasks return their result from doInBackground and pass it to a listener in
 * onPostExecute on the main thread, while insert, update and delete tasks report nothing back. The
 * DAO is looked up once in the constructor; if the database is null every public method becomes a
 * no-op and no listener is called. Each call builds a fresh task instance because an AsyncTask can
 * be executed only once.
 */
package cn.net.alrilin.utils.room.respository.search;

import android.content.Context;
import android.os.AsyncTask;

import cn.net.alrilin.utils.room.EmcpDataBase;
import cn.net.alrilin.utils.room.dao.SearchRecordDao;
import cn.net.alrilin.utils.room.inters.OnQueryAllResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryResultListener;
import cn.net.alrilin.utils.room.tables.SearchRecordNew;

import java.util.List;

public class SearchRecordRespository {
    /**
     * Null means no database; every public method checks it before starting a task.
     */
    private SearchRecordDao searchRecordDao = null;
    public SearchRecordRespository(Context context){
        EmcpDataBase dataBase = EmcpDataBase.getInstance(context);
        if (dataBase != null)
            searchRecordDao = dataBase.getSearchRecordDao();
    }

    public void queryAllRecord(OnQueryAllResultListener listener){
        if (searchRecordDao == null) return;
        // Runs with no execute arguments because the DAO query takes no filter.
        new QueryAllRecord(searchRecordDao,listener).execute();
    }

    public void queryRecord(String val,String userName,OnQueryResultListener listener){
        if (searchRecordDao == null) return;
        // userName is fixed in the task's constructor while val goes through execute, so
        // doInBackground reads val as strings[0].
        new QueryRecord(searchRecordDao,listener,userName).execute(val);
    }

    public void updateRecord(SearchRecordNew... searchRecordNews){
        if (searchRecordDao == null) return;
        new UpdateRecord(searchRecordDao).execute(searchRecordNews);
    }

    public void queryAllRecordByUserName(String userName,OnQueryAllResultListener listener){
        if (searchRecordDao == null) return;
        // The user name is the only execute argument and is read back as strings[0].
        new QueryAllRecordByName(searchRecordDao,listener).execute(userName);
    }

    public void insertSearchRecood(SearchRecordNew... searchRecordNews){
        if (searchRecordDao == null) return;
        new InsertRecord(searchRecordDao).execute(searchRecordNews);
    }

    public void deleteAllSearchRecode(){
        if (searchRecordDao == null) return;
        new DeleteAllRecord(searchRecordDao).execute();
    }

    public void deletSearchRecode(SearchRecordNew... searchRecordNews){
        if (searchRecordDao == null) return;
        new DeleteRecord(searchRecordDao).execute(searchRecordNews);
    }
    /**
     * Fetches the full record list in the background and hands it to the listener on the main
     * thread.
     */
    static class QueryAllRecord extends AsyncTask<Void, Void, List<SearchRecordNew>>{
        OnQueryAllResultListener listener;
        SearchRecordDao searchRecordDao;
        public QueryAllRecord(SearchRecordDao searchRecordDao, OnQueryAllResultListener listener) {
            this.listener = listener;
            this.searchRecordDao = searchRecordDao;
        }

        @Override
        protected List<SearchRecordNew> doInBackground(Void... voids) {
            return searchRecordDao.getAllRecoard();
        }

        @Override
        protected void onPostExecute(List<SearchRecordNew> searchRecordNews) {
            super.onPostExecute(searchRecordNews);
            // The list reaches the listener typed as Object, so callers must cast it back to
            // List<SearchRecordNew>.
            listener.getAll(searchRecordNews);
        }


    }

    static class QueryRecord extends AsyncTask<String,Void,SearchRecordNew>{
        OnQueryResultListener listener;
        SearchRecordDao searchRecordDao;
        String userName;

        public QueryRecord(SearchRecordDao searchRecordDao, OnQueryResultListener listener,String userName) {
            this.listener = listener;
            this.searchRecordDao = searchRecordDao;
            this.userName = userName;
        }

        @Override
        protected SearchRecordNew doInBackground(String... strings) {
            // Matches on both the search text and the user name stored at construction; the DAO's
            // result goes to the listener unchanged.
            return searchRecordDao.getRecoard(strings[0],userName);
        }

        @Override
        protected void onPostExecute(SearchRecordNew searchRecordNew) {
            super.onPostExecute(searchRecordNew);
            listener.get(searchRecordNew);
        }


    }

    static class UpdateRecord extends AsyncTask<SearchRecordNew,Void,Void>{
        SearchRecordDao searchRecordDao;

        public UpdateRecord(SearchRecordDao searchRecordDao) {
            this.searchRecordDao = searchRecordDao;
        }

        @Override
        protected Void doInBackground(SearchRecordNew... searchRecordNews) {
            // The DAO method's return value becomes this task's Void result, so nothing meaningful
            // reaches onPostExecute.
            return searchRecordDao.updateRecord(searchRecordNews);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only delegates to the superclass; no caller is told that the update finished.
            super.onPostExecute(aVoid);
        }
    }

    static class QueryAllRecordByName extends AsyncTask<String,Void,List<SearchRecordNew>>{
        OnQueryAllResultListener listener;
        SearchRecordDao searchRecordDao;

        public QueryAllRecordByName(SearchRecordDao searchRecordDao, OnQueryAllResultListener listener) {
            this.listener = listener;
            this.searchRecordDao = searchRecordDao;
        }
        @Override
        protected List<SearchRecordNew> doInBackground(String... strings) {
            // Returns only records stored under the given user name, unlike QueryAllRecord.
            return searchRecordDao.getAllRecoardByName(strings[0]);
        }

        @Override
        protected void onPostExecute(List<SearchRecordNew> searchRecordNews) {
            super.onPostExecute(searchRecordNews);
            // Delivered on the main thread as Object, like QueryAllRecord's result.
            listener.getAll(searchRecordNews);
        }


    }

    static class InsertRecord extends AsyncTask<SearchRecordNew,Void,Void>{
        SearchRecordDao searchRecordDao;

        public InsertRecord(SearchRecordDao searchRecordDao) {
            this.searchRecordDao = searchRecordDao;
        }

        @Override
        protected Void doInBackground(SearchRecordNew... searchRecordNews) {
            // Inserts all given records in one DAO call; with no completion callback, callers
            // cannot wait for the insert.
            return searchRecordDao.insertRecord(searchRecordNews);
        }
    }

    static class DeleteAllRecord extends AsyncTask<Void, Void, Void>{
        SearchRecordDao searchRecordDao;

        public DeleteAllRecord(SearchRecordDao searchRecordDao) {
            this.searchRecordDao = searchRecordDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // One DAO call with no arguments, run on a background thread.
            searchRecordDao.dleleteAllRecord();
            return null;
        }


    }

    static class DeleteRecord extends AsyncTask<SearchRecordNew,Void,Void>{
        SearchRecordDao searchRecordDao;

        public DeleteRecord(SearchRecordDao searchRecordDao) {
            this.searchRecordDao = searchRecordDao;
        }
        @Override
        protected Void doInBackground(SearchRecordNew... searchRecordNews) {
            // Deletion goes by the val of the first record only; any further records are not read,
            // and at least one record must be passed.
            searchRecordDao.deleteRecorde(searchRecordNews[0].getVal());
            return null;
        }
    }
}
