/*
 * Declares operations on saved search records: list all or per login name, fetch one by value and
 * name, insert, update, and delete.
 */
package cn.net.alrilin.utils.room.dao;

import cn.net.alrilin.utils.room.tables.SearchRecordNew;

import java.util.List;

public interface SearchRecordDao {

    List<SearchRecordNew> getAllRecoard();

    SearchRecordNew getRecoard(String val,String name);

    List<SearchRecordNew> getAllRecoardByName(String name);

    Void insertRecord(SearchRecordNew... recordNew);

    Void updateRecord(SearchRecordNew ...searchRecords);

    void dleleteAllRecord();

    void deleteRecorde(String va);
}
