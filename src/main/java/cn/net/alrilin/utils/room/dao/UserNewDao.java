/*
 * Declares operations on stored user records: list them directly or as observable LiveData, look
 * one up by name, insert, update, and delete by id, by name or all.
 */
package cn.net.alrilin.utils.room.dao;

import androidx.lifecycle.LiveData;

import cn.net.alrilin.utils.room.tables.UserNew;

import java.util.List;

public interface UserNewDao {
    List<UserNew> getAllUserNew();
    List<UserNew> getAllUserNewData();

    UserNew queryCurrentUserNew(String name);

    UserNew queryUserNewByName(String name);

    void deleteUserNewByName(String name);

    void deleteAllUserNew();

    void insertUserNew(UserNew... userNew);

    void deleteUserNew(int id);

    void updateUerNew(UserNew... userNew);

    LiveData<List<UserNew>> getAllUserNewLiveData();
}
