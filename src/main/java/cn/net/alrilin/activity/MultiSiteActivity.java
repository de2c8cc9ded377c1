/*
 * Turns a selected equipment entry into its full record: the entry's id is queried on the io
 * scheduler, the result arrives on the main thread, and a record with a non-null display opens
 * MultiCurrentDateActivity with the record and the entry's title. Every path the shown code
 * handles ends in finish().
 */
package cn.net.alrilin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.net.alrilin.bean.SelectEquipMentListBean;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 页面 jumpEquip 打开的设备页：按传来的 "selectEquipmente" 查到完整的设备记录后，
 * 以该设备打开 MultiCurrentDateActivity 并关闭自己；查询失败时直接关闭
 */
public class MultiSiteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectEquipMentListBean selectEquipment = (SelectEquipMentListBean) getIntent().getSerializableExtra("selectEquipmente");
        // With no extra there is no id to query, so the screen closes before any request is made.
        if (selectEquipment == null) {
            finish();
            return;
        }
        NetUtilsTools.getService(true, service -> service.getEquInfoById(selectEquipment.getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<EquipmentNew.DataBean.ListBean>() {
                    @Override
                    public void onSuccess(EquipmentNew.DataBean.ListBean equ) {
                        // 设备页需要 display 判断列表或组态页面
                        if (equ != null && equ.getDisplay() != null) {
                            Intent intent = new Intent(MultiSiteActivity.this, MultiCurrentDateActivity.class);
                            intent.putExtra("equ", equ);
                            // The name comes from the selected list entry, not from the fetched
                            // record.
                            intent.putExtra("equipmentName", selectEquipment.getTitle());
                            startActivity(intent);
                        }
                        // Called on both branches, so a null record or one without display closes
                        // the screen without opening anything.
                        finish();
                    }

                    @Override
                    public void onError(boolean isNetError) {
                        super.onError(isNetError);
                        finish();
                    }
                }));
    }
}
