package cn.net.alrilin.utils;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.FiexMoreSignalAdapter;
import cn.net.alrilin.bean.FiexMoreSignalBean;
import cn.net.alrilin.widget.MyToast;
import com.tencent.smtt.sdk.WebView;
import java.util.ArrayList;

/**
 * Input checks and dialogs for writing signal values, for one signal or for a batch. The fields
 * context, activity, showDataCetnerActivity, webview_temp and the batch list and adapter are used
 * without null checks, so each must be set before a method that uses it runs.
 */
public class JsToAndroid {
    ShowDataCetnerActivity showDataCetnerActivity;
    MultiCurrentDateActivity activity;
    Context context;
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;
    private FiexMoreSignalAdapter fiexMoreSignalAdapter;
    private WebView webview_temp;

    /**
     * Validates one numeric write and, if it passes, shows the progress row and calls
     * writeNewValue. From the dialogs, writValue holds Tools.getNumber of the input, paramValue2
     * holds the trimmed text as typed, and paramValue is that text parsed as a double.
     */
    public void writeSignalNumber(WebView webview_temp, boolean isFormula, String dataType, String formula, String sdId, String writValue, String paramValue2, String upperLimit, String
            lowerLimit
            , double paramValue, LinearLayout ll_progress_input, AlertDialog customDialog, boolean isDeviceConnect, final String type) {
        if (isFormula) { // 校验公式，通过后写值
            // With a formula, the dot check and the per-type default ranges below are skipped. The
            // limits go to the formula check exactly as given, and only a passing result writes
            // writValue.
            Tools.checkWriteFormula(webview_temp, formula, writValue, dataType, upperLimit, lowerLimit,
                    (is, msg, extra) -> {
                        if (is) {
                            ll_progress_input.setVisibility(View.VISIBLE);
                            writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
                        } else {
                            MyToast.showToastEveryGray(context, msg);
                        }
                    }
            );
        } else {
            // Integer types reject any text containing a dot, so "5.0" fails even though its value
            // is whole. The check reads the raw text, not the parsed double.
            if ((dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort") || dataType.equals("int") ||
                    dataType
                    .equals("unint") || dataType.equals("long")) && paramValue2.contains(".")) {
                MyToast.showToastEveryGray(context, R.string.input_all_number);
                return;
            }

            // Defaults for a missing bound. long, float and double share ±1000000000000 instead of
            // their own type range. Types not listed leave both defaults empty.
            String tempUpperLimit = "", tempLowerLimit = "";
            if (dataType.equals("byte")) {
                tempUpperLimit = "127";
                tempLowerLimit = "-128";
            } else if (dataType.equals("unbyte")) {
                tempUpperLimit = "255";
                tempLowerLimit = "0";
            } else if (dataType.equals("short")) {
                tempUpperLimit = "32767";
                tempLowerLimit = "-32768";
            } else if (dataType.equals("unshort")) {
                tempUpperLimit = "65535";
                tempLowerLimit = "0";
            } else if (dataType.equals("int")) {
                tempUpperLimit = "2147483647";
                tempLowerLimit = "-2147483648";
            } else if (dataType.equals("unint")) {
                tempUpperLimit = "4294967295";
                tempLowerLimit = "0";
            } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                tempUpperLimit = "1000000000000";
                tempLowerLimit = "-1000000000000";
            }
            if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {  // 上限和下限同时为空，
                // 取该类型的默认范围
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, tempUpperLimit, tempLowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) { // 只有上限，下限取该类型默认值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, upperLimit, tempLowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) { // 只有下限，上限取该类型默认值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, tempUpperLimit, lowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            } else { // 上限和下限都有值，直接取值
                checkRangWithDateType(dataType, sdId, paramValue, paramValue2, writValue, upperLimit, lowerLimit, ll_progress_input, customDialog, isDeviceConnect, type);
            }
        }
    }

    public void checkRangWithDateType(String dataType, String sdId, double paramValue, String paramValue2, String writValue, String upperLimit, String
            lowerLimit, LinearLayout ll_progress_input, AlertDialog customDialog, boolean isDeviceConnect, String type) {
        // These types are compared by Tools.isNumberOk on the text, not as doubles. On success the
        // parsed double is written, so input "5" is sent as "5.0".
        if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double") || dataType.equals("unint")) {
            if (Tools.isNumberOk(paramValue2, lowerLimit, upperLimit)) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(sdId, "" + paramValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
            } else {
                // Every type in this group except unint gets the floating-point label, long
                // included.
                String str = dataType.equals("unint") ? "32位整型(无符号)" : "浮点型";
                MyToast.showToastEveryGray(context, str + "限制输入范围为 " + lowerLimit + " 到 " + upperLimit);
            }
        } else if (dataType.equalsIgnoreCase("string")) {
            // String values skip all range checks.
            ll_progress_input.setVisibility(View.VISIBLE);
            writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
        } else { // 以下是byte, short, int, 保存为Double类型
            // Both bounds are inclusive: for byte, 127 and -128 pass and 128 fails. Unlike the
            // branch above, writValue is written here, not the parsed double.
            if (paramValue >= Double.parseDouble(lowerLimit) && paramValue <= Double.parseDouble(upperLimit)) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(sdId, "" + writValue, customDialog, dataType, ll_progress_input, isDeviceConnect, type);
            } else {
                // Types other than the five named here get an empty label.
                String str = "";
                if (dataType.equals("byte")) {
                    str = "8位整型(有符号)";
                } else if (dataType.equals("unbyte")) {
                    str = "8位整型(无符号)";
                } else if (dataType.equals("short")) {
                    str = "16位整型(有符号)";
                } else if (dataType.equals("unshort")) {
                    str = "16位整型(无符号)";
                } else if (dataType.equals("int")) {
                    str = "32整型(有符号)";
                }
                MyToast.showToastEvery(context, str + "限制输入范围为" + lowerLimit + "到" + upperLimit);
            }
        }
    }

    /**
     * 批量写值：根据类型判断是否满足上限和下限，满足则下发指令，否则标记失败并继续写下一个
     */
    public void checkMultRangWithDateType(String dataType, String sdId, String writValue, String upperLimit, String lowerLimit, LinearLayout ll_progress_input,
                                          AlertDialog customDialog, boolean isCurDevice, int i, String type) {
        // Every failure path marks item i, refreshes its row and continues with
        // writeMoreSignalValues(i + 1), so one bad value does not stop the batch. i must be a
        // valid index into fiexMoreSignalBeanArray. Unlike the single-value path, the limits are
        // used as given, with no per-type defaults.
        if (!dataType.equalsIgnoreCase("string") && !Tools.isNumber(writValue)) {  // 非字符串类型且输入不是数字，标记失败
            FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(i);
            fiexMoreSignalBean.writeSuccess = false;
            fiexMoreSignalBean.message = context.getResources().getString(R.string.rw_input_number);
            fiexMoreSignalAdapter.notifyItemChanged(i);
            writeMoreSignalValues(i + 1, customDialog, ll_progress_input, isCurDevice, type);
            return;
        }
        String str = "";
        if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double") || dataType.equals("unint")) {
            if (Tools.isNumberOk(writValue, lowerLimit, upperLimit)) {
                wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
                return;
            }
        } else if (dataType.equalsIgnoreCase("string") || dataType.equalsIgnoreCase("boolean")) {
            // string and boolean are written without a range check.
            wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
            return;
        } else { // 以下是byte, short, int, 保存为Double类型
            // Reached only after the Tools.isNumber check above has passed.
            Double paramValue = Double.parseDouble(writValue);
            if (paramValue >= Double.parseDouble(lowerLimit) && paramValue <= Double.parseDouble(upperLimit)) {
                wirtMultFixtSignal(i, customDialog, ll_progress_input, isCurDevice, type, sdId, writValue);
                return;
            } else {
                if (dataType.equals("byte")) {
                    str = "8位整型(有符号)";
                } else if (dataType.equals("unbyte")) {
                    str = "8位整型(无符号)";
                } else if (dataType.equals("short")) {
                    str = "16位整型(有符号)";
                } else if (dataType.equals("unshort")) {
                    str = "16位整型(无符号)";
                } else if (dataType.equals("int")) {
                    str = "32整型(有符号)";
                }
            }

        }
        // Reached whenever a range check fails. The row gets the generic error2003 message, not a
        // type-specific one.
        FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(i);
        fiexMoreSignalBean.writeSuccess = false;
        fiexMoreSignalBean.message = context.getResources().getString(R.string.error2003);
        fiexMoreSignalAdapter.notifyItemChanged(i);
        writeMoreSignalValues(i + 1, customDialog, ll_progress_input, isCurDevice, type);
    }

    /**
     * 写值弹窗
     */
    public void showWriteNumberDialog(String name, String dataType, String unit, final String remark, boolean noticeShow, String hintValue, boolean flag,
                                      boolean hasFormula, final String formula, String sdId, final String upperLimit, final String lowerLimit,
                                      boolean isDeviceCount, final String type) {

        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_writting_value, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        // An empty BitmapDrawable replaces the default dialog window background, so only the
        // layout's own background is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Touching outside does not dismiss the dialog. The close icon and the cancel text do.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        TextView signal_name = view.findViewById(R.id.signal_name);
        signal_name.setText(name);
        LinearLayout ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signal_et_new_value = view.findViewById(R.id.signal_et_new_value);
        EditText signal_et_new_value2 = view.findViewById(R.id.signal_et_new_value2);
        // String input uses the second field. The commit handler must read the same field that is
        // made visible below.
        Tools.forbidEmojiEditText(signal_et_new_value2, 80);
        if (dataType.equalsIgnoreCase("string")) {
            signal_et_new_value2.setVisibility(View.VISIBLE);
            signal_et_new_value.setVisibility(View.GONE);
        } else {
            signal_et_new_value2.setVisibility(View.GONE);
            signal_et_new_value.setVisibility(View.VISIBLE);
        }
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = view.findViewById(R.id.signal_note);
        if (remark != null && !TextUtils.isEmpty(remark)) {
            signal_note.setVisibility(View.VISIBLE);
            if (noticeShow) {
                signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + remark);
            } else {
                signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + remark);
            }
        } else {
            signal_note.setVisibility(View.GONE);
        }
        signal_et_new_value.setHint("" + hintValue);
        signal_et_new_value2.setHint("" + hintValue);
        ImageView signal_cancel = view.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            // Hides the keyboard through activity, so that field must be set for this dialog. The
            // full-screen variant uses showDataCetnerActivity instead.
            PublicTool.hintKbTwo(activity);

            String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
            if (s.isEmpty()) {
                MyToast.showToastEvery(context, R.string.rw_no_input);
                return;
            }

            if (!dataType.equalsIgnoreCase("string")) {
                if (Tools.isNumber(s)) {
                    double paramValue = Double.parseDouble(s);
                    String paramValue2 = Tools.getNumber("" + s);
                    // The getNumber result goes in the writValue slot and the raw text s in
                    // paramValue2, which the dot check reads. Swapping them changes which value is
                    // checked and which is written.
                    writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                            ll_progress_input, alertDialog, isDeviceCount, type);
                } else {
                    MyToast.showToastEvery(context, R.string.rw_input_number);
                }
            } else {
                // String values go straight to writeNewValue with no limit check.
                writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
            }
        });
    }

    /**
     * 写值弹窗，横屏时隐藏状态栏
     */
    public void showWriteNumberDialogFull(String name, String dataType, String unit, final String remark, boolean noticeShow, String hintValue, boolean flag,
                                          boolean hasFormula, final String formula, String sdId, final String upperLimit, final String lowerLimit,
                                          boolean isDeviceCount, final String type) {

        View view;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_writting_value, null);
        final AlertDialog alertDialog = builder.setView(view).create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        alertDialog.setCanceledOnTouchOutside(false);
        // In landscape the activity window gets FLAG_FULLSCREEN before the dialog shows. Nothing
        // in this method clears it again.
        if (!showDataCetnerActivity.isScreenVertical()) {
            showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);   //隐藏状态栏
        }
        alertDialog.show();

        TextView signal_name = view.findViewById(R.id.signal_name);
        signal_name.setText(name);
        LinearLayout ll_progress_input = view.findViewById(R.id.ll_progress_input);
        EditText signal_et_new_value = view.findViewById(R.id.signal_et_new_value);
        EditText signal_et_new_value2 = view.findViewById(R.id.signal_et_new_value2);
        Tools.forbidEmojiEditText(signal_et_new_value2, 80);
        if (dataType.equalsIgnoreCase("string")) {
            signal_et_new_value2.setVisibility(View.VISIBLE);
            signal_et_new_value.setVisibility(View.GONE);
        } else {
            signal_et_new_value2.setVisibility(View.GONE);
            signal_et_new_value.setVisibility(View.VISIBLE);
        }
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        if (unit != null && !TextUtils.isEmpty(unit)) {
            tv_unit.setText(unit);
        }
        TextView signal_note = view.findViewById(R.id.signal_note);
        if (remark != null && !TextUtils.isEmpty(remark)) {
            signal_note.setVisibility(View.VISIBLE);
            if (noticeShow) {
                signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + remark);
            } else {
                signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + remark);
            }
        } else {
            signal_note.setVisibility(View.GONE);
        }
        signal_et_new_value.setHint("" + hintValue);
        signal_et_new_value2.setHint("" + hintValue);
        ImageView signal_cancel = view.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            // This variant hides the keyboard through showDataCetnerActivity, so that field must
            // be set.
            PublicTool.hintKbTwo(showDataCetnerActivity);

            String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
            if (s.isEmpty()) {
                MyToast.showToastEvery(context, R.string.rw_no_input);
                return;
            }

            if (!dataType.equalsIgnoreCase("string")) {
                if (Tools.isNumber(s)) {
                    double paramValue = Double.parseDouble(s);
                    String paramValue2 = Tools.getNumber("" + s);
                    writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                            ll_progress_input, alertDialog, isDeviceCount, type);
                } else {
                    MyToast.showToastEvery(context, R.string.rw_input_number);
                }
            } else {
                writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
            }
        });
    }

    /**
     * 写值确认：数值输入校验通过后才收起键盘
     */
    public void onWriteNumberCommitImm(String dataType, EditText signal_et_new_value2, EditText signal_et_new_value, boolean hasFormula, final String formula,
                                       String sdId, final String upperLimit, final String lowerLimit, LinearLayout ll_progress_input,
                                       AlertDialog alertDialog, boolean isDeviceCount, final String type, View v) {
        // Same checks as the dialogs' commit handlers, except that the keyboard is hidden only
        // once a numeric value passes Tools.isNumber. For empty input, non-numbers and strings,
        // the keyboard stays open.
        String s = dataType.equalsIgnoreCase("string") ? signal_et_new_value2.getText().toString().trim() : signal_et_new_value.getText().toString().trim();
        if (s.isEmpty()) {
            MyToast.showToastEvery(context, R.string.rw_no_input);
            return;
        }

        if (!dataType.equalsIgnoreCase("string")) {
            if (Tools.isNumber(s)) {
                double paramValue = Double.parseDouble(s);
                String paramValue2 = Tools.getNumber("" + s);
                PublicTool.hintKbTwo(showDataCetnerActivity);
                writeSignalNumber(webview_temp, hasFormula, dataType, formula, sdId, paramValue2, s, upperLimit, lowerLimit, paramValue,
                        ll_progress_input, alertDialog, isDeviceCount, type);
            } else {
                MyToast.showToastEvery(context, R.string.rw_input_number);
            }
        } else {
            writeNewValue(sdId, "" + s, alertDialog, dataType, ll_progress_input, isDeviceCount, type);
        }
    }

}
