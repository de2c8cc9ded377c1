/*
 * Shows operation-log rows in a ListView as a table whose cells scroll sideways in step with a
 * shared header. Each row is a list of strings: element 0 is a timestamp shown in a fixed column,
 * and every later element becomes a cell in a horizontal strip. The header's horizontal scroll
 * view passes its scroll offsets to each row's scroll view through a listener that the row
 * registers the first time it is bound. setTableHead must be called before any non-null row is
 * bound, because getView reads tableHead there.
 */
package cn.net.alrilin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.MyHScrollView;
import cn.net.alrilin.utils.TimeZoneUtils;
import cn.net.alrilin.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OperateLogListAdapter extends BaseAdapter{
    private Context context;

	public RelativeLayout tableHead;
	private List<List<String>> list ;
	public OperateLogListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<List<String>>();
	}
	
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to it show up the next
	 * time the list view redraws.
	 */
	public void setList(List<List<String>> list) {
		this.list = list;
	}

	public void setTableHead(RelativeLayout tableHead) {
		this.tableHead = tableHead;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is only kept for a newly inflated view. A recycled view brings back its
		// own holder from the tag, along with that holder's listener flag.
		ViewHolder holder = new ViewHolder();
		List<String> listData = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_log, null);
			holder.scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView);
			holder.txt1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.connect = (LinearLayout) convertView.findViewById(R.id.childconnect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Looked up on every bind because the holder does not cache this layout.
		RelativeLayout rl_record = (RelativeLayout) convertView.findViewById(R.id.rl_history);
		// Row striping by position: row 0 is gray, row 1 is white, row 2 is gray, and so on.
		if (position % 2 == 0) {
			rl_record.setBackgroundColor(context.getResources().getColor(R.color.gray_search_bg));
		} else {
			rl_record.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		if (listData != null) {
			String time = TimeZoneUtils.timeFormater(listData.get(0), "yy-MM-dd HH:mm:ss");
			holder.txt1.setText(time);
			getBodyView(listData, holder.connect);
			// The flag lives on the holder, which stays with the recycled view. Each row view
			// therefore adds just one listener to the header, and that listener drives this
			// holder's own scroll view.
			if (!holder.headListenerAdded) {
				MyHScrollView headSrcrollView = (MyHScrollView) tableHead.findViewById(R.id.horizontalScrollView);
				headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
				holder.headListenerAdded = true;
			}
		} else {
			holder.txt1.setText("");
			holder.connect.removeAllViews();
		}
		return convertView;
	}
	/**
	 * Rebuilds the cells from scratch, one per element from index 1 on, with <strong> tags
	 * removed. For a row of [time, a, b, c], the cells are a, b and c, and c, at index 3, is fixed
	 * at 600dp wide.
	 */
	private void getBodyView(List<String> listData, LinearLayout connect) {
		connect.removeAllViews();
		for(int i=1;i<listData.size();i++){
			View view=LayoutInflater.from(context).inflate(R.layout.item_operate_content_textview, null);
			TextView textView = (TextView) view.findViewById(R.id.td);
			String text = listData.get(i).trim().replace("<strong>","").replace("</strong>","");
			textView.setText(text);
			if (i==3){
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(Tools.dip2px(context,600.0F),LinearLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
			}
			connect.addView(view);
		}
	}
	/**
	 * Copies the header's new scroll position onto one row's scroll view, so every registered row
	 * follows the header.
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
	class ViewHolder {
		MyHScrollView scrollView;
		TextView txt1;
		LinearLayout connect;
		boolean headListenerAdded;
	}
	
}
