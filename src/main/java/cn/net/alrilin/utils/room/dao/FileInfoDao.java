/*
 * Declares batch insert and update of stored file records, plus delete and lookup by url.
 */
package cn.net.alrilin.utils.room.dao;

import cn.net.alrilin.utils.room.tables.FileInfoNew;

public interface FileInfoDao {
    void insertFileInfo(FileInfoNew... infos);

    void updateFileInfo(FileInfoNew... infos);

    void deleteFileInfoByUrl(String url);

    FileInfoNew queryFileInfoByUrl(String url);
}
