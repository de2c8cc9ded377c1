/*
 * Lists the charts of one Equipment by hosting a ChartListFragment tagged "frag_chartlist". The
 * equipment comes from saved state or from the "equ" intent extra and is handed to the fragment
 * before the base onCreate runs. It is saved again under the same key. Landscape is always
 * reported as unsupported.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.fragment.ChartListFragment;

public class ChartListActivity extends BaseActivity {

	public static final String FRAG_CHARTLIST = "frag_chartlist";
	private Equipment equ;
	private ChartListFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			equ = (Equipment) savedInstanceState.getSerializable("equ");
		} else {
			equ = (Equipment) getIntent().getSerializableExtra("equ");
		}
		fragment = new ChartListFragment();
		fragment.setEqu(equ);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initHead() {
		head_title.setText(equ.getEquipName().toString());
	}

	@Override
	public void setFargment(FragmentTransaction tr) {
		tr.replace(R.id.contentframe, fragment, FRAG_CHARTLIST);
	}

	@Override
	public void saveInstanceDate(Bundle outState) {
		outState.putSerializable("equ", equ);

	}

	@Override
	public boolean isSupportHorizontalScreenEnable() {
		// Returns false without requesting any orientation, unlike the two chart activities.
		return false;
	}
}
