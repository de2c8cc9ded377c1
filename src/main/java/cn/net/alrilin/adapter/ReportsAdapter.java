/*
 * Lists report titles in a RecyclerView, highlights one row as the current selection and passes
 * row taps to an optional listener. The caller owns the selection through setSelected, while add
 * and refresh change the data and redraw every row. The list is held by reference, so add appends
 * to the caller's own list object.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.entity.Report;

import java.util.ArrayList;
import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {
    List<Report.DataBean> titles = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted until setSelected is called.
     */
    private int checked_position;
    public ReportsAdapter(Context context, List<Report.DataBean> titles) {
        this.context = context;
        this.titles = titles;
    }

    /**
     * Only records the index; rows restyle on their next bind, so a visible change needs a refresh
     * or notify call afterwards.
     */
    public void setSelected(int position){
        checked_position = position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.textview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Report.DataBean item = titles.get(position);
        holder.title.setText(item.getTitle());
        // After setSelected(2), row 2 shows the arrow with gray_37 text on a gray_f4f6f9
        // background, and every other row hides it with black_48 text on white. Both branches set
        // all three properties so recycled rows lose old highlighting.
        if (checked_position == position) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.title.setTextColor(context.getResources().getColor(R.color.gray_37));
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f4f6f9));
        } else {
            holder.arrow.setVisibility(View.GONE);
            holder.title.setTextColor(context.getResources().getColor(R.color.black_48));
            holder.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A listener set after a row is bound takes effect only once that row is bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the bound position can be stale
                    // after inserts or moves.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView arrow;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
            arrow = itemView.findViewById(R.id.icon_checked);
            linearLayout = itemView.findViewById(R.id.lin);
        }
    }

    public void add(Report.DataBean title){
        titles.add(title);
        notifyDataSetChanged();
    }
    public void refresh(List<Report.DataBean> titles){
        this.titles = titles;
        notifyDataSetChanged();
    }
}
