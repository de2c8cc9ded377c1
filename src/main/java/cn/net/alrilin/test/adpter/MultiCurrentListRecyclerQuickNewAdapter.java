/*
 * Shows a device's signals as RecyclerView rows and lets the user write new values back to the
 * device. convert does a full bind of a row. convertPayloads does a lighter rebind for rows that
 * setValueObject and setAlarmJSONArray notify with a payload. Both go through setErrorInfo,
 * setWritStateShow, setBooleanLayShow and setArmAlert. Boolean rows write through a pair of tick
 * options and other rows through an input dialog; every accepted write reaches writeSignalString,
 * which sends it and hands the returned uuid to waitWritCallBackResult to poll once a second. The
 * fields selectedId, OldselectedId, showInfor and valueBeforeWrite carry the state of the current
 * write across these callbacks, and equ stays null until setEquipment is called.
 */
package cn.net.alrilin.test.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.alrilin.R;
import cn.net.alrilin.ToolClass.XCRoundImageView;
import cn.net.alrilin.activity.ChartCurrentActivity;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.entity.EquipmentNew;
import cn.net.alrilin.entity.Signal;
import cn.net.alrilin.entity.WriteCallBackBean;
import cn.net.alrilin.entity.WriteResult;
import cn.net.alrilin.pager.MultiCurrentListPager;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.utils.popUtils.AlertDialogUtils;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;
import cn.net.alrilin.widget.MyToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiCurrentListRecyclerQuickNewAdapter extends BaseQuickAdapter<Signal.DataBean, BaseViewHolder> {
    /**
     * Device the signals belong to, set only by setEquipment. The write permission check
     * (PublicTool.hasWritePermission) and the chart Intent both read it, so it should be set
     * before rows can be clicked.
     */
    private EquipmentNew.DataBean.ListBean equ;
    /**
     * Signal ids kept as strings, with the text "null" meaning none. selectedId becomes the id
     * being written in writeSignalString. OldselectedId takes its value when a poll completes, so
     * that the next write can rebind and hide the previous row's result text.
     */
    private String selectedId = "null", OldselectedId = "null";
    /**
     * Result text shown under the selected row. The write callbacks set it, setWritStateShow and
     * onComplete cut it to 10 characters plus "...", and MyRunnable empties it.
     */
    String showInfor = "";
    /**
     * Value a boolean row held before the current write, restored when the write does not succeed.
     */
    private String valueBeforeWrite;
    /**
     * Delay in milliseconds before the write result is hidden: 30 * 1000 = 30000 ms, which is 30
     * seconds.
     */
    private static final int CLEARWRITESTATETIME = 30 * 1000;
    private int NumberTextSize = 18;
    Context context;
    /**
     * Passed to Tools.checkWriteFormula, which checks an input against the signal's write formula
     * and returns its answer through a callback.
     */
    private WebView webview_computed;
    /**
     * The cast makes the constructor throw ClassCastException when the context is not a
     * MultiCurrentDateActivity. Online state, offline write support and equipmentInfo are all read
     * through this reference.
     */
    MultiCurrentDateActivity activity;
    private final Resources resources;
    /**
     * Created in the constructor from the activity's main looper, not taken from the handler
     * argument. The delayed polls and MyRunnable therefore run on the UI thread and can touch
     * views and notify the adapter.
     */
    private Handler handler;
    /**
     * One shared instance. Because of that, handler.removeCallbacks(runnable) can cancel a pending
     * hide before a new one is posted.
     */
    private MyRunnable runnable;
    /**
     * May be null. When it is set, jumpChartCurrentClass calls it just before starting the chart
     * activity.
     */
    private onClickCurrentLineListener lineListener;

    public void setList(List<Signal.DataBean> curentList) {
    }

    public void setThread(Thread currentThread) {
    }

    public void setPage(MultiCurrentListPager multiCurrentListPager) {
    }

    /**
     * Callback that jumpChartCurrentClass fires before it opens the chart screen for a non-string
     * signal.
     */
    public interface onClickCurrentLineListener {
        void clickCurentLine();
    }

    /**
     * Built once from the context. setArmAlert uses it to check the "monitor_multi_designer_alarm"
     * auth before it shows the alarm corner.
     */
    private final AuthsTools authsTools;

    public MultiCurrentListRecyclerQuickNewAdapter(int layoutResId, List<Signal.DataBean> data, Context context,
                                                   WebView wichdMobuleView, Handler handler, MultiCurrentListRecyclerQuickNewAdapter.onClickCurrentLineListener lineListener) {
        // BaseQuickAdapter keeps the given list as getData(). setValueObject, setAlarmJSONArray
        // and the write callbacks all change items in that same list by index or id.
        super(layoutResId, data);
        this.context = context;
        this.webview_computed = wichdMobuleView;
        activity = (MultiCurrentDateActivity) context;
        resources = context.getResources();
        this.handler = new Handler(activity.getMainLooper());
        this.lineListener = lineListener;
        runnable = new MyRunnable();
        authsTools = new AuthsTools(context);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, Signal.DataBean item, List<Object> payloads) {
        if (payloads != null) {
            TextView list_signal_item_time = helper.getView(R.id.list_signal_item_time);
            list_signal_item_time.setText(item.getTime());
            XCRoundImageView list_signal_item_img_corner = helper.getView(R.id.list_signal_item_img_corner);
            LinearLayout ll_not_get_data = helper.getView(R.id.ll_not_get_data);
            TextView tv_err_info = helper.getView(R.id.tv_err_info);
            setErrorInfo(item, ll_not_get_data, tv_err_info);

            TextView list_signal_item_writ = helper.getView(R.id.list_signal_item_writ);
            setWritStateShow(item, list_signal_item_writ);

            // 枚举值展示
            setBooleanLayShow(helper, item, list_signal_item_writ);

            setArmAlert(helper, item);
        }
    }


    /**
     * The hide step for OldselectedId runs first and the selectedId step second. After a poll
     * completes both ids are equal, so the second step wins and the row keeps showing its result.
     */
    private void setWritStateShow(Signal.DataBean item, TextView list_signal_item_writ) {
        if (OldselectedId.equals("" + item.getId())) {
            list_signal_item_writ.setText("");
            list_signal_item_writ.setVisibility(View.GONE);
        }

        // Only the row being written shows the text. Every other row, including recycled views, is
        // set to GONE here.
        if ((selectedId).equals("" + item.getId())) {

            Log.e(TAG, "getView: 可见状态");
            list_signal_item_writ.setVisibility(View.VISIBLE);
            // Example: a 14-character message keeps its first 10 characters and gains "...", so
            // the label is 13 characters long. The field itself is rewritten too, so later binds
            // show the shortened text.
            if (showInfor != null && showInfor.length() > 10)
                showInfor = showInfor.substring(0, 10) + "...";
            list_signal_item_writ.setText(showInfor == null ? "" : showInfor);
            // Green only when the text equals the write_success string exactly. Any other message,
            // including an empty one, is shown in red.
            if (!context.getString(R.string.write_success).equals(showInfor)) {
                list_signal_item_writ.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                list_signal_item_writ.setTextColor(context.getResources().getColor(R.color.green_writ_sucess));
            }
        } else {
            list_signal_item_writ.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the size to 14 sp whatever the text is. It is called on both tick labels after they are
     * filled.
     */
    public void setTypeTextSize(TextView tv) {
        String text = tv.getText().toString().trim();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Colors the row by alarm state. Both branches set every color they touch because row views
     * are recycled and would otherwise keep another signal's colors.
     */
    private void setArmAlert(BaseViewHolder helper, Signal.DataBean item) {
        TextView list_signal_item_value =
                (TextView) helper.getView(R.id.list_signal_item_value);//显示值和单位或者枚举值文字
        TextView tv_selected_on = helper.getView(R.id.tv_selected_on);
        TextView tv_selected_off = helper.getView(R.id.tv_selected_off);
        TextView tv_only_show = helper.getView(R.id.tv_only_show);

        ImageView list_signal_item_img_corner =
                (ImageView) helper.getView(R.id.list_signal_item_img_corner);//新增角

        /*===============================判断角是否显示条件========================================*/
        if (item.getArmCount() > 0 && authsTools.hasAuth("monitor_multi_designer_alarm")) { //如果有报警则显示设计报警
            list_signal_item_img_corner.setVisibility(View.VISIBLE);
            // For a boolean row, only the tick label that matches the current value turns red. A
            // value other than "1" or "0" leaves the colors of both labels as they were.
            if (item.getDataType().equals("boolean")) {
                tv_only_show.setTextColor(context.getResources().getColor(R.color.red));
                if (item.getValue() != null) {
                    if (item.getValue().equals("1")) {
                        tv_selected_on.setTextColor(context.getResources().getColor(R.color.red));
                        tv_selected_off.setTextColor(context.getResources().getColor(R.color.color_484848));
                    } else if (item.getValue().equals("0")) {
                        tv_selected_off.setTextColor(context.getResources().getColor(R.color.red));
                        tv_selected_on.setTextColor(context.getResources().getColor(R.color.color_484848));
                    }
                }
            } else {
                list_signal_item_value.setTextColor(context.getResources().getColor(R.color.red));
            }
        } else {
            list_signal_item_img_corner.setVisibility(View.GONE);
            if (item.getDataType().equals("boolean")) {
                tv_only_show.setTextColor(context.getResources().getColor(R.color.color_2F6BD5));
                tv_selected_on.setTextColor(context.getResources().getColor(R.color.color_484848));
                tv_selected_off.setTextColor(context.getResources().getColor(R.color.color_484848));
            } else {
                list_signal_item_value.setTextColor(context.getResources().getColor(R.color.color_2F6BD5));
            }
        }
    }

    /**
     * Builds either the two-option boolean view or the value view with its edit button. It then
     * attaches the tick click handlers for every row, even though they can only be reached on
     * boolean rows where ll_on and ll_off are visible.
     */
    private void setBooleanLayShow(final BaseViewHolder helper, final Signal.DataBean item, final TextView list_signal_item_writ) {

        LinearLayout ll_bit_select_lay = helper.getView(R.id.ll_bit_select_lay);//布尔类型包裹

        LinearLayout ll_on = helper.getView(R.id.ll_on);// 开关类型 on
        final ImageView iv_selected_on = helper.getView(R.id.iv_selected_on);// 开关类型 on
        TextView tv_selected_on = helper.getView(R.id.tv_selected_on);// 开关类型 on 枚举值
        LinearLayout ll_off = helper.getView(R.id.ll_off);// 开关类型 off
        final ImageView iv_selected_off = helper.getView(R.id.iv_selected_off);//开关类型 off
        TextView tv_selected_off = helper.getView(R.id.tv_selected_off);// 开关类型 off 枚举值

        TextView tv_only_show = helper.getView(R.id.tv_only_show);// 仅展示
        LinearLayout list_signal_item_value_layout = helper.getView(R.id.list_signal_item_value_layout);//展示数据类型的包裹
        // Data type strings are compared exactly. "boolean" takes this branch, and every other
        // type, "string" included, goes to the value layout.
        if (item.getDataType().equals("boolean")) {//bit

            ll_bit_select_lay.setVisibility(View.VISIBLE);
            list_signal_item_value_layout.setVisibility(View.GONE);

            // Default labels, which a signal map whose value equals 1 or 0 replaces below.
            tv_selected_on.setText("1");
            tv_selected_off.setText("0");
            //bit 枚举值设置
            String value = "-N/A-";
            // Picks the display text for a boolean row. It is the text of the first map whose
            // value numerically equals the row value, so "1.0" matches a map value of "1". If no
            // map matches, the raw value is used. A value that is not a number counts as no match.
            if (item.getSignalMaps() != null && item.getSignalMaps().size() > 0) {

                for (int i = 0; i < item.getSignalMaps().size(); i++) {

                    if (item.getValue() != null) {
                        if (Tools.sameNumber(item.getSignalMaps().get(i).getSignalValue(), item.getValue())) {
                            value = (item.getSignalMaps().get(i).getSignalText());
                            break;
                        } else {
                            value = (item.getValue());
                        }
                    }
                }

                // Example: a map with value "1" and text "Running" (7 characters) shows
                // "Runnin..." and gets a long-press that opens the full text in showParamName. A
                // text of 6 characters or fewer is shown whole and gets no long-press.
                for (int i = 0; i < item.getSignalMaps().size(); i++) {
                    if (item.getSignalMaps().get(i).getSignalValue() != null && Tools.sameNumber(item.getSignalMaps().get(i).getSignalValue(), "1")) {
                        String textOn = item.getSignalMaps().get(i).getSignalText();
                        if (textOn.length() > 6) {
                            tv_selected_on.setText(textOn.substring(0, 6) + "...");
                            tv_selected_on.setOnLongClickListener((view) -> {
                                if (!(tv_selected_on.getText().toString().trim().length() > 6))
                                    return true;
                                showParamName(textOn);
                                return true;
                            });
                        } else {
                            tv_selected_on.setText(textOn);
                        }
                    }
                    if (item.getSignalMaps().get(i).getSignalValue() != null && Tools.sameNumber(item.getSignalMaps().get(i).getSignalValue(), "0")) {
                        String textOff = item.getSignalMaps().get(i).getSignalText();
                        if (textOff.length() > 6) {
                            tv_selected_off.setText(textOff.substring(0, 6) + "...");
                            tv_selected_off.setOnLongClickListener((view) -> {
                                if (!(tv_selected_off.getText().toString().trim().length() > 6))
                                    return true;
                                showParamName(textOff);
                                return true;
                            });
                        } else {
                            tv_selected_off.setText(textOff);
                        }
                    }
                }
            } else {
                // With no maps, the labels stay "1" and "0" and the shown value is the raw value.
                // It stays "-N/A-" when the value is null.
                tv_selected_on.setText("1");
                tv_selected_off.setText("0");
                if (item.getValue() != null) {
                    value = item.getValue();
                }
            }

            //bit 仅展示还是可操作视图
            if (!(item.getPrivilege().equals("2") || item.getPrivilege().equals("4")) || !getPagePmsnPermission(item)) { //读写权限
                ll_off.setVisibility(View.GONE);
                ll_on.setVisibility(View.GONE);
                tv_only_show.setVisibility(View.VISIBLE);
                if (item.getValue() == null) {//无值时
                    tv_only_show.setText(value);
                } else {
                    Object unit = (item.getUnit());
                    if (unit != null) {
                        String unitText = unit.toString();
                    }
                    tv_only_show.setText(value);
                }
            } else {
                // These are the views' own LayoutParams objects changed in place, so each branch
                // below sets both sizes to undo what a recycled row may have left.
                LinearLayout.LayoutParams iv_selected_onLp = (LinearLayout.LayoutParams) iv_selected_on.getLayoutParams();
                LinearLayout.LayoutParams iv_selected_offLp = (LinearLayout.LayoutParams) iv_selected_off.getLayoutParams();

                // No value yet. When offline writes are allowed the ticks stay clickable at their
                // natural size. Otherwise both are drawn with the no_data_bit_show image at 20 dp
                // square.
                if (item.getValue() == null) {//无值时
                    if (activity.isSupportOfflineWrite()) {// 离线可写
                        iv_selected_onLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        iv_selected_onLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        iv_selected_offLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        iv_selected_offLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        ll_off.setVisibility(View.VISIBLE);
                        ll_on.setVisibility(View.VISIBLE);
                        tv_only_show.setVisibility(View.GONE);
                        if (PublicTool.isNotBlank(item.getValue()) && item.getValue().equals("1")) {
                            iv_selected_on.setImageResource(R.drawable.check_selected);
                            iv_selected_off.setImageResource(R.drawable.check_normal);
                        } else if (PublicTool.isNotBlank(item.getValue()) && item.getValue().equals("0")) {
                            iv_selected_on.setImageResource(R.drawable.check_normal);
                            iv_selected_off.setImageResource(R.drawable.check_selected);
                        } else {
                            iv_selected_on.setImageResource(R.drawable.check_normal);
                            iv_selected_off.setImageResource(R.drawable.check_normal);
                        }
                    } else {
                        int iv_width = Tools.dip2px(context, 20);
                        ll_off.setVisibility(View.VISIBLE);
                        ll_on.setVisibility(View.VISIBLE);
                        tv_only_show.setVisibility(View.GONE);
                        iv_selected_onLp.width = iv_width;
                        iv_selected_onLp.height = iv_width;
                        iv_selected_offLp.width = iv_width;
                        iv_selected_offLp.height = iv_width;
                        iv_selected_on.setImageResource(R.drawable.no_data_bit_show);
                        iv_selected_off.setImageResource(R.drawable.no_data_bit_show);
                    }
                } else {
                    iv_selected_onLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    iv_selected_onLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    iv_selected_offLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    iv_selected_offLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    ll_off.setVisibility(View.VISIBLE);
                    ll_on.setVisibility(View.VISIBLE);
                    tv_only_show.setVisibility(View.GONE);
                    if (item.getValue().equals("1")) {
                        iv_selected_on.setImageResource(R.drawable.check_selected);
                        iv_selected_off.setImageResource(R.drawable.check_normal);
                    } else if (item.getValue().equals("0")) {
                        iv_selected_on.setImageResource(R.drawable.check_normal);
                        iv_selected_off.setImageResource(R.drawable.check_selected);
                    }
                }
            }
            setTypeTextSize(tv_selected_on);
            setTypeTextSize(tv_selected_off);
        } else {//for other show its value
            ll_bit_select_lay.setVisibility(View.GONE);
            list_signal_item_value_layout.setVisibility(View.VISIBLE);
            TextView list_signal_item_value = helper.getView(R.id.list_signal_item_value);
            setParamValue(item, list_signal_item_value);
            LinearLayout list_signal_item_edit = helper.getView(R.id.list_signal_item_edit);
            LinearLayout ll_show_value_unit = helper.getView(R.id.ll_show_value_unit);//整个value layout 包裹
            ll_show_value_unit.setClickable(true);
            //如果数据 后台数据权限为可读可写，且当前设备用户具有写权限 ，则可以改变数据 ；否则不做处理
            if ((item.getPrivilege().equals("2") || item.getPrivilege().equals("4")) && PublicTool.hasWritePermission(context, equ) && getPagePmsnPermission(item)) {//读写权限
                list_signal_item_value_layout.setMinimumWidth(Tools.dip2px(context, 150));
                list_signal_item_edit.setVisibility(View.VISIBLE);
                list_signal_item_value_layout.setBackgroundResource(R.drawable.radius_gray_border_3);
            } else {
                list_signal_item_value_layout.setMinimumWidth(Tools.dip2px(context, 20));
                list_signal_item_edit.setVisibility(View.GONE);
                list_signal_item_value.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                list_signal_item_value_layout.setBackgroundResource(R.color.white);
            }
            inputNumberWeiget(helper, item, list_signal_item_writ, list_signal_item_value, list_signal_item_edit, ll_show_value_unit);
        }

        // bit选项点击事件处理
        ImageView finalIv_selected_on = iv_selected_on;
        ImageView finalIv_selected_off = iv_selected_off;
        // Order of checks: offline with no offline write shows rw_offline. Next, missing write
        // permission shows have_no_write_permission. Next, an error code other than "200" shows
        // that code's text unless offline writes are allowed. Otherwise the confirm dialog opens
        // with the value "0".
        ll_off.setOnClickListener(view -> {//点击写值
            if (!activity.equipmentIsOnline()
                    && !activity.isSupportOfflineWrite()) {//设备离线允许写
                showEorreInfoAlert("", false, R.string.rw_offline);
            } else if (PublicTool.hasWritePermission(context, equ)){
                String errorCode = (item.getErrorCode());
                if (errorCode.equals("200") || activity.isSupportOfflineWrite()) {
                    // getAdapterPosition is read at click time, so the position matches the row's
                    // current place in the list and not the place it had when it was bound.
                    writeBiteParamAlert(item, "" + item.getId(), R.string.write_bite_value, "0", finalIv_selected_on, finalIv_selected_off, list_signal_item_writ, helper.getAdapterPosition());
                } else {
                    showEorreInfoAlert(errorCode, true, -1);
                }
            } else {
                showEorreInfoAlert("", false, R.string.have_no_write_permission);
            }
        });
        ll_on.setOnClickListener(view -> {
            if (!activity.equipmentIsOnline()
                    && !activity.isSupportOfflineWrite()) {//设备离线允许写
                showEorreInfoAlert("", false, R.string.rw_offline);
            } else if (PublicTool.hasWritePermission(context, equ)){
                String errorCode = (item.getErrorCode());
                if (errorCode.equals("200") || activity.isSupportOfflineWrite()) {
                    // Same checks as the off option, but this one asks to write "1".
                    writeBiteParamAlert(item, "" + item.getId(), R.string.write_bite_value, "1", finalIv_selected_on, finalIv_selected_off, list_signal_item_writ, helper.getAdapterPosition());
                } else {
                    showEorreInfoAlert(errorCode, true, -1);
                }
            } else {
                showEorreInfoAlert("", false, R.string.have_no_write_permission);
            }
        });
    }

    /**
     * 数字类型输入框写值
     *
     * @param helper
     * @param item
     */
    private void inputNumberWeiget(final BaseViewHolder helper, final Signal.DataBean item, final TextView list_signal_item_writ, TextView list_signal_item_value, LinearLayout list_signal_item_edit, LinearLayout ll_show_value_unit) {
        // The edit button is the only entry to the input dialog. ll_show_value_unit is made
        // clickable in setBooleanLayShow but gets no handler here.
        list_signal_item_edit.setOnClickListener(view -> inputNumber(item, list_signal_item_writ, helper));//写值图片
    }

    /**
     * 数字类型 wirt string 的方法
     */
    private void inputNumber(final Signal.DataBean item, final TextView list_signal_item_writ, final BaseViewHolder helper) {
        // The dialog opens only when the error code is "200" or offline writes are allowed.
        // Otherwise the error text for the code is shown. getErrorCode must not be null, because
        // equals is called on it.
        String errorCode = (item.getErrorCode());
        Log.e(TAG, "dateType = " + item.getDataType());
        Log.e(TAG, "value = " + item.getValue());
        if (errorCode.equals("200") || activity.isSupportOfflineWrite()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_writting_string, null);
            AlertDialog customDialog = builder.setView(view).create();
            // An empty BitmapDrawable makes the window background see-through, so only the
            // inflated layout's own background shows.
            customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
            TextView signal_name = view.findViewById(R.id.signal_name);
            signal_name.setText(item.getTitle());//数据名
            final LinearLayout ll_progress_input = view.findViewById(R.id.ll_progress_input);
            LinearLayout ll_close_wirt_string_view = view.findViewById(R.id.ll_close_wirt_string_view);
            ll_close_wirt_string_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });//点击事件
            EditText signal_new_value = (EditText) view.findViewById(R.id.signal_new_value);//输入框
            EditText signal_new_value2 = (EditText) view.findViewById(R.id.signal_new_value2);//字符串输入框输入框
            // Blocks emoji in the string input, with 80 passed as the limit argument. String rows
            // use this field and all other types use signal_new_value.
            Tools.forbidEmojiEditText(signal_new_value2, 80);
            if (item.getDataType().equalsIgnoreCase("string")) {
                signal_new_value.setVisibility(View.GONE);
                signal_new_value2.setVisibility(View.VISIBLE);
            } else {
                signal_new_value.setVisibility(View.VISIBLE);
                signal_new_value2.setVisibility(View.GONE);
            }
            int scale = item.getScale();
            // The hint shows the current value. For long it is shown raw. For float, double or any
            // row with a formula it goes through saveScalePoint with the row's scale. Other
            // non-string types use saveScalePointNew, and strings are shown raw.
            if (!item.getDataType().equalsIgnoreCase("string") && (item.getDataType().equals("long") || item.getDataType().equals("float") || item.getDataType().equals("double") || !Tools.isEmpty(item.getFormula()))) {//根据类型，四舍五入
                signal_new_value.setHint(item.getDataType().equals("long") ? item.getValue() : Tools.saveScalePoint(item.getValue(), scale));
                signal_new_value2.setHint(item.getDataType().equals("long") ? item.getValue() : Tools.saveScalePoint(item.getValue(), scale));
            } else {
                if (item.getDataType().equalsIgnoreCase("string")) {
                    signal_new_value.setHint(item.getValue());
                    signal_new_value2.setHint(item.getValue());
                } else {
                    signal_new_value.setHint(Tools.saveScalePointNew(item.getValue(), scale));
                    signal_new_value2.setHint(Tools.saveScalePointNew(item.getValue(), scale));
                }
            }
            TextView signal_unit = (TextView) customDialog.findViewById(R.id.signal_unit);//单位
            if (item.getUnit() != null) {
                signal_unit.setText((item.getUnit()).toString());
            }
            TextView signal_note = view.findViewById(R.id.signal_note);//提示弹框(展示范围)
            if (item.getNote() != null && !item.getNote().isEmpty()) {
                signal_note.setText(context.getResources().getString(R.string.note_text) + " " + item.getNote());
                signal_note.setVisibility(View.VISIBLE);
            } else {
                signal_note.setVisibility(View.GONE);
            }
            Button signal_renew = (Button) view.findViewById(R.id.signal_renew);
            Button signal_commit = (Button) view.findViewById(R.id.signal_commit);
            signal_renew.setOnClickListener(view1 -> customDialog.dismiss());
            // Commit order: empty input is refused first. Then the online check is made again, at
            // submit time. Non-string input must pass Tools.isNumber before it is parsed, and
            // string input is written unchanged.
            signal_commit.setOnClickListener(view1 -> {
                String dateType = item.getDataType();
                Log.e("点击副本", "dataType=" + dateType);
                EditText editText = dateType.equalsIgnoreCase("string") ? signal_new_value2 : signal_new_value;
                String inputNewValue = (editText.getText().toString().trim());
                if (inputNewValue.isEmpty()) {//输入框为空
                    MyToast.show2(R.string.rw_no_input);
                } else {
                    if (!activity.equipmentIsOnline() && !activity.isSupportOfflineWrite()) {//设备离线允许写
                        MyToast.show2(R.string.rw_offline);
                        return;
                    }
                    if (!item.getDataType().equalsIgnoreCase("string")) { // wirt number
                        if (!Tools.isNumber(inputNewValue)) {//输入的非数字
                            MyToast.show2(R.string.rw_input_number);
                            return;
                        }
                        double inputNumber = Double.parseDouble(inputNewValue);//转double
                        writeSignalNumber(item, ll_progress_input, inputNumber, inputNewValue, list_signal_item_writ, helper.getAdapterPosition(), customDialog);
                    } else {//wirt string 数据直接写值
                        if (item.getDataType().equalsIgnoreCase("string")) {
                            writeSignalString("" + item.getId(), inputNewValue, list_signal_item_writ, helper.getAdapterPosition(), item.getDataType(), customDialog, ll_progress_input);
                        }
                    }
                }
            });
        } else {
            showEorreInfoAlert(errorCode, true, -1);
        }
    }

    /**
     * Checks a numeric input before writing it. With a write formula, the formula check decides
     * and shows its own message. Without one, the limits come from the item or from the type's
     * defaults and go to checkNumberWithUpperAndLower.
     */
    private void writeSignalNumber(Signal.DataBean item, LinearLayout ll_progress_input, double inputNumber, String inputNewValue, TextView list_signal_item_writ, int postion, AlertDialog customDialog) {
        String py_string_upper = "", py_string_lower = "";
        String upperLimit;//上限
        String lowerLimit;//下限
        //wrap计算公式的高级表达式处理
        if (!Tools.isEmpty(item.getWriteFormula())) {//有计算公式
            if (item.getUpperLimit() == null) upperLimit = "";
            else upperLimit = item.getUpperLimit().toString();
            if (item.getLowerLimit() == null) lowerLimit = "";
            else lowerLimit = item.getLowerLimit().toString();
            // The callback runs later. On success it shows the progress and writes the original
            // input text; on failure it shows the message resData returns. The dialog stays open
            // in both cases.
            Tools.checkWriteFormula(webview_computed, item.getWriteFormula(), inputNewValue, item.getDataType(), upperLimit, lowerLimit, (result, resData, resultCode) -> {
                if (result) {
                    ll_progress_input.setVisibility(View.VISIBLE);
                    writeSignalString("" + item.getId(), inputNewValue, list_signal_item_writ, postion, item.getDataType(), customDialog, ll_progress_input);
                } else {
                    MyToast.showToastEveryGray(context, resData);
                }
            });
        } else {// 无计算公式
            // Type defaults for the value range. Example: "unshort" gets upper "65535" and keeps
            // lower "0". "short" gets -32768 to 32767. A type not listed here gets empty bounds.
            String py_string_default_upper = "0", py_string_default_lower = "0";
            if (item.getDataType().equals("byte")) {
                py_string_default_upper = "127";
                py_string_default_lower = "-128";
            } else if (item.getDataType().equals("unbyte")) {
                py_string_default_upper = "255";
            } else if (item.getDataType().equals("short")) {
                py_string_default_upper = "32767";
                py_string_default_lower = "-32768";
            } else if (item.getDataType().equals("unshort")) {
                py_string_default_upper = "65535";
            } else if (item.getDataType().equals("int")) {
                py_string_default_upper = "2147483647";
                py_string_default_lower = "-2147483648";
            } else if (item.getDataType().equals("unint")) {
                py_string_default_upper = "4294967295";
            } else if (item.getDataType().equals("long") || item.getDataType().equals("float") || item.getDataType().equals("double")) {
                py_string_default_upper = "1000000000000";//10的12次方
                py_string_default_lower = "-" + py_string_default_upper;
            } else {
                py_string_default_upper = "";
                py_string_default_lower = "";
            }
            //整数才提示
            if (item.getDataType().equals("byte") || item.getDataType().equals("unbyte") || item.getDataType().equals("short") || item.getDataType().equals("unshort") || item.getDataType().equals("int") || item.getDataType().equals("unint") || item.getDataType().equals("long")) {//整形
                if (inputNewValue.contains(".")) {//int
                    MyToast.showToastEveryGray(context, R.string.input_all_number);
                    return;
                }
            }
            // An item bound replaces the type default on its own side. Example: a short row with
            // upper limit "100" and no lower limit is checked against -32768 to 100. With both
            // item limits present, both are used.
            if (item.getUpperLimit() != null && !TextUtils.isEmpty(item.getUpperLimit().toString()) || item.getLowerLimit() != null && !TextUtils.isEmpty(item.getLowerLimit().toString())) {//2p :后台有上限/下限时
                if (item.getUpperLimit() != null && !TextUtils.isEmpty(item.getUpperLimit().toString()) && (item.getLowerLimit() == null || TextUtils.isEmpty(item.getLowerLimit().toString()))) {//有上限  但是 无下限
                    py_string_lower = py_string_default_lower;
                    py_string_upper = item.getUpperLimit().toString();
                    checkNumberWithUpperAndLower(item, ll_progress_input, inputNumber, inputNewValue, list_signal_item_writ, postion, customDialog, py_string_lower, py_string_upper);
                } else if (item.getUpperLimit() == null || TextUtils.isEmpty(item.getUpperLimit().toString()) && (item.getLowerLimit() != null && !TextUtils.isEmpty(item.getLowerLimit().toString()))) {// 无上限 但是 有下限
                    py_string_upper = py_string_default_upper;
                    py_string_lower = item.getLowerLimit().toString();
                    checkNumberWithUpperAndLower(item, ll_progress_input, inputNumber, inputNewValue, list_signal_item_writ, postion, customDialog, py_string_lower, py_string_upper);
                } else {//有上限 有下限
                    py_string_upper = item.getUpperLimit().toString();
                    py_string_lower = item.getLowerLimit().toString();
                    checkNumberWithUpperAndLower(item, ll_progress_input, inputNumber, inputNewValue, list_signal_item_writ, postion, customDialog, py_string_lower, py_string_upper);
                }
            } else {//3p
                // Neither limit is set on the item, so both come from the type defaults worked out
                // above.
                py_string_lower = py_string_default_lower;
                py_string_upper = py_string_default_upper;
                checkNumberWithUpperAndLower(item, ll_progress_input, inputNumber, inputNewValue, list_signal_item_writ, postion, customDialog, py_string_lower, py_string_upper);
            }
        }
    }

    /**
     * 判断是否在规定上限 下限 范围内 并 限制输入的值为 8位 16位 32位数字
     *
     * @param item
     * @param ll_progress_input
     * @param inputNumber
     * @param inputNewValue
     * @param list_signal_item_writ
     * @param postion
     * @param customDialog
     * @param lowerLimit
     * @param upperLimit
     */
    private void checkNumberWithUpperAndLower(Signal.DataBean item, LinearLayout ll_progress_input, double inputNumber, String inputNewValue, TextView list_signal_item_writ, int postion, AlertDialog customDialog, String lowerLimit, String upperLimit) {
        // unint, long, float and double are compared as strings through Tools.isNumberOk. The
        // narrower integer types are compared as doubles. On success the progress shows and the
        // write goes out; otherwise a toast gives the type label and the range.
        String info = "";
        if (item.getDataType().equals("unint") || item.getDataType().equals("long") || item.getDataType().equals("float") || item.getDataType().equals("double")) {//32位整型(无符号)或浮点型
            if (item.getDataType().equals("unint")) {
                info = "32位整型(无符号)";
            } else {
                info = "浮点型";
            }
            if (Tools.isNumberOk(inputNewValue, lowerLimit, upperLimit)) {//输入的值在范围内给后台发送请求
                ll_progress_input.setVisibility(View.VISIBLE);
                writeSignalString("" + item.getId(), inputNewValue, list_signal_item_writ, postion, item.getDataType(), customDialog, ll_progress_input);
            } else {
                MyToast.showToastEvery(context, info + "限制输入范围为" + lowerLimit + "到" + upperLimit);
            }
        } else {//非32位整型(无符号) 可以对应上去
            // Example: a byte row with default limits and input 200 fails, because 200 > 127. The
            // toast then gives the 8-bit signed label with the range -128 to 127.
            if (inputNumber >= Double.parseDouble(lowerLimit) && inputNumber <= Double.parseDouble(upperLimit)) { //输入的值在范围内给后台发送请求
                ll_progress_input.setVisibility(View.VISIBLE);
                writeSignalString("" + item.getId(), inputNewValue, list_signal_item_writ, postion, item.getDataType(), customDialog, ll_progress_input);
            } else {
                if (item.getDataType().equals("byte")) {
                    info = "8位整型(有符号)";
                } else if (item.getDataType().equals("unbyte")) {
                    info = "8位整型(无符号)";
                } else if (item.getDataType().equals("short")) {
                    info = "16位整型(有符号)";
                } else if (item.getDataType().equals("unshort")) {
                    info = "16位整型(无符号)";
                } else if (item.getDataType().equals("int")) {
                    info = "32位整型(有符号)";
                }
                MyToast.showToastEvery(context, info + "限制输入范围为" + lowerLimit + "到" + upperLimit);
            }
        }
    }

    /**
     * Codes "0" and "200" hide the banner. Any other code shows the text Tools.getErronInfo
     * returns for it. A null code would throw here.
     */
    private void setErrorInfo(Signal.DataBean item, LinearLayout ll_not_get_data,
                              TextView tv_err_info) {
        String errorCode = item.getErrorCode();
        if (errorCode.equals("0") || errorCode.equals("200")) {
            ll_not_get_data.setVisibility(View.GONE);
            tv_err_info.setText("");
        } else {
            ll_not_get_data.setVisibility(View.VISIBLE);
            tv_err_info.setText(getErroInof(errorCode));
        }

    }

    /**
     * @param item
     * @param list_signal_item_value
     */
    private void setParamValue(final Signal.DataBean item, final TextView list_signal_item_value) {
        if (item.getValue() == null) {
            list_signal_item_value.setText("-N/A-");
        } else {
            int scale = item.getScale();
            String value;
            if (item.getSignalMaps() != null && item.getSignalMaps().size() > 0) {
                String value2 = "";
                for (int i = 0; i < item.getSignalMaps().size(); i++) {
                    Signal.DataBean.SignalMapsBean interval = item.getSignalMaps().get(i);
                    // Numeric rows match when the map value and the value rounded to scale are
                    // equal as doubles. String rows match on trimmed text. There is no break, so
                    // when several maps match, the last one wins.
                    if (!item.getDataType().equalsIgnoreCase("string") && interval.getSignalValue() != null && Double.parseDouble(Tools.getNumberString(interval.getSignalValue())) == Double.parseDouble(Tools.saveScalePointWithoutScience(item.getValue(), scale))) {
                        value2 = interval.getSignalText();
                    } else if (item.getDataType().equalsIgnoreCase("string") && interval.getSignalValue() != null && interval.getSignalValue().trim().equals(item.getValue().trim())) {
                        value2 = interval.getSignalText();
                    }
                }
                if (value2.isEmpty()) {
                    if (item.getDataType().equalsIgnoreCase("string"))
                        value = item.getValue();
                    else
                        value = Tools.getNumberWithoutScientificCounting(Tools.saveScalePointNew(item.getValue(), scale));
                    // This holds only for non-string rows that are not long and that have a
                    // formula or are float or double. Example: a float row with scale 2 gets
                    // saveScalePoint applied, while a long row with a formula does not.
                    if (!item.getDataType().equalsIgnoreCase("string") && (!Tools.isEmpty(item.getFormula()) || item.getDataType().equals("long")
                            || item.getDataType().equals("float") || item.getDataType().equals("double")) && !item.getDataType().equals("long")) {
                        value = Tools.saveScalePoint(value, scale);
                    }
                    if (item.getUnit() != null && !TextUtils.isEmpty(item.getUnit().toString())) {
                        setValueTextDiffertSize(item, list_signal_item_value, value);
                    } else {
                        list_signal_item_value.setText(value);
                    }
                } else {
                    if (item.getUnit() != null && !TextUtils.isEmpty(item.getUnit().toString())) {
                        setValueTextDiffertSize(item, list_signal_item_value, value2);
                    } else {
                        list_signal_item_value.setText(value2);
                    }
                }
            } else {
                if (item.getValue() != null && !item.getValue().equals("NaN")
                        && !item.getValue().equals("Infinity") && Tools.isNumber(item.getValue())) {
                    value = Tools.saveScalePointNew(item.getValue(), scale);
                    // The type is checked only after the value passed isNumber. A string row whose
                    // value looks numeric therefore still shows its raw text, while other types
                    // drop scientific notation.
                    if (item.getDataType().equalsIgnoreCase("string"))
                        value = item.getValue();
                    else
                        value = Tools.getNumberWithoutScientificCounting(value);
                    if (!Tools.isEmpty(item.getFormula()) || item.getDataType().equals("float")
                            || item.getDataType().equals("double")) {
                        value = Tools.saveScalePoint(value, scale);
                    }
                    if (item.getUnit() != null && !TextUtils.isEmpty(item.getUnit().toString())) {
                        setValueTextDiffertSize(item, list_signal_item_value, value);
                    } else {
                        list_signal_item_value.setText(value);
                    }
                } else {
                    // Text that is not a number: string rows show it as is, "Infinity" is shown
                    // literally, and anything else, "NaN" included, becomes "-N/A-".
                    if (item.getDataType().equalsIgnoreCase("string")) {
                        list_signal_item_value.setText(item.getValue());
                    } else if (item.getValue().equals("Infinity")) {
                        list_signal_item_value.setText("Infinity");
                    } else {
                        list_signal_item_value.setText("-N/A-");
                    }
                }
            }
            // The long-press acts only when the last line is ellipsized. With a unit, the part
            // before the first space is shown with the unit on its own line, which depends on the
            // "value unit" form built by setValueTextDiffertSize.
            list_signal_item_value.setOnLongClickListener((view) -> {//超过一行 长按显示数据
                if (!(list_signal_item_value.getLayout().getEllipsisCount(list_signal_item_value.getLineCount() - 1) > 0))
                    return false;
                if (item.getUnit() != null && !TextUtils.isEmpty(item.getUnit().toString())) {
                    String s1 = item.getUnit().toString();
                    showInfoAlert(list_signal_item_value.getText().toString().split(" ")[0] + "\n单位:" + s1);
                } else {
                    showInfoAlert(list_signal_item_value.getText().toString());
                }
                return true;
            });
        }
    }

    /**
     * Joins the trimmed value and the unit with one space. The long-press handler in setParamValue
     * splits on that space.
     */
    private void setValueTextDiffertSize(Signal.DataBean item, TextView list_signal_item_value, String value) {
        list_signal_item_value.setText(value.trim() + " " + (item.getUnit()).toString());
    }

    /**
     * Full bind. It also sets up the icon, the title long-press and the chart navigation, which
     * convertPayloads does not touch.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Signal.DataBean item) {

        try {
            // The image path is relative and is joined to the service base URL. Any exception
            // while loading is caught, so the rest of the row still binds.
            String imgUrl = NetUtilsTools.getBaseUrl() + item.getImgUrl();
            ImageView list_signal_item_img = helper.getView(R.id.list_signal_item_img);
            PublicTool.loadImageByGlide(context, imgUrl, list_signal_item_img, R.drawable.icon_signal_default);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView list_signal_item_title = helper.getView(R.id.list_signal_item_title);
        list_signal_item_title.setText(item.getTitle());
        list_signal_item_title.setOnLongClickListener((view) -> {//超过一行 长按显示数据
            if (!(list_signal_item_title.getLayout().getEllipsisCount(list_signal_item_title.getLineCount() - 1) > 0))
                return false;
            showInfoAlert(list_signal_item_title.getText().toString());
            return true;
        });
        TextView list_signal_item_writ = helper.getView(R.id.list_signal_item_writ);//写值结果提示
        setWritStateShow(item, list_signal_item_writ);

        TextView list_signal_item_time = helper.getView(R.id.list_signal_item_time);
        list_signal_item_time.setText(item.getTime());

        LinearLayout ll_not_get_data = helper.getView(R.id.ll_not_get_data);//没数据缺省图
        TextView list_signal_item_value = (TextView) helper.getView(R.id.list_signal_item_value);//数值

        //是否显示设备离线
        TextView tv_err_info = helper.getView(R.id.tv_err_info);//错误信息
        setErrorInfo(item, ll_not_get_data, tv_err_info);

        // 枚举值展示
        setBooleanLayShow(helper, item, list_signal_item_writ);

        setArmAlert(helper, item);

        RelativeLayout rl_all_lay = helper.getView(R.id.rl_all_lay);
//跳转模拟曲线

        LinearLayout iv_current_line = helper.getView(R.id.iv_current_line);

        // The chart opens from three places: the line icon, the whole row and the title. For
        // string rows the icon is hidden and jumpChartCurrentClass returns early, so the row and
        // title taps do nothing.
        iv_current_line.setOnClickListener((view) -> {
            jumpChartCurrentClass(item);
        });
        iv_current_line.setVisibility(item.getDataType().equalsIgnoreCase("string") ? View.GONE : View.VISIBLE);
        rl_all_lay.setOnClickListener((view) -> {
            jumpChartCurrentClass(item);
        });
        list_signal_item_title.setOnClickListener((view) -> {
            jumpChartCurrentClass(item);
        });

    }

    // 对于不同权限的数据 处理 跳过去的页面显示的的数据
    private void jumpChartCurrentClass(Signal.DataBean item) {
        // Returns before the listener and the Intent, so string signals never notify lineListener.
        if (item.getDataType().equalsIgnoreCase("string")) {//字符串没有曲线选
            return;
        }
        if (lineListener != null) {
            lineListener.clickCurentLine();
        }
        // Sends the signal's id, title, unit, formula, type, time, code and value, along with the
        // device in equ. ChartCurrentActivity reads them under these keys.
        Intent intent = new Intent(context, ChartCurrentActivity.class);
        intent.putExtra("equ", equ);
        intent.putExtra("signalId", item.getId());
        intent.putExtra("signalTitle", item.getTitle());
        intent.putExtra("signalUnit", item.getUnit());
        intent.putExtra("formula", item.getFormula());
        intent.putExtra("dataType", item.getDataType());
        intent.putExtra("time", item.getTime());
        intent.putExtra("code", item.getErrorCode());
        intent.putExtra("value", item.getValue());
        String time = item.getTime();
        // If reading the scale throws, the chart still opens with scale 0.
        try {
            intent.putExtra("scale", item.getScale());
        } catch (Exception e) {
            intent.putExtra("scale", 0);
        }
        context.startActivity(intent);
    }


    /**
     * When isError is true, the text comes from the error code and stringId is not read, which is
     * why callers pass -1 there. Otherwise the string resource is shown and errorCode is ignored.
     */
    private void showEorreInfoAlert(String errorCode, boolean isError, int stringId) {
        AlertMessageShowUtils.showAlertMessage(context, isError ? getErroInof(errorCode) : context.getResources().getString(stringId), "", "", "", false);
    }

    private void showInfoAlert(String Info) {
        AlertMessageShowUtils.showAlertMessage(context, Info, "", "", "", false);
    }

    /**
     * The int parameter showInfor is a string resource id for the prompt and hides the field of
     * the same name in this method. equipmentId carries the signal id as text. The ticks switch to
     * the requested value before the user confirms.
     */
    private void writeBiteParamAlert(final Signal.DataBean item, final String equipmentId, int showInfor, final String writeNewValue, final ImageView iv_selected_on, final ImageView iv_selected_off, final TextView list_signal_item_writ, final int postion) {

        if (writeNewValue.equals("1")) {
            iv_selected_on.setImageResource(R.drawable.check_selected);
            iv_selected_off.setImageResource(R.drawable.check_normal);
        } else if (writeNewValue.equals("0")) {
            iv_selected_on.setImageResource(R.drawable.check_normal);
            iv_selected_off.setImageResource(R.drawable.check_selected);
        }

        AlertDialogUtils.showAlert(context, context.getResources().getString(showInfor), "", "", new AlertDialogUtils.onSureClickListener() {
            @Override
            public void onSureClick(AlertDialog customDialog, LinearLayout ll_progress_input) {
                ll_progress_input.setVisibility(View.VISIBLE);
                // On confirm the progress shows and the write goes out. The dialog and progress
                // view are passed along so the write callbacks can hide or dismiss them.
                writeSignalString(equipmentId, writeNewValue, list_signal_item_writ, postion, item.getDataType(), customDialog, ll_progress_input);

            }

            // On cancel in offline-write mode, the ticks and the row are restored from the item's
            // value. Otherwise the ticks are set back from the item's value and the row is rebound.
            @Override
            public void onCancleClick(AlertDialog customDialog) {
                if (activity.isSupportOfflineWrite()) { // 离线可编写状态
                    if (!TextUtils.isEmpty(item.getValue())) {
                        if (item.getValue().equals("1")) {
                            iv_selected_on.setImageResource(R.drawable.check_normal);
                            iv_selected_off.setImageResource(R.drawable.check_selected);
                        } else if (item.getValue().equals("0")) {
                            iv_selected_on.setImageResource(R.drawable.check_selected);
                            iv_selected_off.setImageResource(R.drawable.check_normal);
                        }
                        getData().get(postion).setValue(item.getValue());
                        notifyItemChanged(postion);
                    }
                } else {
                    // Sets the ticks back to the item's value, which is still the old one because
                    // the item was not changed before the confirm, and then rebinds the row.
                    if ("1".equals(item.getValue())) {
                        iv_selected_on.setImageResource(R.drawable.check_selected);
                        iv_selected_off.setImageResource(R.drawable.check_normal);
                    } else if ("0".equals(item.getValue())) {
                        iv_selected_on.setImageResource(R.drawable.check_normal);
                        iv_selected_off.setImageResource(R.drawable.check_selected);
                    }
                    notifyItemChanged(postion);
                }
                customDialog.dismiss();
            }
        });
    }

    /**
     * Shows the full text of a shortened tick label in a simple dialog that its close text
     * dismisses.
     */
    public void showParamName(String paramName) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_param_name, null);
        AlertDialog builder = new AlertDialog.Builder(context).setView(view).create();
        builder.show();
        TextView tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_name.setText(paramName);
        TextView tv_param_name_close = view.findViewById(R.id.tv_param_name_close);
        tv_param_name_close.setOnClickListener((v) -> builder.dismiss());
    }

    public String getErroInof(String errorCode) {
        return Tools.getErronInfo(context, errorCode);
    }

    /**
     * Sends one write. Order: show progress, give up if there is no network, rebind the previous
     * row, set selectedId, update boolean rows at once, and then make the request off the main
     * thread with its results handled on the UI thread.
     */
    private void writeSignalString(final String equipmentId, String writeNewValue, final TextView list_signal_item_writ, final int
            postion, final String paramType, final AlertDialog customDialog, final LinearLayout ll_progress_input) {

        ll_progress_input.setVisibility(View.VISIBLE);//loading 显示

        // Without network nothing else runs. selectedId, the row value and valueBeforeWrite are
        // left unchanged.
        if (!Tools.isNetworkAvailable(context.getApplicationContext())) {
            MyToast.show2(R.string.no_internet);
            ll_progress_input.setVisibility(View.GONE);
            return;
        }
        final List<Signal.DataBean> varList = getData();
        // Rebinds the row written last time so that setWritStateShow can hide its result.
        // Integer.parseInt needs the stored id to be numeric.
        if (!OldselectedId.equals("null")) {
            for (int i = 0; i < varList.size(); i++) {
                if (varList.get(i).getId() == Integer.parseInt(OldselectedId)) {
                    notifyItemChanged(i);
                }
            }
        }
        selectedId = equipmentId;
        // Only boolean rows show the new value at once. A failure, a timeout or a non-200 poll
        // later restores the value held before the write. Other types keep showing their old
        // value until setValueObject brings the device value.
        if (paramType.equals("boolean")) {//其他类型的不做主动改值
            valueBeforeWrite = getData().get(postion).getValue();
            getData().get(postion).setValue(writeNewValue);//先改变值，后台响应之后再做处理
            notifyItemChanged(postion);
        }
        // The id is parsed to an int, and the value is passed through Tools.removePointZeros
        // before it is sent.
        NetUtilsTools.getService(true, service -> service.writeSignal(Integer.parseInt(equipmentId), Tools.removePointZeros(writeNewValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                    @Override
                    public void onSuccess(WriteResult writeResult) {
                        // Code "200" with no uuid shows the message and stops, so no polling
                        // happens. With a uuid, polling starts at count 1.
                        if (writeResult.getCode().equals("200")) {
                            if (!(!TextUtils.isEmpty(writeResult.getData().getUuid()))) {
                                showInfor = writeResult.getMessage();
                                notifyItemChanged(postion);
                                return;
                            }
                            waitWritCallBackResult(writeResult.getData().getUuid(), postion, customDialog, 1, list_signal_item_writ, paramType, writeNewValue);
                        } else {
                            // A non-200 code goes to Tools.jumpLogin. A boolean row gets its old
                            // value back only when offline writes are not allowed, and the reply's
                            // message is shown as a toast.
                            Tools.jumpLogin(writeResult.getCode());
                            if (paramType.equals("boolean")) {
                                if (!activity.isSupportOfflineWrite()) {
                                    getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                                    notifyItemChanged(postion);
                                }
                            }
                            ll_progress_input.setVisibility(View.GONE);
                            MyToast.showToastEvery(context, writeResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showInfor = context.getResources().getString(R.string.net_gard_not_connect);
                        Log.e("TAG", e.getMessage());
                        if (paramType.equals("boolean")) {
                            getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                        }
                        notifyItemChanged(postion);
                        ll_progress_input.setVisibility(View.GONE);
                        customDialog.dismiss();
                    }
                }));
    }

    public void setEquipment(EquipmentNew.DataBean.ListBean equ) {
        this.equ = equ;
    }

    /**
     * Merges a poll of values keyed by signal id text. Each entry gives "time", "value" and "code"
     * as strings, and the text "null" counts as absent. A signal with no entry raises
     * JSONException, which is caught, so that row is skipped.
     */
    public void setValueObject(JSONObject valueJSONObject) {
        List<Signal.DataBean> signalList = getData();
        if (valueJSONObject != null) {
            String time;
            for (int i = 0; i < signalList.size(); i++) {
                Signal.DataBean signal = signalList.get(i);
                JSONObject jsonObject;
                try {
                    jsonObject = valueJSONObject.getJSONObject("" + signal.getId());
                    time = jsonObject.getString("time");
                    String newValue = jsonObject.getString("value");
                    String errorCode = jsonObject.getString("code");
                    if (!errorCode.equals("null")) {
                        // A new non-200 code is stored and shown at once, even when the time has
                        // not changed.
                        if (!errorCode.equals(signal.getErrorCode()) && !errorCode.equals("200")) {// 非200 才展示为离线或错误
                            signal.setErrorCode(errorCode);
                            notifyItemChanged(i, "changege");
                        }
                    }
                    if (!time.equals("null")) {//有当前数据
                        // The value changes only when the time differs. With code "200" the new
                        // value is stored; with any other code the value becomes null, so the row
                        // shows "-N/A-".
                        if (!signal.getTime().equals(time)) {// 值不一致才需要刷新
                            signal.setTime(time);
                            if (!newValue.equals("null")) {
                                if (errorCode.equals("200")) {
                                    if (signal.getValue() == null) {// 在线设备/ 无值状态
                                        signal.setValue(newValue);
                                    } else {
                                        signal.setValue(newValue);// 注意 此处 值的变化 是为了 配合/影响 写入动画结束的 状态显示（传值写的时候 需要改值显示 保证体验 写值成功还未修改的情况）
                                    }
                                } else {//值状态错误不显示
                                    signal.setValue(null);
                                }
                            }
                            if (!errorCode.equals("null")) {
                                if (!errorCode.equals(signal.getErrorCode())) {// 错误代码不重复 进行 刷新
                                    signal.setErrorCode(errorCode);
                                }
                            }
                            notifyItemChanged(i, "changege");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores each signal's alarm count from a map of id to integer. An unchanged count is skipped,
     * and a missing id raises JSONException, which is caught so that row is skipped.
     */
    public void setAlarmJSONArray(JSONObject alarmJSONObject) {//有报警 显示
        List<Signal.DataBean> signalList = getData();
        if (alarmJSONObject != null) {
            for (int i = 0; i < signalList.size(); i++) {
                Signal.DataBean signal = signalList.get(i);
                try {
                    int code = alarmJSONObject.getInt("" + signal.getId());
                    if (code == signal.getArmCount())
                        continue;
                    signal.setArmCount(code);//点亮报警提示
                    notifyItemChanged(i, "changege");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 每1s 去请求一次结果 次数达到30次时停止
     *
     * @param uuid
     */

    final void waitWritCallBackResult(final String uuid, final int postion, final AlertDialog customDialog, final int countTimes, final TextView list_signal_item_writ, String paramType, String writeNewValue) {
        // The first call passes 1 and each "running" reply retries with one more after 1000 ms.
        // The count therefore reaches 30 after at most 29 requests, about 29 seconds. The row then
        // shows the error1715 text and a boolean row gets its old value back.
        if (countTimes >= 30) {
            showInfor = context.getResources().getString(R.string.error1715);
            if (paramType.equals("boolean")) {
                getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                notifyItemChanged(postion);
            }
            notifyItemChanged(postion);
            customDialog.dismiss();
            return;
        }
        NetUtilsTools.getService(true, service -> service.writeSignalCallBack(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<WriteCallBackBean>() {
                    @Override
                    public void onSuccess(WriteCallBackBean writeResult) {
                        if (writeResult.getCode().equals("200")) {
                            WriteCallBackBean.DataBeanX data1 = writeResult.getData();
                            String status = data1.getStatus();
                            if (status.equals("success")) {
                                // Only the first entry of the result list is read. Its own code
                                // decides success, not the outer code.
                                WriteCallBackBean.DataBeanX.DataBean e = data1.getData().get(0);
                                android.util.Log.e("TAG", "toString=>" + e.toString());
                                if (e.getCode().equals("200")) {
                                    showInfor = context.getResources().getString(R.string.write_success);
                                    // With offline writes, the written value is put into the item,
                                    // since setValueObject may not bring a new one.
                                    if (activity.isSupportOfflineWrite()) {
                                        getData().get(postion).setValue(writeNewValue);
                                    }
                                } else {
                                    Tools.jumpLogin(e.getCode());
                                    showInfor = e.getMessage();
                                    if (paramType.equals("boolean")) {
                                        getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                                    }
                                }
                                notifyItemChanged(postion);
                                customDialog.dismiss();
                            }
                            // "running" keeps the dialog open and schedules the next poll on the
                            // main-thread handler. A "success" status reaches none of the branches
                            // from here on.
                            if (status.equals("running")) {//状态再次发送
                                android.util.Log.e("TAG", "running=>状态再次发送");
                                try {
                                    handler.postDelayed(() -> {
                                        android.util.Log.e("TAG", "running=>状态再次发送 countTimes=" + (countTimes + 1));
                                        waitWritCallBackResult(uuid, postion, customDialog, countTimes + 1, list_signal_item_writ, paramType, writeNewValue);
                                    }, 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    android.util.Log.e("TAG", "出错了 " + e.getMessage());
                                }
                            } else if (status.equals("failure")) {//错误
                                showInfor = writeResult.getMessage();
                                if (paramType.equals("boolean")) {
                                    getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                                }
                                notifyItemChanged(postion);
                                customDialog.dismiss();
                            }
                        } else {
                            // A non-200 outer code is passed to Tools.jumpLogin. Its message
                            // becomes the result text and the dialog closes.
                            Tools.jumpLogin(writeResult.getCode());
                            showInfor = writeResult.getMessage();
                            if (paramType.equals("boolean")) {
                                getData().get(postion).setValue(valueBeforeWrite); // 值返回 失败 恢复之前的值
                                notifyItemChanged(postion);
                            } else {
                                notifyItemChanged(postion);
                            }
                            customDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (!context.getString(R.string.write_success).equals(showInfor)) {
                            list_signal_item_writ.setTextColor(context.getResources().getColor(R.color.red));
                        } else {
                            list_signal_item_writ.setTextColor(context.getResources().getColor(R.color.green_writ_sucess));
                        }
                        if (showInfor != null && showInfor.length() > 10)//界面显示超过10位字已'...'
                            showInfor = showInfor.substring(0, 10) + "...";
                        list_signal_item_writ.setText(showInfor == null ? "" : showInfor);
                        list_signal_item_writ.setVisibility(View.VISIBLE);
                        //30秒后隐藏 提示语
                        final List<Signal.DataBean> varList = getData();
                        for (int i = 0; i < varList.size(); i++) {
                            if ((String.valueOf(varList.get(i).getId())).equals(selectedId)) {
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, CLEARWRITESTATETIME);
                                break;
                            }

                        }
                        OldselectedId = selectedId;
                    }
                }));
    }

    /**
     * Cancels any pending hide and runs it at once on the handler.
     */
    public void hideWritMessage() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }


    /**
     * Empties showInfor and rebinds the row that matches selectedId, so setWritStateShow draws it
     * with no text.
     */
    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            showInfor = "";
            List<Signal.DataBean> varList = getData();
            for (int i = 0; i < varList.size(); i++) {
                if ((String.valueOf(varList.get(i).getId())).equals(selectedId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Decides page-level write access. Roles "company" and "external" always pass, and so does an
     * item with no page list, or a device with no shared list. Otherwise the device needs a page
     * list, and the item's entries must share one with both device lists. Example: shared "a,b,c",
     * device "b", item "b,d" pass; item "c" fails.
     */
    public boolean getPagePmsnPermission(Signal.DataBean item) {
        boolean isAvailable = TextUtils.isEmpty(item.getPagePmsn());//为空后台数据没有做权限控制 可显示
        String role = CacheTool.getString(activity, "role_type");
        if (role.equals("company") || role.equals("external")) {
            return true;
        }
        if (isAvailable) {
            return true;
        } else {
            //找到集合中的
            if (TextUtils.isEmpty(activity.equipmentInfo.getPagePmsns())) //没有给与共同的值
                return true;
            //存在不空的情况下
            if (TextUtils.isEmpty(activity.equipmentInfo.getPagePmsn())) {
                return false;
            }
            String[] split = activity.equipmentInfo.getPagePmsns().split(",");
            String[] split1 = item.getPagePmsn().split(",");
            boolean disjoint = Collections.disjoint(Arrays.asList(split), Arrays.asList(split1));
            if (!disjoint) {
                return !Collections.disjoint(Arrays.asList(activity.equipmentInfo.getPagePmsn().split(",")), Arrays.asList(split1));
            } else {
                return false;
            }
        }
    }

}
