/*
 * Shows a history table as a ListView: each row is a list of strings whose first entry is a time
 * string and whose remaining entries are signal values laid out in a horizontally scrolling strip.
 * Callers pass the rows with setList, the header layout with setTableHead, the column titles with
 * setHeadData and the time pattern with setDateformat. getView and the long-click handler read all
 * four, so they must be set before the list is shown or long-clicked. Each row's scroll view is
 * registered as a listener on the header's scroll view, so horizontal scrolling of the header is
 * mirrored in every row. Long-clicking the time cell opens a dialog pairing each column title with
 * the row's value.
 */
package cn.net.alrilin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.MyHScrollView;
import cn.net.alrilin.base.HistoryLongClickItemBean;
import cn.net.alrilin.entity.ReportSignals;
import cn.net.alrilin.utils.TimeZoneUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows of cell strings; index 0 is the time column, and index x from 1 onward is the value for
     * reportSignals at x-1.
     */
    private List<List<String>> list;
    private List<ReportSignals.DataBean> reportSignals;
    public RelativeLayout tableHead;

    private boolean isEG = false;
    /**
     * Only "HH:mm:ss" and "yy-MM-dd HH:mm:ss" change the first column; any other pattern leaves
     * the stored string as it is.
     */
    private String dateformat;

    public void setDateformat(String dateformat){
        this.dateformat = dateformat;
    }

    public HistoryListAdapter(Context context, boolean isEG){
        this.context = context;
        this.list = new ArrayList<>();
        this.isEG = isEG;
    }

    public void setList(List<List<String>> list){
        this.list = list;
    }

    public void setTableHead(RelativeLayout rl){
        this.tableHead = rl;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // This fresh holder is kept only when a view is inflated; for a recycled view it is
        // replaced by the holder stored in the tag, which carries that view's headListenerAdded
        // flag.
        ViewHolder viewHolder = new ViewHolder();
        final List<String> currentRow = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, null);

            viewHolder.scrollView = (MyHScrollView) convertView
                    .findViewById(R.id.horizontalScrollView);
            viewHolder.txt1 = (TextView) convertView
                    .findViewById(R.id.textView1);
            viewHolder.connect = (LinearLayout) convertView
                    .findViewById(R.id.childconnect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RelativeLayout rl_history = (RelativeLayout)convertView.findViewById(R.id.rl_history);
        // Alternating stripes: even positions use the gray search background and odd ones white.
        // The color is set on every bind because recycled views keep the color of their last
        // position.
        if (position % 2 == 0) {
            rl_history.setBackgroundColor(context.getResources().getColor(R.color.gray_search_bg));
        } else {
            rl_history.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if (currentRow != null) {

            String firstCol = currentRow.get(0);
            // The short pattern is made by formatting with the full "yy-MM-dd HH:mm:ss" pattern
            // and dropping the first nine characters, the "yy-MM-dd " date part with its space,
            // which leaves the time. In both branches isEG chooses the conversion function.
            if(dateformat.equals("HH:mm:ss")){
                firstCol = isEG?TimeZoneUtils.timeFormater(firstCol,"yy-MM-dd HH:mm:ss"):TimeZoneUtils.getOtherTime(firstCol,"yy-MM-dd HH:mm:ss");
                firstCol = firstCol.substring(9);
            }else if(dateformat.equals("yy-MM-dd HH:mm:ss")){
                firstCol = isEG?TimeZoneUtils.timeFormater(firstCol,dateformat):TimeZoneUtils.getOtherTime(firstCol,dateformat);
            }

            viewHolder.txt1.setText(firstCol);
            viewHolder.txt1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Label list: index 0 is the collecting-time string for the first column and
                    // index x is the title of reportSignals at x-1, so la lines up index by index
                    // with currentRow.
                    String str = context.getString(R.string.history_collecting);
                    ArrayList<String> la = new ArrayList<>();
                    la.add(str);

                    for(int x = 0;x < reportSignals.size();x++){
                        la.add(reportSignals.get(x).getTitle());
                    }

                    ArrayList<HistoryLongClickItemBean> list = new ArrayList<>();
                    // One entry per cell of the row, so the dialog shows the time followed by each
                    // signal value under its title.
                    for(int x = 0;x<currentRow.size();x++){
                        HistoryLongClickItemBean bean = new HistoryLongClickItemBean(la.get(x),currentRow.get(x));
                        list.add(bean);
                    }
                    showAlert(list);
                    return true;
                }
            });

            // Rebuilds the value cells from column 1 onward; column 0 is already shown in txt1.
            getBodyView(currentRow, viewHolder.connect);
            // 添加滚动监听
            MyHScrollView headSrcrollView = (MyHScrollView) tableHead
                    .findViewById(R.id.horizontalScrollView);
            // Each row view adds one listener to the header, so this row scrolls to the header's
            // horizontal offset.
            if (!viewHolder.headListenerAdded) {
                headSrcrollView
                        .AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                                viewHolder.scrollView));
                viewHolder.headListenerAdded = true;
            }
        } else {
            // A null row gets no cells, and no time text or long-click handler is set for it.
            viewHolder.connect.removeAllViews();
        }
        return convertView;
    }

    /**
     * 长按弹出
     * @param list
     */
    public void showAlert(ArrayList<HistoryLongClickItemBean> list){

        // Builds a dialog listing the given title/value pairs in a RecyclerView. The views are
        // looked up after show, which works because view5 was inflated here and is already the
        // dialog content.
        AlertDialog.Builder builder =new AlertDialog.Builder(context);
        View view5 = LayoutInflater.from(context).inflate(R.layout.dialog_signal_detail,null);

        AlertDialog alert =  builder.setView(view5).create();
        // The window background is replaced by an empty BitmapDrawable, so only the inflated
        // layout's own background is drawn.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.setCanceledOnTouchOutside(true);
        alert.show();

        ImageView iv_cancle = view5.findViewById(R.id.iv_cancel);
        iv_cancle.setOnClickListener(v -> {
            alert.dismiss();
        });


        RecyclerView recyclerView = (RecyclerView)view5.findViewById(R.id.recycler_selet_row);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager2);
        HistroyAlertAdapter histroyAlertAdapter = new HistroyAlertAdapter(R.layout.history_alert_item);
        recyclerView.setAdapter(histroyAlertAdapter);
        histroyAlertAdapter.setNewData(list);


    }

    /**
     * Receives the header's scroll offsets and smooth-scrolls the row's scroll view to the same x
     * and y, keeping the row's columns aligned under the header titles.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

    private void getBodyView(List<String> item, LinearLayout ll_body) {
        // Existing cells are removed first because a recycled row's container still holds the
        // previous row's cells; without this, cells would pile up.
        ll_body.removeAllViews();
        for (int j = 1; j < item.size(); j++) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_history_textview, null);
            TextView td = (TextView) view.findViewById(R.id.td);
            // Values are trimmed so surrounding whitespace in the data does not shift the cell
            // text.
            td.setText(item.get(j).trim());
            ll_body.addView(view);
        }
    }



    public class ViewHolder {
        public MyHScrollView scrollView;
        /**
         * Set once this row view's scroll view has been registered with the header, so rebinding a
         * recycled view does not register it again.
         */
        boolean headListenerAdded;
        TextView txt1;
        LinearLayout connect;
    }

    /**
     * Column definitions that supply the long-click dialog titles; they must be set before a time
     * cell is long-clicked.
     */
    public void setHeadData(List<ReportSignals.DataBean> reportSignals) {
        this.reportSignals = reportSignals;
    }
}
