/*
 * Lists the alarms for one equipment item inside a MultiAlarmFragmentNew, with date-range search
 * from DateSearchActivity. onCreate reads the equipment id, title, launch flags and project id,
 * configures the fragment, and then calls super.onCreate. initHead sets up the header, can refresh
 * the title from the server, and asks the server to mark the equipment's alarms read; a "200"
 * reply posts a RefreshMessageBean. A chosen date range comes in through initData and goes
 * straight to the fragment. saveInstanceDate writes the same keys that onCreate reads back.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.EquipMentInfo;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.fragment.MultiAlarmFragmentNew;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.netUtils.NetWorkService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiAlarmDataActivity extends DateSearchActivity {

    private final String TAG = "MultiAlarmDataActivity";
    private String equipment_title;
    private int equipment_id;
    private MultiAlarmFragmentNew fragment;
    private boolean isHorrisiton = false;

    private String dateformat;
    public static final String FRAG_EQUALARM = "frag_equalarm";

    private boolean fromJs;
    private boolean fromMessageAlarm;
    private String projectId = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is preferred so recreation keeps the same equipment. A missing equipmentId
        // becomes 0 on either path, and that 0 is then used unchanged for the fragment, the title
        // lookup and the mark-read call.
        if (savedInstanceState != null) {
            equipment_id = savedInstanceState.getInt("equipmentId", 0);
            equipment_title = savedInstanceState.getString("equipmentTitle");
            isHorrisiton = savedInstanceState.getBoolean("isHorrisiton", false);
            fromMessageAlarm = savedInstanceState.getBoolean("fromMessageAlarm",false);
            fromJs = savedInstanceState.getBoolean("fromJs", false);
            projectId = savedInstanceState.getString("projectId",null);
        } else {
            Intent intent = getIntent();
            equipment_id = intent.getIntExtra("equipmentId", 0);
            equipment_title = intent.getStringExtra("equipmentTitle");
            isHorrisiton = intent.getBooleanExtra("isHorrisiton", false);
            fromMessageAlarm = intent.getBooleanExtra("fromMessageAlarm",false);
            fromJs = intent.getBooleanExtra("fromJs", false);
            projectId = intent.getStringExtra("projectId");
        }
        // Landscape is requested this early only when the cached flag is set and the launch flag
        // isHorrisiton is true. isSupportHorizontalScreenEnable makes the same choice again.
        if (CacheTool.getBoolean(this, "true") && isHorrisiton) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The fragment is built and configured before super.onCreate, so setFargment and the clock
        // button in initHead get a ready instance.
        fragment = new MultiAlarmFragmentNew();
        fragment.setEquipment_id(equipment_id);
        fragment.setFromJs(fromJs);
        fragment.setProjectId(projectId);
        dateformat = "yyyy-MM-dd HH:mm:ss";
        fragment.setDateformat(dateformat);
        setPageFlag("3");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        head_right2.setVisibility(View.VISIBLE);
        head_right2.setImageResource(R.drawable.time_icon);
        // The clock icon opens the fragment's time picker, and the null check guards the tap.
        head_right2.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.showTimeSelect();
            }
        });
        // When opened from a message alarm, the intent's title is shown at once. It is replaced by
        // the server's title when the lookup returns with data; a null data part leaves the intent
        // title. Each successful reply's code is first passed to Tools.jumpLogin.
        if (fromMessageAlarm)
        {
            NetUtilsTools.getService(true, (NetWorkService service) ->
                    service.queryEquipementInto(equipment_id)
                            .subscribeOn(Schedulers.io())

                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<EquipMentInfo>() {
                                @Override
                                public void onSuccess(EquipMentInfo equipMentInfo) {
                                    Tools.jumpLogin(equipMentInfo.getCode());
                                    if(equipMentInfo.getData()!=null) {
                                        String equipTitle_ = equipMentInfo.getData().getTitle();
                                        head_title.setText(equipTitle_);
                                    }
                                }
                            }));
            head_title.setText(equipment_title);

        }else
            head_title.setText(equipment_title);

        // The id is sent as text with equipType "eg"; for example, id 42 is sent as "42".
        setAlarmReadAll(equipment_id+"","eg");


        super.initHead();
    }

    /**
     * Reads the reply body once with string(), parses it as JSON and compares its "code" string.
     * "200" posts a RefreshMessageBean on the default EventBus so subscribers can reload; any
     * other code goes to Tools.jumpLogin. A body that is not JSON or has no "code" only prints a
     * stack trace.
     */
    public void setAlarmReadAll(String dataId, String equipType) {
        NetUtilsTools.getService(true, (NetWorkService service) ->
                service.markAsReadForEquipAlarm(dataId, equipType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody read) {
                                String repont_String = null;
                                try {
                                    repont_String = read.string();
                                    JSONObject mJSONObject_repont = new JSONObject(repont_String);
                                    String code = mJSONObject_repont.getString("code");
                                    if (code.equals("200")) {
                                        EventBus.getDefault().post(new RefreshMessageBean());
                                    } else {
                                        Tools.jumpLogin(code);
                                    }

                                } catch (JSONException | IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
    }


    @Override
    protected void initData(String from, String end) {

        // A chosen range starts the fragment's search right away, with from and end passed as
        // given.
        fragment.searchByCondition(from, end);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, FRAG_EQUALARM);
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // When the cached flag is set, this pins landscape or portrait by isHorrisiton and returns
        // false. Otherwise it returns true and leaves the orientation unchanged.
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

    @Override
    public void saveInstanceDate(Bundle outState) {
        // Saves exactly the keys onCreate reads back. dateformat is left out because onCreate
        // always sets it again.
        outState.putString("equipmentTitle",equipment_title);
        outState.putInt("equipmentId",equipment_id);
        outState.putBoolean("fromJs",fromJs);
        outState.putBoolean("fromMessageAlarm",fromMessageAlarm);
        outState.putBoolean("isHorrisiton",isHorrisiton);
        outState.putString("projectId",projectId);
    }
}
