/*
 * Shows one message's details by hosting a MessageDetailFragment in the contentframe container.
 * onCreate gets type, dataId, equipType and logId from saved state or the launching intent, passes
 * them to a new fragment, and only then calls super.onCreate. setFargment places that same
 * fragment, and saveInstanceDate writes the four values back under the keys onCreate reads.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.fragment.MessageDetailFragment;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;

public class MessageDetailActivity extends BaseActivity {
    String type;
    String dataId;
    String equipType;
    String logId;

    private String TAG = "MessageDetailActivity";
    private boolean  isHorrisiton = false ;

    private MessageDetailFragment fragment;
    public static final String GRAG_READWRITE = "messagedetailactivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is read before the intent so a recreated screen keeps its message. With the
        // "" defaults, an extra that was null at launch comes back as "" after recreation, because
        // Bundle.getString returns the default for a null value.
        if(savedInstanceState != null){
            type = savedInstanceState.getString("type","");
            dataId = savedInstanceState.getString("dataId","");
            equipType = savedInstanceState.getString("equipType", "");
            logId = savedInstanceState.getString("logId","");
        }else{
            type = getIntent().getStringExtra("type");
            dataId= getIntent().getStringExtra("dataId");
            equipType = getIntent().getStringExtra("equipType");
            logId = getIntent().getStringExtra("logId");
        }
        if (CacheTool.getBoolean(this, "true") && isHorrisiton) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Log.e(TAG, "type="+type+",dataId = "+dataId +",logId = "+logId);
        // The fragment and its message info are ready before super.onCreate runs, so setFargment
        // finds a configured instance.
        fragment = new MessageDetailFragment();
        fragment.setMessageInfo(type, dataId, equipType,logId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_title.setText(getString(R.string.message_detail));

    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, GRAG_READWRITE);
    }

    @Override
    public void saveInstanceDate(Bundle outState) {
        // These Strings are stored with putSerializable, yet getString in onCreate still reads
        // them, because the stored object is a String.
        outState.putSerializable("type", type);
        outState.putSerializable("dataId",dataId);
        outState.putSerializable("equipType",equipType);
        outState.putSerializable("logId", logId);
    }
    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // When the cached flag is set, this pins the orientation by isHorrisiton and returns
        // false. Otherwise it returns true and leaves the orientation alone.
        if (CacheTool.getBoolean(this, "true")) {
            if (isHorrisiton) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return false;
        } else {
            return true;
        }
    }
}
