/*
 * A ListView adapter for MyAnalogSignal rows. Each row shows the signal's name and a marker icon,
 * which appears only when the signal has history and isShowSignal is on. Neither setList nor
 * setShowSignal refreshes the list, so the caller must call notifyDataSetChanged after changing
 * either.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.MyAnalogSignal;

import java.util.ArrayList;
import java.util.List;

public class ChartListAdapter extends BaseAdapter {
    private Context context;
    private List<MyAnalogSignal> list;
    private boolean isShowSignal;

    public ChartListAdapter(Context context) {
        super();
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<MyAnalogSignal> list) {
        // Keeps the caller's list rather than a copy. It must not be null, since getCount calls
        // size() on it without a check.
        this.list = list;
    }

    /**
     * Takes effect only on the next getView. Nothing is redrawn here.
     */
    public void setShowSignal(boolean showSignal) {
        isShowSignal = showSignal;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        MyAnalogSignal myAnalogSignal = list.get(position);

        // A new holder is kept only when a row is inflated. A recycled view brings back its own
        // holder from the tag.
        MyViewItem myViewItem = new MyViewItem();
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_sign_list, null);
            myViewItem.signal_name = (TextView) convertView.findViewById(R.id.signal_name);
            myViewItem.signal_img = (ImageView) convertView.findViewById(R.id.signal_img);

            convertView.setTag(myViewItem);
        } else {
            myViewItem = (MyViewItem) convertView.getTag();
        }
        myViewItem.signal_name.setText(myAnalogSignal.getSignalName());
        // Visibility is set in both branches so a recycled row does not keep the previous row's
        // marker.
        if (myAnalogSignal.getHistory()&&isShowSignal) {
            myViewItem.signal_img.setVisibility(View.VISIBLE);
        } else {
            myViewItem.signal_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    class MyViewItem {
        TextView signal_name;
        ImageView signal_img;
    }
}
