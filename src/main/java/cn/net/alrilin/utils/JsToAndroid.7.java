package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * Handles the signal-value dialogs opened from ShowDataCetnerActivity. It validates the value
 * against its data type, an optional formula and optional min and max, and then passes it to
 * writeNewValue.
 */
public class JsToAndroid {
    String TAG = "JsToAndroid";
    Context context;
    ShowDataCetnerActivity showDataCetnerActivity;

    /**
     * This is the WebView passed to Tools.checkWriteFormula on every formula check.
     */
    private WebView webview_temp;
    /**
     * -1 means no project id is set. Any other value is appended to dataId when the read-only
     * dialog writes.
     */
    private int projectId = -1;

    /**
     * 只显示信号值的弹框点击确认：按数据类型校验后写入新值
     */
    public void commitShowValue(final String dataType, final String writeValue, final LinearLayout ll_progress_input,
                                final boolean feedback, final String type, final String formula, final String maxValue,
                                final String minValue, final String dataId, final AlertDialog customDialog, View view) {

        PublicTool.hintKbTwo(showDataCetnerActivity);

        // dataType must be non-null. Only "string" is matched ignoring case; every other type name
        // is compared case-sensitively.
        if (!dataType.equalsIgnoreCase("string")){
            // Non-numeric text is rejected before any formula or range work is done.
            if (!Tools.isNumber(writeValue)) {
                showMessageInfo(context.getResources().getString(R.string.rw_input_number),
                        ll_progress_input,feedback,type);
                return;
            }
            if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")){
                // With a formula, the dot check and the 0/1 boolean check below are skipped.
                // Limits are worked out only inside the callback. The value passed on is
                // writeValue itself; result and rawResult are not used here.
                Tools.checkWriteFormula(webview_temp, formula, writeValue, dataType, maxValue,
                        minValue, (success, result, rawResult) -> {
                            if (success) {
                                String upperLimit;
                                String lowerLimit;
                                if (dataType.equals("byte")) {
                                    // These are the signed 8-bit limits. The unsigned and wider
                                    // types follow the same pattern: unbyte 0 to 255 (2^8 - 1),
                                    // short -32768 to 32767, and unshort 0 to 65535.
                                    upperLimit = "127";
                                    lowerLimit = "-128";
                                } else if (dataType.equals("unbyte")) {
                                    upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                                } else if (dataType.equals("short")) {
                                    upperLimit = "32767";
                                    lowerLimit = "-32768";
                                } else if (dataType.equals("unshort")) {
                                    upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                                } else if (dataType.equals("int")) {
                                    upperLimit = "2147483647";
                                    lowerLimit = "-2147483648";
                                } else if (dataType.equals("unint")) {
                                    // 4294967295 is 2^32 - 1, the largest unsigned 32-bit value.
                                    // It is larger than Integer.MAX_VALUE.
                                    upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                                } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                    // Long, float and double are capped at plus or minus 10^12,
                                    // not at the full range of the type.
                                    upperLimit = "1000000000000";
                                    lowerLimit = "-1000000000000";
                                } else {
                                    upperLimit = "";
                                    lowerLimit = "";
                                }
                                // maxValue and minValue replace the type limits one side at a
                                // time. For short with maxValue "100" and an empty minValue, the
                                // range is -32768 to 100.
                                if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, lowerLimit,
                                            ll_progress_input, customDialog, feedback, type);
                                }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, lowerLimit,
                                            ll_progress_input, customDialog, feedback, type);
                                }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, minValue,
                                            ll_progress_input, customDialog, feedback, type);
                                }else {//两个值都是正常值
                                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, minValue,
                                            ll_progress_input, customDialog, feedback, type);
                                }
                            } else {
                                showMessageInfo(context.getResources().getString(R.string.error2003),
                                        ll_progress_input, feedback, type);
                            }
                        });
            }else {
                //检查输入的值是否含小数点，除了float、double类型均不可输入小数点
                if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort")
                        || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long") || dataType.equals("boolean")){
                    // Integer types and boolean refuse any dot, so "1.0" is rejected even though
                    // its value is whole.
                    if (writeValue.contains(".")){
                        showMessageInfo(context.getResources().getString(R.string.input_all_number),ll_progress_input,feedback,type);
                        return;
                    }
                }
                if (dataType.equals("boolean")){
                    // A boolean accepts only the exact text "1" or "0".
                    if (!writeValue.equals("1") && !writeValue.equals("0")){
                        showMessageInfo(context.getResources().getString(R.string.bit_input_type),ll_progress_input,feedback,type);
                        return;
                    }
                }
                String upperLimit;//上限值
                String lowerLimit;//下限值
                if (dataType.equals("byte")){
                    upperLimit = "127";
                    lowerLimit = "-128";
                }else if (dataType.equals("unbyte")){
                    upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                }else if (dataType.equals("short")){
                    upperLimit = "32767";
                    lowerLimit = "-32768";
                }else if (dataType.equals("unshort")){
                    upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                }else if (dataType.equals("int")){
                    upperLimit = "2147483647";
                    lowerLimit = "-2147483648";
                }else if (dataType.equals("unint")){
                    upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                    lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                }else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")){
                    upperLimit = "1000000000000";
                    lowerLimit = "-1000000000000";
                }else {
                    upperLimit = "";
                    lowerLimit = "";
                }
                if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, lowerLimit,
                            ll_progress_input, customDialog, feedback, type);
                }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, lowerLimit,
                            ll_progress_input, customDialog, feedback, type);
                }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                    checkSiganlWithDateType(dataType, dataId, writeValue, upperLimit, minValue,
                            ll_progress_input, customDialog, feedback, type);
                }else {//两个值都是正常值
                    checkSiganlWithDateType(dataType, dataId, writeValue, maxValue, minValue,
                            ll_progress_input, customDialog, feedback, type);
                }
            }
        }else {
            Log.e(TAG,"字符串变量");
            // If the network is unavailable, nothing is written, the progress view stays as it was
            // and no message is shown.
            if (Tools.isNetworkAvailable(context.getApplicationContext())){
                // The progress view is made visible before writeNewValue starts.
                ll_progress_input.setVisibility(View.VISIBLE);
                //更新信号值
                writeNewValue(dataId, writeValue, customDialog, dataType, ll_progress_input,feedback,type);
            }
        }
    }

    /**
     * 显示只读信号值的弹框，确认时带上项目id写入新值
     */
    public void showOnlyShowAlertDialog(final String imagePath,final String signalName,final String displayName,final String showValue,
                              final String unit,final String note, final boolean isNotice,final String dataType,
                              final boolean feedback,final String type, final String formula,
                              final String maxValue,final String minValue,final String dataId) {
        AlertDialog.Builder builder;
        final AlertDialog tlBuilder;
        builder = new AlertDialog.Builder(context);

        View progressView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string,null);
        tlBuilder = builder.setView(progressView).create();
        // An empty drawable replaces the dialog window's default background, so only the layout's
        // own background shows.
        tlBuilder.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Touching outside does not close the dialog. Only the cancel text and the close icon
        // dismiss it, and neither of them writes anything.
        tlBuilder.setCanceledOnTouchOutside(false);
        // In landscape the activity window goes fullscreen before the dialog is shown.
        if (!showDataCetnerActivity.isScreenVertical()){
            showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        tlBuilder.show();

        LinearLayout ll_progress_input = (LinearLayout) progressView.findViewById(R.id.ll_progress_input);

        ImageView imgView = (ImageView) progressView.findViewById(R.id.list_signal_item_img);
        // A failure in the image load is caught so the rest of the dialog is still filled in.
        try {
            PublicTool.loadImageByGlide(context,"https://cdn.signal-assets.example/"+imagePath,imgView,R.drawable.icon_signal_default);
        }catch (Exception e){
            e.printStackTrace();
        }
        TextView tv_signalName = (TextView) progressView.findViewById(R.id.signal_name);
        tv_signalName.setText(signalName);
        TextView signal_new_name = (TextView) progressView.findViewById(R.id.signal_new_name);
        signal_new_name.setText(signalName);
        TextView tv_signal_value = (TextView) progressView.findViewById(R.id.signal_et_new_value);
        // displayName must be non-null because equals is called on it. When it differs from the
        // value, both are shown, for example "On(1)". An empty displayName shows the value alone.
        if (displayName.equals(showValue)){
            tv_signal_value.setText(showValue);
        }else {
            String showValueHintText;
            if (!TextUtils.isEmpty(displayName)){
                showValueHintText = displayName+"("+showValue+")";
            }else {
                showValueHintText = showValue;
            }
            tv_signal_value.setText(showValueHintText);
        }
        TextView tv_unit = (TextView) progressView.findViewById(R.id.tv_unit);

        // With no unit, tv_unit keeps whatever text the layout gives it.
        if (unit != null && !TextUtils.isEmpty(unit)){
            tv_unit.setText(unit);
        }
        TextView tv_signal_note = (TextView) progressView.findViewById(R.id.signal_note);

        // The note stays in its layout state unless it is non-empty. isNotice chooses which label
        // goes in front of it.
        if (note != null && !TextUtils.isEmpty(note)){
            tv_signal_note.setVisibility(View.VISIBLE);
            if (isNotice){
                tv_signal_note.setText(context.getResources().getString(R.string.notice_show) + "  " + note);
            }else {
                tv_signal_note.setText(context.getResources().getString(R.string.note_text) + "  " + note);
            }

        }

        TextView tv_cancel = (TextView) progressView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> tlBuilder.dismiss());
        TextView tv_commit = (TextView) progressView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(view -> {

            PublicTool.hintKbTwo(showDataCetnerActivity);

            // The value validated and written is the displayed showValue. This dialog has no input
            // of its own.
            if (!dataType.equalsIgnoreCase("string")){
                if (!Tools.isNumber(showValue)) {
                    showMessageInfo(context.getResources().getString(R.string.rw_input_number),
                            ll_progress_input,feedback,type);
                    return;
                }
                if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")){
                    Tools.checkWriteFormula(webview_temp,formula, showValue, dataType, maxValue,
                            minValue, (success, result, rawResult) -> {
                                if (success) {
                                    String upperLimit;
                                    String lowerLimit;
                                    if (dataType.equals("byte")) {
                                        upperLimit = "127";
                                        lowerLimit = "-128";
                                    } else if (dataType.equals("unbyte")) {
                                        upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                                    } else if (dataType.equals("short")) {
                                        upperLimit = "32767";
                                        lowerLimit = "-32768";
                                    } else if (dataType.equals("unshort")) {
                                        upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                                    } else if (dataType.equals("int")) {
                                        upperLimit = "2147483647";
                                        lowerLimit = "-2147483648";
                                    } else if (dataType.equals("unint")) {
                                        upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                                    } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                        upperLimit = "1000000000000";
                                        lowerLimit = "-1000000000000";
                                    } else {
                                        upperLimit = "";
                                        lowerLimit = "";
                                    }
                                    if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                                        // When projectId is set, the id sent is dataId and
                                        // projectId joined by a comma; dataId "42" with projectId
                                        // 7 gives "42,7". At the default of -1 the dataId is sent
                                        // unchanged. commitShowValue never adds the project id.
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, upperLimit, lowerLimit,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, maxValue, lowerLimit,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, upperLimit, minValue,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }else {//两个值都是正常值
                                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                                showValue, maxValue, minValue,
                                                ll_progress_input, tlBuilder, feedback, type);
                                    }
                                } else {
                                    showMessageInfo(context.getResources().getString(R.string.error2003),
                                            ll_progress_input, feedback, type);
                                }
                            });
                }else {
                    //检查输入的值是否含小数点，除了float、double类型均不可输入小数点
                    if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort")
                            || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long") || dataType.equals("boolean")){
                        if (showValue.contains(".")){
                            showMessageInfo(context.getResources().getString(R.string.input_all_number),ll_progress_input,feedback,type);
                            return;
                        }
                    }
                    if (dataType.equals("boolean")){
                        if (!showValue.equals("1") && !showValue.equals("0")){
                            showMessageInfo(context.getResources().getString(R.string.bit_input_type),ll_progress_input,feedback,type);
                            return;
                        }
                    }
                    String upperLimit;//上限值
                    String lowerLimit;//下限值
                    if (dataType.equals("byte")){
                        upperLimit = "127";
                        lowerLimit = "-128";
                    }else if (dataType.equals("unbyte")){
                        upperLimit = "255";//设置一个最上限的，然后在弹框中比较（unbyte类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unbyte类型）
                    }else if (dataType.equals("short")){
                        upperLimit = "32767";
                        lowerLimit = "-32768";
                    }else if (dataType.equals("unshort")){
                        upperLimit = "65535";//设置一个最上限的，然后在弹框中比较（unshort类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unshort类型）
                    }else if (dataType.equals("int")){
                        upperLimit = "2147483647";
                        lowerLimit = "-2147483648";
                    }else if (dataType.equals("unint")){
                        upperLimit = "4294967295";//设置一个最上限的，然后在弹框中比较（unint类型）
                        lowerLimit = "0";//设置一个最下限的，然后在弹框中比较（unint类型）
                    }else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")){
                        upperLimit = "1000000000000";
                        lowerLimit = "-1000000000000";
                    }else {
                        upperLimit = "";
                        lowerLimit = "";
                    }
                    if (TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, upperLimit, lowerLimit,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else if (!TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(minValue)){//有大值没小值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, maxValue, lowerLimit,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else if (TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)){//有小值没大值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, upperLimit, minValue,
                                ll_progress_input, tlBuilder, feedback, type);
                    }else {//两个值都是正常值
                        checkSiganlWithDateType(dataType, projectId != -1 ? dataId + "," + projectId : dataId,
                                showValue, maxValue, minValue,
                                ll_progress_input, tlBuilder, feedback, type);
                    }
                }
            }else {
                Log.e(TAG,"字符串变量");
                if (Tools.isNetworkAvailable(context.getApplicationContext())){
                    // String values skip all number and range checks, but they still need the
                    // network and still carry the project id.
                    ll_progress_input.setVisibility(View.VISIBLE);
                    //更新信号值
                    writeNewValue(projectId != -1 ? dataId + "," + projectId : dataId, showValue, tlBuilder,
                            dataType, ll_progress_input,feedback,type);
                }
            }
        });
        ImageView signal_cancel = (ImageView) progressView.findViewById(R.id.signal_cancel);
        signal_cancel.setOnClickListener(v -> tlBuilder.dismiss());
    }

    /**
     * 按数据类型检查写入值是否在上下限范围内，通过后写入新值
     */
    public void checkSiganlWithDateType(String dataType, String dataId, String writValue, String upperLimit,
                                        String lowerLimit, LinearLayout ll_progress_input, AlertDialog customDialog,
                                        boolean feedback, String type) {
        // The number check is repeated here because callers can reach this method without going
        // through the dialog checks.
        if (!dataType.equalsIgnoreCase("string") && !Tools.isNumber(writValue)) {
            showMessageInfo(context.getResources().getString(R.string.rw_input_number), ll_progress_input, feedback,
                    type);
            return;
        }
        // Only the remaining fixed-width types are range-checked by parsing to double here. Long,
        // float, double and unint go to Tools.isNumberOk below instead.
        if (!dataType.equals("long") && !dataType.equals("float") && !dataType.equals("double")
                && !dataType.equals("unint")) {
            // String and boolean values get no range check here and go straight to the write.
            if (!dataType.equalsIgnoreCase("string") && !dataType.equalsIgnoreCase("boolean")) {
                Double value = Double.parseDouble(writValue);
                // Both bounds are inclusive. For byte, 127 and -128 pass, while 128 shows
                // error2003.
                if (value >= Double.parseDouble(lowerLimit) && value <= Double.parseDouble(upperLimit)) {
                    if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                        ll_progress_input.setVisibility(View.VISIBLE);
                        writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
                    }
                } else {
                    showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input, feedback,
                            type);
                }
            } else if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
            }
        } else if (Tools.isNumberOk(writValue, lowerLimit, upperLimit)) {
            //大范围类型交给Tools比较，避免double精度问题
            if (Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, writValue, customDialog, dataType, ll_progress_input, feedback, type);
            }
        } else {
            showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input, feedback, type);
        }
    }

}
