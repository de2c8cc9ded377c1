/*
 * Shows one Equipment's alarm records in a date-searchable screen by hosting AlarmFragmentNew.
 * onCreate restores the equipment from saved state or the intent. It hands it and a date format to
 * the fragment and sets page flag "3" before super.onCreate runs. initHead also marks all of the
 * equipment's alarms as read on the server. Each date range chosen is passed to the fragment's
 * searchByCondition.
 */
package cn.net.alrilin.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.DateSearchActivity;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.fragment.AlarmFragmentNew;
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

public class AlarmDataActivity  extends DateSearchActivity{
    private  Equipment equ;
    public static final String FRAG_EQUALARM = "frag_equalarm";
    private  AlarmFragmentNew fragment;
    private String dateformat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent, so a recreated screen keeps the same equipment;
        // saveInstanceDate writes the same "equ" key.
        if (savedInstanceState != null){
            equ = (Equipment) savedInstanceState.getSerializable("equ");
        }else{
            equ = (Equipment) getIntent().getSerializableExtra("equ");
        }
        fragment = new  AlarmFragmentNew();
        fragment.setEqu(equ);
         // Timestamp pattern the fragment uses for the start and end times.
         dateformat ="yyyy-MM-dd HH:mm:ss";
        fragment.setDateformat(dateformat);
        setPageFlag("3");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initHead() {
        head_right.setVisibility(View.VISIBLE);
        head_title.setText(equ.getEquipName().toString());
        /**
         * 告警记录一键已读功能
         */
        setAlarmReadAll(equ.getId()+"","gm");
        super.initHead();
    }

    @Override
    protected void initData(String startTime, String endTie) {
        fragment.searchByCondition(startTime,endTie);
    }

    /**
     * 告警记录一键已读功能
     */
    public void setAlarmReadAll(String data_id,String equipType){
        // The request runs on the io scheduler and the response is handled on the main thread.
        // Code "200" posts RefreshMessageBean on EventBus, and any other code is passed to
        // Tools.jumpLogin. Read or parse errors are only printed.
        NetUtilsTools.getService(true, (NetWorkService service) ->
                service.markAsReadForEquipAlarm(data_id,equipType).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String resl = "";
                        try {
                            resl = responseBody.string();
                            JSONObject js = new JSONObject(resl);
                            String code = js.getString("code");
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
    public void setFargment(FragmentTransaction tr) {
        // The fragment goes into contentframe under the FRAG_EQUALARM tag, replacing whatever was
        // there.
        tr.replace(R.id.contentframe,fragment,FRAG_EQUALARM);
    }

    @Override
    public void saveInstanceDate(Bundle outState) {
        outState.putSerializable("equ",equ);
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        // When the cached boolean under key "true" is set, the screen is locked to portrait and
        // landscape support is reported off; otherwise it is reported on.
        if(CacheTool.getBoolean(this, "true")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;

    }

}
