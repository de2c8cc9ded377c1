/*
 * Supplies the header cells of the history table, one view per signal definition showing its title
 * and its unit, or a blank unit when it has none. Views are reused through a holder kept in the
 * view tag.
 */
package cn.net.alrilin.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.ReportSignals;

import java.util.ArrayList;
import java.util.List;

public class HistroyTableHeadAdapter extends BaseAdapter {

    private Activity context;
    private List<ReportSignals.DataBean> data;

    public HistroyTableHeadAdapter(Activity context, List<ReportSignals.DataBean> data) {
        this.context = context;
        setData(data);
    }

    public void setData(List<ReportSignals.DataBean> data) {
        // A null list is replaced by an empty one so getCount and getView never see null. Every
        // call notifies the ListView to redraw.
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int postion) {
        // Returns the position itself, not the data bean; code that needs the bean has to read it
        // from the list passed to setData.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder = null;
        ReportSignals.DataBean dataBean = data.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_history_head_textview, null);
            myHolder = new MyHolder();
            myHolder.td = (TextView) convertView.findViewById(R.id.td);
            myHolder.td_util = (TextView) convertView.findViewById(R.id.td_util);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        myHolder.td.setText(dataBean.getTitle());
        // The unit cell is cleared explicitly when there is no unit; otherwise a recycled view
        // would still show the unit of the column it last displayed.
        if (dataBean.getUnit() != null && !TextUtils.isEmpty(dataBean.getUnit())) {
            myHolder.td_util.setText(dataBean.getUnit());
        } else {
            myHolder.td_util.setText("");
        }

        return convertView;
    }

    public static class MyHolder {
        private TextView td;
        private TextView td_util;
    }

}
