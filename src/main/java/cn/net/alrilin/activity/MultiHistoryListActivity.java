/*
 * Shows a date-filtered history list for one equipment item by hosting a MultiHistoryListFragment
 * on top of DateSearchActivity. onCreate reads equ, isHorrisiton, reportIds and projectId from the
 * saved state or the launching intent. It hands them to a new fragment and only then calls
 * super.onCreate. The overridden hooks place the fragment into contentframe, set the title from
 * equ, and forward each from/to range to the fragment's searchByCondition. saveInstanceDate writes
 * the same four keys, so a recreated activity gets them back.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.fragment.MultiHistoryListFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;

public class MultiHistoryListActivity extends DateSearchActivity {
	private EquipmentNew.DataBean.ListBean equ;
	public static final String FRAG_HISTORYLIST = "frag_historylist";
	private MultiHistoryListFragment fragment;
	private String reportIds = "";
	private String projectId = null;
	private boolean isHorrisiton = false;

	public MultiHistoryListActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restoring from the bundle turns a null reportIds into "", because getString with a
		// default also returns the default for a stored null. Read from the intent, a missing
		// extra stays null.
		if (null != savedInstanceState) {
			equ = (EquipmentNew.DataBean.ListBean) savedInstanceState.getSerializable("equ");
			isHorrisiton = savedInstanceState.getBoolean("isHorrisiton", false);
			reportIds = savedInstanceState.getString("reportIds", "");
			projectId = savedInstanceState.getString("projectId", null);
		} else {
			equ = (EquipmentNew.DataBean.ListBean) getIntent().getSerializableExtra("equ");
			isHorrisiton = getIntent().getBooleanExtra("isHorrisiton", false);
			reportIds = getIntent().getStringExtra("reportIds");
			projectId = getIntent().getStringExtra("projectId");
		}

		// The orientation lock is lifted only when both the cached flag stored under the key
		// "true" and isHorrisiton are set; the system then picks the orientation.
		boolean isBooean = CacheTool.getBoolean(MultiHistoryListActivity.this, "true");
		if ((isBooean && isHorrisiton)) { //设置屏幕的自动横竖屏切换
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); //设置屏幕的自动横竖屏切换
		}

		// The fragment and the page flag are set before super.onCreate. This way equ and fragment
		// are already non-null for the overrides below, even if they run during creation.
		fragment = new MultiHistoryListFragment();
		fragment.setEqu(equ);
		fragment.setReportIds(reportIds);
		fragment.setProjectId(projectId);

		this.setPageFlag("1");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initHead() {
		// Requires a non-null equ. If neither the intent nor the saved state supplied "equ", this
		// line throws.
		head_title.setText(equ.getTitle());
		head_right.setVisibility(View.INVISIBLE);
		head_right.setImageResource(R.drawable.warin_no_net);
		super.initHead();
	}

	@Override
	protected void initData(String from, String to) {
		fragment.searchByCondition(from, to);
	}

	@Override
	public void setFargment(FragmentTransaction ft) {
		ft.replace(R.id.contentframe, fragment, FRAG_HISTORYLIST);
	}

	@Override
	public void saveInstanceDate(Bundle outState) {
		outState.putSerializable("equ", equ);
		outState.putBoolean("isHorrisiton", isHorrisiton);
		outState.putString("reportIds", reportIds);
		outState.putString("projectId", projectId);
	}

	public boolean isScreenVertical() {
		// Returns true only for portrait; landscape and an undefined orientation both give false.
		int orientation = getResources().getConfiguration().orientation;

		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return false;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Android delivers this callback only when the activity handles the change itself.
		// Otherwise the activity is recreated and restores its state through onCreate.
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				Log.e("TAG----------", "横屏");
				break;
			case Configuration.ORIENTATION_PORTRAIT:
			default:
				Log.e("TAG----------", "竖屏");
				break;
		}
		// Runs after either branch, so the fragment resizes its list on every orientation change.
		fragment.setListHight();
	}

	@Override
	public boolean isSupportHorizontalScreenEnable() {

		// Returns false whenever the cached flag is set, after lifting the orientation lock in
		// both isHorrisiton branches. Returns true only when the flag is unset.
		boolean isBooean = CacheTool.getBoolean(MultiHistoryListActivity.this, "true");
		if (isBooean) {
			//设置屏幕的自动横竖屏切换
			if (isHorrisiton) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); //设置屏幕的自动横竖屏切换
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			return false;
		}

		return true;
	}
}
