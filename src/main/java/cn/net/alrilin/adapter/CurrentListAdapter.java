/*
 * A ListView adapter for current signal readings from GMCurrentDataBean list items. Each row shows
 * the signal's name, a display value, the unit, an icon loaded from the base URL plus "userimg/"
 * plus the image name, and a history marker. An empty value shows blank text with not_collected in
 * the unit slot. "bit" signals map 0/1 to labels, and other signals look their value up in
 * mapJson. Any miss or parse failure falls back to the raw value. setList and setShowSignal do not
 * refresh the list.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.GMCurrentDataBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentListAdapter extends BaseAdapter {
    private static final String TAG = "CurrentListAdapter";
    /**
     * This may be null after setList. getCount treats null as an empty list, but getItem and
     * getView do not.
     */
    private List<GMCurrentDataBean.DataBean.ListBean> list;
    private Context context;
    private boolean isShowSignal;

    public CurrentListAdapter(Context context) {
        super();
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setList(List<GMCurrentDataBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public void setShowSignal(boolean showSignal) {
        isShowSignal = showSignal;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView or getItem on it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        GMCurrentDataBean.DataBean.ListBean listBean = list.get(position);

        // A fresh holder is used only when a row is inflated. Otherwise the recycled view's tagged
        // holder replaces it.
        MyViewItem myViewItem = new MyViewItem();
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_current_list, null);
            myViewItem.signal_name = (TextView) convertView.findViewById(R.id.signal_name);
            myViewItem.signal_value = (TextView) convertView.findViewById(R.id.signal_value);
            myViewItem.signal_util = (TextView) convertView.findViewById(R.id.signal_util);
            myViewItem.signal_icon = (ImageView) convertView.findViewById(R.id.signal_icon);
            myViewItem.signal_img = (ImageView) convertView.findViewById(R.id.signal_img);
            convertView.setTag(myViewItem);
        } else {
            myViewItem = (MyViewItem) convertView.getTag();
        }
        myViewItem.signal_name.setText(listBean.getSignalName());
        if (TextUtils.isEmpty(listBean.getValue())){
            myViewItem.signal_value.setText("");
            // With no reading, the value is blanked and the unit slot shows the not-collected text
            // instead.
            myViewItem.signal_util.setText( context.getString(R.string.not_collected) );
        }else {
            myViewItem.signal_util.setText(listBean.getUnit());
            // For "bit" signals, a value of "1" shows trueValue and "0" shows falseValue when that
            // label is set, as the command screen reads them. Any other value, or a missing label,
            // shows the raw value.
            if (listBean.getDataType().equals("bit")){

                // The false label is checked first. For example, value "1" with trueValue "On"
                // shows "On", but value "1" with an empty trueValue shows "1". getDataType must be
                // non-null, because equals is called on it.
                if ( !TextUtils.isEmpty(listBean.getFalseValue()) && listBean.getValue().equals("0") ){
                    myViewItem.signal_value.setText( listBean.getFalseValue() );
                }else if ( !TextUtils.isEmpty(listBean.getTrueValue()) && listBean.getValue().equals("1") ){
                    myViewItem.signal_value.setText( listBean.getTrueValue());
                }else {
                    myViewItem.signal_value.setText(listBean.getValue());
                }
            }else {
                // mapJson is read as a JSON array of objects with string "key" and "value" fields.
                // For example, value "2" with
                // [{"key":"1","value":"Run"},{"key":"2","value":"Stop"}] shows "Stop".
                if (!TextUtils.isEmpty(listBean.getMapJson())){
                    //解析映射数据，查找值对应的显示文本
                    try {
                        JSONArray indexArray = new JSONArray(listBean.getMapJson());
                        if (indexArray.length() > 0) {
                            boolean isValueMatch = false;
                            for (int i = 0; i < indexArray.length(); i++) {
                                JSONObject currentJSON = indexArray.getJSONObject(i);
                                String key = currentJSON.getString("key");
                                // Value and key are compared as floats, so "2.0" matches key "2".
                                // The value is parsed again on every pass.
                                float value1 = Float.parseFloat(listBean.getValue());
                                float key1 = Float.parseFloat(key);
                                if (value1 == key1) {
                                    myViewItem.signal_value.setText( currentJSON.getString("value"));
                                    isValueMatch=true;
                                    // The first matching key wins, and later entries with the same
                                    // key are ignored.
                                    break;
                                }
                            }
                            //匹配不到就是原始值
                            if (!isValueMatch){
                                myViewItem.signal_value.setText(listBean.getValue());
                            }
                        }else {
                            // An empty array has nothing to look up, so the raw value is shown.
                            myViewItem.signal_value.setText(listBean.getValue());
                        }

                    } catch (JSONException | NumberFormatException e) {
                        // Malformed JSON, a missing "key" or "value" field, or a non-numeric value
                        // or key all show the raw value. A bad key on an early entry ends the
                        // search even if a later entry would match.
                        myViewItem.signal_value.setText(listBean.getValue());
                    }
                }else {
                    myViewItem.signal_value.setText(listBean.getValue());
                }
            }
        }

        String ef_equipmentImage = listBean.getSignalImage();
        // getSignalImage must be non-null, since length() is called on it directly. For example,
        // "a.png" loads the base URL followed by "userimg/a.png". A name without a dot passes an
        // empty URL with default_signal.
        if (ef_equipmentImage.length() > 0 && ef_equipmentImage.indexOf(".") != -1) {
            String imgUrl=NetUtilsTools.getBaseUrl() + "userimg/" + ef_equipmentImage;
            PublicTool.loadImageByGlide(context,imgUrl,myViewItem.signal_icon,R.drawable.default_signal);

        } else {
            PublicTool.loadImageByGlide(context, "", myViewItem.signal_icon,R.drawable.default_signal);
        }
        // Both branches set visibility, so a recycled row does not keep the previous row's marker.
        if (listBean.isIsHistory() && isShowSignal) {
            myViewItem.signal_img.setVisibility(View.VISIBLE);
        } else {
            // Logs isShowSignal for every row whose marker is hidden.
            Log.e(TAG, "getView: "+isShowSignal );
            myViewItem.signal_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById calls.
     */
    class MyViewItem {
        TextView signal_name;
        TextView signal_value;
        TextView signal_util;
        ImageView signal_icon;
        ImageView signal_img;
    }
}
