/*
 * Callback that hands one UserNew instance back to its caller.
 */
package cn.net.alrilin.utils.room.inters.user;

import cn.net.alrilin.utils.room.tables.UserNew;

public interface OnGetUserNewListener {
    void getUserNew(UserNew userNew);
}
