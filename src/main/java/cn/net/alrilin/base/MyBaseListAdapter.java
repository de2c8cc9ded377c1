/*
 * Base adapter whose subclasses expose their backing list for replacement and reading.
 */
package cn.net.alrilin.base;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class MyBaseListAdapter extends BaseAdapter {
    public abstract void setList(List list);
    public abstract List getList();
}
