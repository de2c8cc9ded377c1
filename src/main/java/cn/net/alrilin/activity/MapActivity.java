/*
 * Shows the equipment map screen by placing a MapFragmentNew in the base activity's content frame
 * under the mapactivity tag, titled equip_map.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.MapFragmentNew;

public class MapActivity extends BaseActivity {

    public static final String GRAG_READWRITE = "mapactivity";
    private MapFragmentNew fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the field is already set when base-class setup runs.
        fragment = new MapFragmentNew();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_title.setText(R.string.equip_map);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, GRAG_READWRITE);
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        return false;
    }
}
