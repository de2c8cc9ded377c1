/*
 * Shows one signal's chart inside a date-search page by hosting a ChartFragment and steering it.
 * onCreate takes the ChartCon from saved state or from the launching intent. It configures the
 * fragment with that ChartCon and the starting cycle "H01". A date range reaches the fragment
 * through initData. Three buttons switch the fragment to cycle "D01", "W01" or "M01" and reload
 * it.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.ChartCon;
import cn.net.alrilin.fragment.ChartFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;

public class ChartActivity extends DateSearchActivity {
	private String TAG = "ChartActivity";
	private ChartFragment fragment;
	private ChartCon chartcon;

	private Button con_btn_1, con_btn_7, con_btn_30;
	private LinearLayout con_ll_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A non-null bundle means the activity is being re-created, so the ChartCon written by
		// saveInstanceDate under "chartcon" is used instead of the intent extra.
		if (savedInstanceState != null) {
			chartcon = (ChartCon) savedInstanceState.getSerializable("chartcon");
		} else {
			chartcon = (ChartCon) getIntent().getSerializableExtra("chartcon");
		}
		Log.e(TAG, "chartCon=" + chartcon.toString());
		// chartcon and fragment are assigned before super.onCreate runs, and initHead, setFargment
		// and initData all dereference them.
		fragment = new ChartFragment(chartcon.getScale());
		fragment.setChartcon(chartcon);
		fragment.setCycle("H01");
		setPageFlag("2");
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initHead() {
		head_right.setVisibility(View.VISIBLE);
		head_title.setText(chartcon.getEquName());
		head_title_sub.setText(chartcon.getSignalName());
		head_title_sub.setVisibility(View.VISIBLE);
		super.initHead();
	}

	@Override
	public void saveInstanceDate(Bundle outState) {
		outState.putSerializable("chartcon", chartcon);
	}

	@Override
	public void setFargment(FragmentTransaction tr) {
		tr.replace(R.id.contentframe, fragment, "grag_chart");
	}

	@Override
	protected void initData(String from, String end) {
		// The range is stored on the fragment first because _initData runs right after with these
		// bounds.
		fragment.setFrom(from);
		fragment.setEnd(end);
		fragment._initData();
	}

	@Override
	protected void initOther(View view) {
		con_ll_btn = view.findViewById(R.id.con_ll_btn);
		con_ll_btn.setVisibility(View.VISIBLE);
		con_btn_1 = view.findViewById(R.id.con_btn_1);
		con_btn_1.setOnClickListener(new BtnOnClickListener());
		con_btn_7 = view.findViewById(R.id.con_btn_7);
		con_btn_7.setOnClickListener(new BtnOnClickListener());
		con_btn_30 = view.findViewById(R.id.con_btn_30);
		con_btn_30.setOnClickListener(new BtnOnClickListener());
		super.initOther(view);
	}

	/**
	 * Each button gets its own instance. Every branch clears the date range, sets a new cycle,
	 * reloads with initData rather than _initData, and hides head_condition.
	 */
	class BtnOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.con_btn_1:
				clearDate();
				fragment.setCycle("D01");
				fragment.initData();
				head_condition.setVisibility(View.GONE);
				break;
			case R.id.con_btn_7:
				clearDate();
				fragment.setCycle("W01");
				fragment.initData();
				head_condition.setVisibility(View.GONE);
				break;
			case R.id.con_btn_30:
				clearDate();
				fragment.setCycle("M01");
				fragment.initData();
				head_condition.setVisibility(View.GONE);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Only when the cached flag is true is the orientation locked to portrait and false returned;
	 * otherwise true is returned.
	 */
	@Override
	public boolean isSupportHorizontalScreenEnable() {
		/*
		 *
		 * 如果是真，则始终保持竖屏
		 *
		 */
		if (CacheTool.getBoolean(this, "true")) { // 配置是否打开横屏功能
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return false;
		} else {
			return true;
		}
	}
}
