/*
 * Shows the read/write screen for one Equipment by placing a ReadWriteFragmentNew in the content
 * frame. The title is the equipment name, and the right header button asks the fragment to read
 * all. The Equipment comes from the launching intent, or from saved state after the activity is
 * recreated, and is saved back under the same "equ" key.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.fragment.ReadWriteFragmentNew;
import cn.net.alrilin.utils.CacheTool;

public class ReadWriteActivity extends BaseActivity {
    /**
     * Tag given to the fragment when it replaces the content frame.
     */
    public static final String GRAG_READWRITE = "grag_readwrite";
    private Equipment equ;
    private ReadWriteFragmentNew fragmentNew;

    /**
     * initHead dereferences equ and setFargment adds fragmentNew, so both are set before
     * super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            equ = (Equipment) savedInstanceState.getSerializable("equ");
        } else {
            equ = (Equipment) getIntent().getSerializableExtra("equ");
        }
        fragmentNew = new ReadWriteFragmentNew();
        fragmentNew.setEqu(equ);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_title.setText(equ.getEquipName().toString());
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText(R.string.read_all);

    }
    /**
     * After the activity's own finish, the fragment is told to finish too; this is skipped when no
     * fragment was created.
     */
    @Override
    public void finish() {
        super.finish();
        if (fragmentNew != null) {
            fragmentNew.setFinish();
        }
    }
    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragmentNew, GRAG_READWRITE);
        tv_base_right.setOnClickListener(view -> {
            fragmentNew.readAll();
        });
    }

    @Override
    public void saveInstanceDate(Bundle outState) {
        outState.putSerializable("equ", equ);
    }
    /**
     * When the cached boolean under the key "true" is set, the screen is locked to portrait and
     * false is returned; otherwise true leaves landscape rotation allowed.
     */
    @Override
    public boolean isSupportHorizontalScreenEnable() {
        if(CacheTool.getBoolean(this,"true")){
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;//true可翻转横屏
        }else{
            return true;//true可翻转横屏
        }
    }
}
