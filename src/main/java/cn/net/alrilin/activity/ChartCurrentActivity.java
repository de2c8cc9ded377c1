/*
 * Shows a live chart for one signal of one piece of equipment by hosting a ChartCurrentFragment.
 * onCreate gathers the equipment, signal id, scale and text fields from saved state or from the
 * intent. It hands them to the fragment partly through setters and partly through an arguments
 * Bundle. saveInstanceDate writes the same keys that onCreate reads, so a re-created activity
 * builds the fragment the same way. Window-focus changes are forwarded to the fragment, and its
 * handler is cleared on destroy.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.ChartCon;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.fragment.ChartCurrentFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;

public class ChartCurrentActivity extends DateSearchActivity {
	private EquipmentNew.DataBean.ListBean equ;
	private int signalId;
	private String signalTitle;
	private String signalUnit;
	private String formula;
	private String dataType;
	private String value;
	private String code;
	private String time;
	private ChartCon chartcon;
	private Signal.DataBean signal;

	private LinearLayout con_ll_btn;
	/**
	 * Stays 0 when neither saved state nor the intent supplies a scale, since getInt and
	 * getIntExtra(..., 0) both fall back to 0.
	 */
	private int scale = 0;
	private static final String TAG = "ChartCurrentActivity";

	private ChartCurrentFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restore path: a missing int key reads as 0 and a missing string as null.
		if (savedInstanceState != null) {
			equ = (EquipmentNew.DataBean.ListBean) savedInstanceState.getSerializable("equ");
			signalId = savedInstanceState.getInt("signalId");
			scale = savedInstanceState.getInt("scale");
			signalTitle = savedInstanceState.getString("signalTitle");
			signalUnit = savedInstanceState.getString("signalUnit");
			formula = savedInstanceState.getString("formula");
			dataType = savedInstanceState.getString("dataType");
			value = savedInstanceState.getString("value");
			code = savedInstanceState.getString("code");
			time = savedInstanceState.getString("time");
		} else {
			Intent intent = getIntent();
			equ = (EquipmentNew.DataBean.ListBean) intent.getSerializableExtra("equ");
			signalId = intent.getIntExtra("signalId", 0);
			signalTitle = intent.getStringExtra("signalTitle");
			signalUnit = intent.getStringExtra("signalUnit");
			formula = intent.getStringExtra("formula");
			dataType = intent.getStringExtra("dataType");
			value = intent.getStringExtra("value");
			code = intent.getStringExtra("code");
			time = intent.getStringExtra("time");
			scale = intent.getIntExtra("scale",0);

			Log.e(TAG, "id: " + signalId);
			Log.e(TAG, "title: " + signalTitle);
			Log.e(TAG, "unit: " + signalUnit);
			Log.e(TAG, "unit: " + formula);
			Log.e(TAG, "unit: " + dataType);
			Log.e(TAG, "unit: " + code);
			Log.e(TAG, "unit: " + value);
			Log.e(TAG, "unit: " + time);

		}
		fragment = new ChartCurrentFragment();
		fragment.setSignalUnit(signalUnit);
		fragment.setSignalId(signalId);
		fragment.setScale(scale);
		fragment.setTitle(signalTitle);
		fragment.setEqu(equ);

		// signalUnit, signalId and scale reach the fragment both through the setters above and
		// through this Bundle. formula, dataType, value, code and time travel only here.
		Bundle bundle = new Bundle();

		bundle.putString("signalUnit", signalUnit);
		bundle.putString("formula", formula);
		bundle.putString("dataType", dataType);
		bundle.putString("value", value);
		bundle.putString("code", code);
		bundle.putString("time", time);
		bundle.putInt("signalId", signalId);
		bundle.putInt("scale", scale);

		fragment.setArguments(bundle);
		setPageFlag("2");
		super.onCreate(savedInstanceState);
	}

	/**
	 * Does nothing with from and end; the fragment is configured only in onCreate.
	 */
	@Override
	protected void initData(String from, String end) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearHandler runs after the base class has finished its own teardown.
		if (fragment != null) {
			fragment.clearHandler();
		}
	}

	@Override
	public void initHead() {
		head_title.setText(signalTitle);
		head_title_sub.setVisibility(View.GONE);
		// INVISIBLE rather than GONE hides the right header slot but keeps its space, whereas
		// ChartActivity shows it.
		head_right.setVisibility(View.INVISIBLE);
		super.initHead();
	}

	@Override
	public void saveInstanceDate(Bundle outState) {
		outState.putSerializable("equ", equ);
		outState.putInt("signalId", signalId);
		outState.putString("signalTitle", signalTitle);
		outState.putString("signalUnit", signalUnit);
		outState.putString("formula", formula);
		outState.putString("dataType", dataType);
		outState.putString("value", value);
		outState.putString("code", code);
		outState.putString("time", time);
		outState.putInt("scale", scale);
	}

	@Override
	public void setFargment(FragmentTransaction tr) {
		tr.replace(R.id.contentframe, fragment, "grag_chart");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (fragment != null) {
			fragment.onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	protected void initOther(View view) {
		// Only the button row container is made visible; unlike ChartActivity, no cycle buttons
		// are wired here.
		con_ll_btn = view.findViewById(R.id.con_ll_btn);
		con_ll_btn.setVisibility(View.VISIBLE);
		super.initOther(view);
	}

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
		}
		return true;
	}
}
