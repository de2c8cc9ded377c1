/*
 * Shows report signals in a RecyclerView, each with a checkbox, and keeps the checked state on
 * each DataBean. No more than 10 items can be checked at once. An optional listener receives row
 * clicks. add and refresh change the backing list and redraw the whole list.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

public class ReportSignalsAdapter extends RecyclerView.Adapter<ReportSignalsAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor and refresh put the caller's list here by reference. The checked flags
     * written below therefore land in the caller's beans.
     */
    List<ReportSignals.DataBean> titles = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ReportSignalsAdapter(Context context, List<ReportSignals.DataBean> groupTitles) {
        this.context = context;
        this.titles = groupTitles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_report_signals,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        ReportSignals.DataBean title = titles.get(position);

        holder.title.setText(title.getTitle() );
        // detach the listener of a recycled view so it does not update the previous position
        holder.checkBox.setOnCheckedChangeListener(null);
        // The checkbox is set from the bean while no listener is attached, so restoring state here
        // does not trigger the count logic.
        if (title.isChecked()) {
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        // The click listener is attached only if it was set before this bind. The position is read
        // from the holder when the row is tapped.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // Counts the beans already checked before this change is saved. With 10 already checked,
        // checking an 11th gives a count of 10, shows a toast and unticks the box. That untick
        // runs this callback again with false and sets the bean to false. The bean index is the
        // position captured at bind time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("666", "onCheckedChanged: "+isChecked );
                int count=0;
                for (int i = 0; i < titles.size(); i++) {
                    if (titles.get(i).isChecked()){
                        count++;
                    }
                }
                if (isChecked) {
                    if (count>=10){
                        MyToast.show2("最多只能选择10个变量");
                        holder.checkBox.setChecked(false);
                    }else {
                        titles.get(position).setChecked(true);
                    }
                } else {
                    titles.get(position).setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return titles == null ? 0 : titles.size();
    }

    /**
     * Appends to the same list the caller passed in, then redraws all rows.
     */
    public void add(ReportSignals.DataBean title) {
        titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later checks and adds act on the new list.
     */
    public void refresh(List<ReportSignals.DataBean> groupTitles) {
        titles = groupTitles;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_report_signals_text);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_report_signals_checkbox);

        }
    }

    /**
     * Receives the tapped row's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
