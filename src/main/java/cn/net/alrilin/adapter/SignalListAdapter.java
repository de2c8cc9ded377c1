/*
 * Displays signals as rows with a picture and a title, loading remote pictures relative to the
 * server's base URL and otherwise using a built-in icon. setList replaces the list reference and
 * redraws all rows, and getItemCount treats a null list as empty. The holder looks up each row's
 * views once when the row is created and reuses them on later binds.
 */
package cn.net.alrilin.adapter;

import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.CircleImageView;
import cn.net.alrilin.ToolClass.XCRoundImageView;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;

import java.util.List;

import org.json.JSONObject;

public class SignalListAdapter extends RecyclerView.Adapter<SignalListAdapter.ViewHolder> {
    private Context context;
    private List<Signal.DataBean> list;
    private EquipmentNew.DataBean.ListBean equ;
    private boolean isEquOnline;
    private JSONObject valueObject;
    private JSONObject alarmObject;
    String newValue = "";
    private static final String TAG  = "SignalListAdapter";
    /**
     * Keeps the given list by reference, so later changes to it show only after a notify call such
     * as setList.
     */
    public SignalListAdapter(Context context, List<Signal.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the reference and redraws every row.
     */
    public void setList(List<Signal.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e(TAG,"onCreateViewHolder: ");
        View v = LayoutInflater.from(context).inflate(R.layout.list_signal_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.e(TAG,"onBindViewHolder: ");
        Signal.DataBean item = list.get(position);
        // getImgUrl must not return null. An empty path shows the default image. The image is
        // requested on every bind, since a recycled holder may still show another item's picture.
        if (item.getImgUrl().isEmpty()) {
            holder.signal_img.setImageResource(R.drawable.icon_signal_default);
        } else {
            // The relative path is appended to the base URL, so a path of signals/a.png becomes
            // the base URL followed by signals/a.png. The default drawable is passed to the loader
            // as well.
            String url = NetUtilsTools.getBaseUrl() + item.getImgUrl();
            PublicTool.loadImageByGlide(context,url,holder.signal_img,R.drawable.icon_signal_default);
            // Marks the item once an image request has been made for it; the empty-path branch
            // leaves this flag unchanged.
            item.setLoad(true);
        }
        holder.signal_name.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        Log.e(TAG,"getItemCount: ");
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so holders keep no implicit reference to the adapter, and the lookups run once per
     * inflated row rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView signal_img;
        XCRoundImageView signal_img_corner;
        ImageButton signal_writ;
        TextView signal_name, signal_value, signal_util, signal_time,signal_writting_sucess;
        LinearLayout signal_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            signal_img = itemView.findViewById(R.id.list_signal_item_img);
            signal_img_corner = itemView.findViewById(R.id.list_signal_item_img_corner);
            signal_name = itemView.findViewById(R.id.list_signal_item_title);
            signal_value = itemView.findViewById(R.id.list_signal_item_value);
            signal_util = itemView.findViewById(R.id.list_signal_item_unit);
            signal_time = itemView.findViewById(R.id.list_signal_item_time);
            signal_writ = itemView.findViewById(R.id.list_signal_item_edit);
            signal_layout = itemView.findViewById(R.id.list_signal_item_line);
            signal_writting_sucess = itemView.findViewById(R.id.list_signal_item_writ);
        }
    }
}
