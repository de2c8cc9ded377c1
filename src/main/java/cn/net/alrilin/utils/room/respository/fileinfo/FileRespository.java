/*
 * Runs file-info reads and writes against FileInfoDao off the main thread, wrapping each DAO call
 * in a new AsyncTask subclass. Results go back to a listener in onPostExecute, on the main thread.
 * The DAO is fetched once in the constructor; if the database instance is null it stays null, and
 * every public method then returns without doing anything or calling its listener. A new task is
 * created for each call because an AsyncTask can run only once.
 */
package cn.net.alrilin.utils.room.respository.fileinfo;

import android.content.Context;
import android.os.AsyncTask;

import cn.net.alrilin.utils.room.EmcpDataBase;
import cn.net.alrilin.utils.room.dao.FileInfoDao;
import cn.net.alrilin.utils.room.inters.OnOperateResultListener;
import cn.net.alrilin.utils.room.inters.OnQueryResultListener;
import cn.net.alrilin.utils.room.tables.FileInfoNew;

public class FileRespository {
    /**
     * Stays null when no database instance was obtained; each public method checks it first.
     */
    private FileInfoDao fileInfoDao = null;
    public FileRespository(Context context){
        EmcpDataBase dataBase = EmcpDataBase.getInstance(context);
        if (dataBase != null)
            fileInfoDao = dataBase.getFileInfoDao();
    }

    public void queryFileByUrl(String url, OnQueryResultListener listener){
        if (fileInfoDao == null) return;
        new QueryFileByUrlAsy(fileInfoDao,listener).execute(url);
    }

    public void deleteFileInofByUrl(String url){
        if (fileInfoDao == null) return;
        new DeleteFileByUrlAsy(fileInfoDao).execute(url);
    }

    public void insertFileInfo(OnOperateResultListener listener, FileInfoNew... fileInfos){
        if (fileInfoDao == null) return;
        new InsertFile(fileInfoDao,listener).execute(fileInfos);
    }

    public void updateFileInfo(String url,int update){
        if (fileInfoDao == null) return;
        // Update is read-then-write: the row is fetched first, and the change is applied in the
        // callback on the main thread, which then starts a second background task. If no row
        // matches the url, nothing is written.
        queryFileByUrl(url, o -> {
            if (o != null){
                FileInfoNew temp = (FileInfoNew) o;
                temp.setNow(update);
                new UpdateFile(fileInfoDao).execute(temp);
            }
        });
    }

    static class UpdateFile extends AsyncTask<FileInfoNew,Void,Void> {
        FileInfoDao fileDao;
        public UpdateFile(FileInfoDao fileDao) {
            this.fileDao = fileDao;
        }

        @Override
        protected Void doInBackground(FileInfoNew... fileInfos) {
            fileDao.updateFileInfo(fileInfos);
            return null;
        }


    }

    static class InsertFile extends AsyncTask<FileInfoNew,Void,Void> {
        FileInfoDao fileInfoDao;
        OnOperateResultListener listener;
        public InsertFile(FileInfoDao fileInfoDao,OnOperateResultListener listener) {
            this.fileInfoDao = fileInfoDao;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(FileInfoNew... fileInfos) {
            fileInfoDao.insertFileInfo(fileInfos);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the insert, so callers may touch UI here; the listener
            // must be non-null because it is called unconditionally.
            listener.onResult();
        }
    }

    static class DeleteFileByUrlAsy extends AsyncTask<String,Void,Void>{
        FileInfoDao fileInfoDao;

        public DeleteFileByUrlAsy(FileInfoDao fileInfoDao) {
            this.fileInfoDao = fileInfoDao;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Only the first url passed to execute is used.
            fileInfoDao.deleteFileInfoByUrl(strings[0]);
            return null;
        }
    }

    static class QueryFileByUrlAsy extends AsyncTask<String,Void,FileInfoNew>{
        FileInfoDao fileInfoDao;
        OnQueryResultListener listener;

        public QueryFileByUrlAsy(FileInfoDao fileInfoDao, OnQueryResultListener listener) {
            this.fileInfoDao = fileInfoDao;
            this.listener = listener;
        }

        @Override
        protected FileInfoNew doInBackground(String... strings) {
            // Whatever the DAO returns for this url, including null, is passed unchanged to the
            // listener in onPostExecute.
            return fileInfoDao.queryFileInfoByUrl(strings[0]);
        }

        @Override
        protected void onPostExecute(FileInfoNew fileInfoNew) {
            super.onPostExecute(fileInfoNew);
            listener.get(fileInfoNew);
        }


    }
}
