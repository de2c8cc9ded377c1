package cn.net.alrilin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.EquipmentInfoNewActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.MultiHistoryListActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.SelectSingalsAdapter;
import cn.net.alrilin.bean.JsReportRowsBean;
import cn.net.alrilin.entity.EquipmentInfo;
import cn.net.alrilin.entity.EquipmentInfoList;
import cn.net.alrilin.entity.EquipmentInfoNew;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.utils.netUtils.ModelSubscriber;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;
import java.util.List;

public class JsToAndroid {

    String TAG = "JsToAndroid";
    WebView webview;
    ShowDataCetnerActivity showDataCetnerActivity;
    Context context;
    private EquipmentNew.DataBean.ListBean equ;
    MultiCurrentDateActivity activity;
    boolean isEGPage = false;

    @JavascriptInterface
    public void alarmPageBi(String projectId, String equipId) {
        projectJumpByMethod(projectId, equipId, "alarm", "");
    }

    /**
     * Looks up the project's equipment and jumps with the first entry only. A null or empty result
     * leaves the current page unchanged.
     */
    public void projectJumpByMethod(String projectId, String equipId, String method, String ids) {
        NetUtilsTools.getService(true,
                service -> service.queryProjectEquips(projectId, equipId)
                        .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<EquipmentNew>() {
                            @Override
                            protected void onSuccess(EquipmentNew equipmentNew) {
                                if (equipmentNew != null && equipmentNew.getData() != null
                                        && equipmentNew.getData().getList() != null
                                        && !equipmentNew.getData().getList().isEmpty()) {
                                    EquipmentNew.DataBean.ListBean listBean = equipmentNew.getData().getList().get(0);
                                    JumpUtils.newInstance()
                                            .jumpMethod(context, method, projectId, equipId, ids, listBean, false);
                                }
                            }
                        })));
    }

    @JavascriptInterface
    public void reportPage(final String equipmentId, String reportIds) {
        // A comma-separated id list is ignored, because the lookup below parses equipmentId as a
        // single integer.
        if (equipmentId.contains(","))return;
        Log.e(TAG, "reportIds --->" + reportIds);
        Log.e(TAG, "调用了reportPage() equipmentId=" + equipmentId);
        // The intent is built and started on the UI thread of the current host activity.
        Activity activity1 = isEGPage ?  activity : showDataCetnerActivity;
        activity1.runOnUiThread(() -> {

            Intent intent1 = new Intent(context, MultiHistoryListActivity.class);
            // A cached equipment is used directly. Otherwise the equipment info is fetched by id
            // before the page is opened.
            if (equ != null) {
                intent1.putExtra("equ", equ);
                // An empty reportIds is replaced with the literal "empty", so the extra is never
                // blank.
                intent1.putExtra("reportIds", TextUtils.isEmpty(reportIds) ? "empty" : reportIds);
                context.startActivity(intent1);
            } else {
                NetUtilsTools.getService(true,
                        service -> service.queryEquipementInto(Integer.parseInt(equipmentId))
                                .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<EquipmentInfoNew>() {
                    @Override
                    protected void onSuccess(EquipmentInfoNew equipmentInfoNew) {
                        if (equipmentInfoNew != null && equipmentInfoNew.getData() != null) {
                            EquipmentInfo equipmentInfo = equipmentInfoNew.getData().getInfo().get(0);
                            if (equipmentInfo != null) {
                                EquipmentInfoList equipmentInfoList = new EquipmentInfoList();
                                equipmentInfoList.setCode(equipmentInfoNew.getCode());

                                // The info list is wrapped together with the response code into an
                                // EquipmentInfoList for the intent.
                                List<EquipmentInfo> equipmentInfos = equipmentInfoNew.getData().getInfo();
                                if (equipmentInfos != null) {
                                    equipmentInfoList.setList(equipmentInfos);
                                    intent1.putExtra("equipmentInfo", equipmentInfoList);
                                    // The page starts only when the response has data and a
                                    // non-null info list.
                                    intent1.putExtra("reportIds", TextUtils.isEmpty(reportIds) ? "empty" : reportIds);
                                    activity1.startActivity(intent1);
                                }
                            }
                        }
                    }
                })));
            }
        });


    }

    @JavascriptInterface
    public void equipmentInfoPage(final String equipmentId) {
        if (equipmentId.contains(","))return;
        Activity activity1 = isEGPage ? activity : showDataCetnerActivity;
        activity1.runOnUiThread(() -> {

            Intent intent1 = new Intent(context, EquipmentInfoNewActivity.class);
            CacheTool.getBoolean(EmcpApplication.context, "true");

            if (equ != null) {
                intent1.putExtra("equ", equ);
                context.startActivity(intent1);
            } else {

                NetUtilsTools.getService(true,
                        service -> service.queryEquipementInto(Integer.parseInt(equipmentId))
                                .compose(NetUtilsTools.applayScheduler(new ModelSubscriber<EquipmentInfoNew>() {
                    @Override
                    protected void onSuccess(EquipmentInfoNew t) {
                        if (t != null && t.getData() != null) {
                            EquipmentInfo equipmentInfo = t.getData().getInfo().get(0);
                            if (equipmentInfo != null) {
                                EquipmentInfoList equipmentInfoList = new EquipmentInfoList();
                                equipmentInfoList.setCode(t.getCode());

                                List<EquipmentInfo> equipmentInfos = t.getData().getInfo();
                                if (equipmentInfos != null) {
                                    equipmentInfoList.setList(equipmentInfos);
                                    intent1.putExtra("equipmentInfo", equipmentInfoList);
                                    activity1.startActivity(intent1);
                                }
                            }
                        }
                    }
                })));
            }



        });


    }





    /**
     * 打开列选择对话框，勾选的列保存后回传给网页。
     */
    @JavascriptInterface
    public void openColumnSelector(String reportData, String type) {
        Log.e(TAG, "reportData->" + reportData+" type="+type);
        JsReportRowsBean jsReportRowsBean = new Gson().fromJson(reportData, JsReportRowsBean.class);
        jsReportRowsBean.getFlag();
        List<JsReportRowsBean.SelectedBean> allList = jsReportRowsBean.getAll();
        List<JsReportRowsBean.SelectedBean> selectList = jsReportRowsBean.getSelected();

        String keyName=jsReportRowsBean.getFlag();
        // Any cached value other than the "undefindkey" marker replaces the page's selected list,
        // so the last saved choice wins.
        String selectRows = CacheTool.getString(context, keyName);
        if (!selectRows.equals("undefindkey")){
            selectList=new Gson().fromJson(selectRows, new TypeToken<List<JsReportRowsBean.SelectedBean>>() {
            }.getType());
        }

        // When the page sends no columns, no dialog is opened.
        if (allList != null && allList.size() > 0) {
            if (selectList != null && selectList.size() > 0) {
                for (JsReportRowsBean.SelectedBean bean1 : selectList) {
                    for (int i = 0; i < allList.size(); i++) {
                        // Ids are compared with intValue(). Only the first column with a matching
                        // id is marked, and the checked state is kept on the allList items
                        // themselves, which the adapter then shows.
                        if (allList.get(i).getId().intValue() == bean1.getId().intValue()) {
                            JsReportRowsBean.SelectedBean bean = allList.get(i);
                            bean.setChecked(true);
                            break;
                        }
                    }

                }
            }
            for (JsReportRowsBean.SelectedBean sb : allList) {
                Log.e(TAG, sb.toString());
            }
            // For type "eg", the dialog opens on the EG page activity only when isEGPage is set.
            // In every other case it uses the data-center activity.
            Activity activity1 = type.equalsIgnoreCase("eg") ?  isEGPage ? activity : showDataCetnerActivity : showDataCetnerActivity ;
            activity1.runOnUiThread(() -> {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_signal, null);
                AlertDialog alertDialog = builder.setView(view).create();
                alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
                LinearLayout ll_select_all = view.findViewById(R.id.ll_select_all);
                ImageView iv_checked_signal = view.findViewById(R.id.iv_checked_signal);
                int count = 0;
                for (JsReportRowsBean.SelectedBean s : allList) {
                    if (s.isChecked()) count++;
                }
                // The select-all icon shows "yes" only when every column is checked.
                iv_checked_signal.setImageResource((allList.size() == count) ? R.drawable.mult_selecked_yes : R.drawable.mult_selecked_no);
                iv_cancel.setOnClickListener(v -> alertDialog.dismiss());
                RecyclerView recycler_selet_row = view.findViewById(R.id.recycler_selet_row);
                recycler_selet_row.setLayoutManager(new LinearLayoutManager(activity));
                SelectSingalsAdapter adapter = new SelectSingalsAdapter(R.layout.select_report_signals_lay, allList);
                recycler_selet_row.setAdapter(adapter);
                // Flips one row, then recounts the checked rows so the select-all icon stays in
                // step with the list.
                adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                    JsReportRowsBean.SelectedBean s_sn = adapter.getData().get(position);
                    s_sn.setChecked(!s_sn.isChecked());
                    adapter.notifyItemChanged(position);
                    int count1 = 0;
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            count1++;
                        }
                    }
                    iv_checked_signal.setImageResource((allList.size() == count1) ? R.drawable.mult_selecked_yes : R.drawable.mult_selecked_no);

                });
                ll_select_all.setOnClickListener(v -> {
                    int count2 = 0;
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            count2++;
                        }
                    }
                    // Select-all works as a toggle. When all columns are checked it clears them
                    // all, otherwise it checks them all.
                    if ((allList.size() == count2)) {
                        iv_checked_signal.setImageResource(R.drawable.mult_selecked_no);
                        setChecedState(false, allList);

                    } else {
                        iv_checked_signal.setImageResource(R.drawable.mult_selecked_yes);
                        setChecedState(true, allList);

                    }
                    adapter.notifyDataSetChanged();
                });

                Button bt_commit = view.findViewById(R.id.bt_commit);
                bt_commit.setOnClickListener(v -> {

                    String cmd = "setColumn" + jsReportRowsBean.getFlag();
                    List<JsReportRowsBean.SelectedBean> sure = new ArrayList<>();
                    String string = "";
                    for (JsReportRowsBean.SelectedBean s : allList) {
                        if (s.isChecked()) {
                            string += s.getId().intValue() + ",";
                            sure.add(s);
                        }

                    }
                    Gson gson = new Gson();
                    String surceString = gson.toJson(sure);
                    // Stores the checked beans under the flag key. The next time this flag is
                    // opened, the lookup above restores them in place of the page's own selection.
                    // The save happens even when the WebView call is skipped.
                    CacheTool.setString(context,keyName,surceString);

                    // Drops the trailing comma, so "3,7," becomes "3,7". When nothing is checked,
                    // the empty string is sent.
                    if (string.contains(",")) {
                        string = string.substring(0, string.lastIndexOf(","));
                    }

                    // The callback name is built from the page-supplied flag, so it is checked
                    // before being spliced into the URL. The argument itself holds only digits and
                    // commas; ids 3 and 7 send javascript:setColumnA1('3,7').
                    if (webview != null && isJsIdentifier(cmd)) {
                        final String send = "javascript:" + cmd + "('" + string + "')";
                        Log.e(TAG, "send = " + send);
                        webview.loadUrl(send);

                    }
                    alertDialog.dismiss();
                });


            });

        }


    }


    /**
     * Accepts a name only when its first character can start a Java identifier and every later one
     * can continue it, so the name can be placed before "(" in a javascript: URL without adding
     * further code. For example, "setColumnA1" passes, while "setColumnA1();x" and an empty string
     * fail.
     */
    private static boolean isJsIdentifier(String name) {
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every item in datas to the same checked state. The caller refreshes the adapter
     * afterwards.
     */
    public void setChecedState(boolean setSelect, List<JsReportRowsBean.SelectedBean> datas) {
        for (JsReportRowsBean.SelectedBean s : datas) {
            s.setChecked(setSelect);
        }

    }


}
