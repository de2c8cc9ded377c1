package cn.net.alrilin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * Description：<h1>展示弹出的通过编辑选项确认是否更改信号值的窗口</h1>
 */
public class JsToAndroid {

    /**
     * Shared by every switch dialog. It is seeded on open, changed by the radio listener and read
     * on commit, so opening another dialog overwrites the pending value of an earlier one.
     */
    String newVaule ="";

    ShowDataCetnerActivity showDataCetnerActivity;
    MultiCurrentDateActivity activity;
    Context context;
    String TAG = "JsToAndroid";

    /**
     * When true, "eg" dialogs are hosted by activity. Otherwise every dialog is hosted by
     * showDataCetnerActivity.
     */
    boolean isEGPage =false;

    /**
     * Used only to evaluate a configured write formula in confirmOnlyShowInput.
     */
    private WebView webview_temp;


    /**
     * boolean类型的变量的开关选择弹窗
     */
    private void showSwitchAlert(final String startSuccess, final boolean isHintValue, final String hintValue, final String dataId, final String existData,
                                 final String dataImg, final String descriptor, final String parameterin0, final String parameterin1,
                                 final String note, final String dataType, boolean isInputValue, String type) {

        // type must not be null, because equals is called on it. The first two branches also call
        // equals on descriptor, so they need a non-null descriptor; only the last branch checks
        // for null.
        if(type.equals("eg")&& isEGPage){
            activity.runOnUiThread(() -> {
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final AlertDialog customDialog = builder.setView(mView).create();
                // An empty BitmapDrawable replaces the default dialog frame, so only the layout's
                // own background shows.
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                // Only the close icon, cancel or commit can close the dialog; a touch outside it
                // does nothing.
                customDialog.setCanceledOnTouchOutside(false);

                TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                signal_title.setText(existData);
                RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                TextView tv_state = mView.findViewById(R.id.signal_note);
                // An empty note hides the line. Otherwise the text is prefixed with the notice or
                // note label, depending on isHintValue.
                if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                    tv_state.setVisibility(View.GONE);
                }else{
                    tv_state.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                    }else {
                        tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                    }
                }

                RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                rb_on.setText(parameterin1);
                rb_off.setText(parameterin0);

                // Any descriptor other than "1" or "0" leaves both buttons unchecked.
                if (descriptor.equals("1")) {
                    rb_on.setChecked(true);
                } else if (descriptor.equals("0")) {
                    rb_off.setChecked(true);
                }

                // The buttons are checked before the listener is set, so the listener does not
                // fire for the initial state. Seeding here makes a commit without any change write
                // the existing value, even one that is neither "0" nor "1".
                newVaule = descriptor;

                ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                TextView tv_commit = mView.findViewById(R.id.tv_commit);

                // In landscape, the host window is made fullscreen before the dialog shows. The
                // flag is never cleared here.
                if (!activity.isScreenVertical()) {
                    Window window = activity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                customDialog.show();

                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

                // Only these two buttons change the pending value: off writes "0" and on writes
                // "1".
                rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.signal_off_boolean) {
                        newVaule = "0";
                    } else if (checkedId == R.id.signal_on_boolean) {
                        newVaule = "1";
                    }
                });

                signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                // The field is read at click time, so the last radio choice is written, not the
                // value the dialog opened with.
                tv_commit.setOnClickListener(v -> {
                    PublicTool.hintKbTwo(activity);
                    ll_progress_input.setVisibility(View.VISIBLE);
                    writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                });

            });
        }else if(type.equals("eg")){
            // This branch does not apply the landscape fullscreen flag, unlike the other two.
            showDataCetnerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final AlertDialog customDialog = builder.setView(mView).create();
                    customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    customDialog.setCanceledOnTouchOutside(false);

                    TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                    signal_title.setText(existData);
                    RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                    TextView tv_state = mView.findViewById(R.id.signal_note);
                    if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                        tv_state.setVisibility(View.GONE);
                    }else{
                        tv_state.setVisibility(View.VISIBLE);
                        if(isHintValue) {
                            tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                        }else {
                            tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                        }
                    }

                    RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                    RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                    rb_on.setText(parameterin1);
                    rb_off.setText(parameterin0);

                    if (descriptor.equals("1")) {
                        rb_on.setChecked(true);
                    } else if (descriptor.equals("0")) {
                        rb_off.setChecked(true);
                    }

                    // Seeding here lets a commit without any change write the existing value back.
                    newVaule = descriptor;

                    ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                    TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                    TextView tv_commit = mView.findViewById(R.id.tv_commit);

                    customDialog.show();

                    LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);
                    rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == R.id.signal_off_boolean) {
                            newVaule = "0";
                        } else if (checkedId == R.id.signal_on_boolean) {
                            newVaule = "1";
                        }
                    });

                    signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                    tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                    tv_commit.setOnClickListener(v -> {
                        PublicTool.hintKbTwo(showDataCetnerActivity);
                        ll_progress_input.setVisibility(View.VISIBLE);
                        writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                    });
                }
            });
        }else{
            // The only branch that accepts a null descriptor. No button is checked then, and the
            // pending value stays null.
            showDataCetnerActivity.runOnUiThread(() -> {
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_boolean, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final AlertDialog customDialog = builder.setView(mView).create();
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                customDialog.setCanceledOnTouchOutside(false);

                TextView signal_title = mView.findViewById(R.id.signal_title_boolean);
                signal_title.setText(existData);
                RadioGroup rg_group = mView.findViewById(R.id.signal_group_boolean);
                TextView tv_state = mView.findViewById(R.id.signal_note);
                if(startSuccess == null|| TextUtils.isEmpty(startSuccess)){
                    tv_state.setVisibility(View.GONE);
                }else{
                    tv_state.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        tv_state.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
                    }else {
                        tv_state.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
                    }
                }

                RadioButton rb_on = mView.findViewById(R.id.signal_on_boolean);
                RadioButton rb_off = mView.findViewById(R.id.signal_off_boolean);
                rb_on.setText(parameterin1);
                rb_off.setText(parameterin0);

                if (descriptor != null && descriptor.equals("1")) {
                    rb_on.setChecked(true);
                } else if (descriptor != null && descriptor.equals("0")) {
                    rb_off.setChecked(true);
                }

                newVaule = descriptor;

                ImageView signal_cancle = mView.findViewById(R.id.signal_cancel_boolean);
                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                TextView tv_commit = mView.findViewById(R.id.tv_commit);

                // In landscape, the host window is made fullscreen before the dialog shows.
                if (!showDataCetnerActivity.isScreenVertical()) {
                    Window window = showDataCetnerActivity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                customDialog.show();
                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);
                rg_group.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.signal_off_boolean) {
                        newVaule = "0";
                    } else if (checkedId == R.id.signal_on_boolean) {
                        newVaule = "1";
                    }
                });

                signal_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                tv_commit.setOnClickListener(v -> {
                    PublicTool.hintKbTwo(showDataCetnerActivity);
                    ll_progress_input.setVisibility(View.VISIBLE);
                    writeNewValue(dataId, newVaule, customDialog, dataType, ll_progress_input, isInputValue, type);
                });
            });
        }


    }

    /**
     * Read-only confirm dialog: it shows writeValue and writes it unchanged on commit. title is
     * used as the note line and unit as the unit label.
     */
    private void OnlyShowAlert(final String title, final boolean isHintValue, final String hintText, final String dataId, final String writeValue,
        final String hintValue, final String dataName, final String dataImg, final String signalVal, final String unit, final String note,
        final String dataType, String valueMap, boolean feedback, String checkMaps0, String checkMaps1, String type, String writeFormula, String upperLimit, String lowerLimit) {

        // Both "eg" routes go to a helper dialog, and only the EG-page route gets boolean labels.
        // checkMaps0 and checkMaps1 become the "0" and "1" labels there, and unit lands in
        // historyDataValue.
        if(type.equals("eg")&& isEGPage){
            activity.runOnUiThread(() -> showOnlyBooleanOrValueDialog(dataImg, dataName, dataType, writeValue, checkMaps0, checkMaps1,
                    valueMap, unit, title, isHintValue, feedback, type, writeFormula, upperLimit, lowerLimit, dataId));
        }else if(type.equals("eg")){
            // Here unit lands in the parameterin0 slot, which showOnlyValueDialog shows as the
            // unit label.
            showDataCetnerActivity.runOnUiThread(() -> showOnlyValueDialog(dataImg, dataName, valueMap, writeValue, unit, title,
                    isHintValue, dataType, feedback, type, writeFormula, upperLimit, lowerLimit, dataId));
        }else{
            showDataCetnerActivity.runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

                AlertDialog customDialog = builder.setView(mView).create();
                customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                customDialog.setCanceledOnTouchOutside(false);

                if (!showDataCetnerActivity.isScreenVertical()) {
                    Window window = showDataCetnerActivity.getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                customDialog.show();

                LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

                ImageView iv = mView.findViewById(R.id.list_signal_item_img);
                // dataImg is appended to a fixed base URL. A failure here is only logged, so the
                // dialog still works without its image.
                try {
                    PublicTool.loadImageByGlide(context, "https://cdn.signal-images.example/"+dataImg, iv,
                        R.drawable.icon_signal_default);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                TextView signal_name = mView.findViewById(R.id.signal_name);
                TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
                signal_name.setText(dataName);
                signal_new_name.setText(dataName);
                // The raw value shows alone when it equals its mapped text or the map is empty.
                // Otherwise it shows as "map(raw)", for example valueMap "Open" and writeValue "1"
                // give "Open(1)". A null valueMap throws.
                TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
                //显示数值
                if(valueMap.equals(writeValue)){
                    et_new_value.setText(writeValue);
                }else {
                    et_new_value.setText(TextUtils.isEmpty(valueMap) ? writeValue : valueMap + "(" + writeValue + ")");
                }
                TextView tv_unit = mView.findViewById(R.id.tv_unit);
                // With no unit, the label keeps its layout default.
                if((!(unit==null))&&(!TextUtils.isEmpty(unit))) {
                    tv_unit.setText(unit);
                }


                TextView signal_note = mView.findViewById(R.id.signal_note);
                // With no title, the note keeps its layout visibility; it is not set to GONE here.
                if(title != null && !TextUtils.isEmpty(title)){
                    signal_note.setVisibility(View.VISIBLE);
                    if(isHintValue) {
                        signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+title);
                    }else {
                        signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+title);
                    }
                }

                TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
                tv_cancle.setOnClickListener(v -> customDialog.dismiss());
                TextView tv_commit = mView.findViewById(R.id.tv_commit);
                tv_commit.setOnClickListener(v -> {
                    confirmOnlyShowInput(dataType,writeValue,ll_progress_input,feedback,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
                });
            });
        }


    }


    /**
     * Read-only confirm dialog on activity, which the EG page uses. Boolean values are shown with
     * their labels, and other types are shown like OnlyShowAlert does. historyDataValue is the
     * unit text.
     */
    public void showOnlyBooleanOrValueDialog(String dataImg,String existData,String dataType,String newVale,String parameterin0,String parameterin1,String valueMap,String historyDataValue,String startSuccess,boolean isHintValue,boolean isInputValue,String type,String writeFormula,String upperLimit, String lowerLimit,String dataId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

        AlertDialog customDialog = builder.setView(mView).create();
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        customDialog.setCanceledOnTouchOutside(false);

        if (!activity.isScreenVertical()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        customDialog.show();

        LinearLayout ll_progress_input = mView.findViewById(R.id.ll_progress_input);

        ImageView iv = mView.findViewById(R.id.list_signal_item_img);
        try {
            PublicTool.loadImageByGlide(context, "https://cdn.signal-images.example/"+dataImg, iv,
                R.drawable.icon_signal_default);
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView signal_name = mView.findViewById(R.id.signal_name);
        TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
        signal_name.setText(existData);
        signal_new_name.setText(existData);
        // For boolean, a label differing from its raw digit is followed by the digit. For example,
        // parameterin0 "Off" gives "Off( 0 )", and a label of "0" gives just "0". Any other value
        // is shown raw.
        TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
        //显示数值

        if ("boolean".equals(dataType)){
            if(newVale.equals("0")){
                if(!parameterin0.equals("0")) {
                    et_new_value.setText(parameterin0 + "( 0 )");
                }else{
                    et_new_value.setText(parameterin0);
                }
            }else if(newVale.equals("1")){
                if(!parameterin1.equals("1")) {
                    et_new_value.setText(parameterin1 + "( 1 )");
                }else{
                    et_new_value.setText(parameterin1);
                }
            }else{
                et_new_value.setText(newVale);
            }
        }else{
            // Same rule as the other dialogs: "map(raw)" unless the map is empty or equal to the
            // raw value.
            if(valueMap.equals(newVale)){
                et_new_value.setText(newVale);
            }else{
                et_new_value.setText(TextUtils.isEmpty(valueMap) ? newVale : valueMap + "(" + newVale + ")");
            }
        }

        TextView tv_unit = mView.findViewById(R.id.tv_unit);
        // With no unit, the label keeps its layout default.
        if((!(historyDataValue==null))&&(!TextUtils.isEmpty(historyDataValue))) {
            tv_unit.setText(historyDataValue);
        }


        TextView signal_note = mView.findViewById(R.id.signal_note);
        if(startSuccess != null && !TextUtils.isEmpty(startSuccess)){
            signal_note.setVisibility(View.VISIBLE);
            if(isHintValue) {
                signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
            }else {
                signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
            }
        }

        TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(v -> customDialog.dismiss());
        TextView tv_commit = mView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            confirmOnlyShowInput(dataType,newVale,ll_progress_input,isInputValue,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
        });
        ImageView signal_cancle = mView.findViewById(R.id.signal_cancel);
        signal_cancle.setOnClickListener(v -> customDialog.dismiss());
    }


    /**
     * Validates newV for dataType and passes it on with the chosen bounds. Every rejection shows a
     * message and returns, leaving the dialog open.
     */
    public void confirmOnlyShowInput(String dataType,String newV,LinearLayout ll_progress_input,boolean isInputValue,String type,
                                     String writeFormula,String upperLimit, String lowerLimit,String dataId,AlertDialog customDialog,View v){
        // The keyboard is hidden through activity, whichever activity shows the dialog.
        PublicTool.hintKbTwo(activity);
        String name = newV;
        // Strings skip number and range checks. While offline, nothing is written, no message is
        // shown and the progress row stays hidden.
        if(dataType.equalsIgnoreCase("string")){
            Log.e(TAG,"字符串变量");
            if(Tools.isNetworkAvailable(context.getApplicationContext())) {
                ll_progress_input.setVisibility(View.VISIBLE);
                writeNewValue(dataId, name, customDialog,dataType,ll_progress_input,isInputValue,type);
            }
        }else {
            // Every non-string type, boolean included, must pass Tools.isNumber first.
            if (!Tools.isNumber(name)) {
                showMessageInfo(context.getResources().getString(R.string.rw_input_number), ll_progress_input,isInputValue,type);
                return;
            }

            //是否配置了写公式
            if (PublicTool.isNotBlank(writeFormula)&&!dataType.equals("boolean")) {
                // A formula is ignored for boolean. On this path, the decimal and 0/1 checks below
                // are not applied, and a failed evaluation shows error2003.
                Tools.checkWriteFormula(webview_temp, writeFormula, name, dataType, upperLimit, lowerLimit, (success, newValue, message) -> {
                    if (success) {

                        // Bounds are kept as decimal strings. An unlisted type leaves both empty.
                        String maxV="";
                        String minV="";
                        if (dataType.equals("byte")) {
                            maxV = "127";  // -128 ~ 127
                            minV="-128";
                        } else if (dataType.equals("unbyte")) {
                            maxV = "255";  // 0 ~ 255
                            minV="0";
                        } else if (dataType.equals("short")) {
                            maxV = "32767";  // -32768 ~ 32767
                            minV="-32768";
                        } else if (dataType.equals("unshort")) {
                            maxV = "65535";  // 0 ~ 65535
                            minV="0";
                        } else if (dataType.equals("int")) {
                            maxV = "2147483647";  // -2147483648 ~ 2147483647
                            minV="-2147483648";
                        } else if (dataType.equals("unint")) {
                            maxV = "4294967295";  // 0 ~ 4294967295
                            minV="0";
                        } else if (dataType.equals("long")||dataType.equals("float")||dataType.equals("double")) {
                            // long, float and double share a fixed window of plus or minus 10^12,
                            // not the full range of the type.
                            maxV = "1000000000000";
                            minV="-1000000000000";
                        }



                        // Each configured limit replaces its type bound on its own and is not
                        // clamped to it. For example, "unbyte" with upperLimit "100" and an empty
                        // lowerLimit gives the range 0..100.
                        String uLimit = upperLimit;
                        String lLimit = lowerLimit;
                        if(TextUtils.isEmpty(uLimit)&&TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, maxV, minV,ll_progress_input,customDialog,isInputValue,type);
                        }else if(!TextUtils.isEmpty(uLimit)&&TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, uLimit, minV,ll_progress_input,customDialog,isInputValue,type);
                        }else if(TextUtils.isEmpty(uLimit)&&!TextUtils.isEmpty(lLimit)){
                            checkSiganlWithDateType(dataType, dataId, name, maxV, lLimit,ll_progress_input,customDialog,isInputValue,type);
                        }else{
                            checkSiganlWithDateType(dataType, dataId, name, uLimit, lLimit,ll_progress_input,customDialog,isInputValue,type);
                        }
                    }else {
                        showMessageInfo(context.getResources().getString(R.string.error2003), ll_progress_input,isInputValue,type);
                    }
                });
            } else {
                //不能是小数
                if (dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short") || dataType.equals("unshort") || dataType.equals("int") || dataType.equals("unint") || dataType.equals("long")||dataType.equals("boolean")) {
                    // Integer types and boolean reject any text with a ".", so "1.0" is refused
                    // even though it is numeric.
                    if (name.contains(".")) {
                        showMessageInfo(context.getResources().getString(R.string.input_all_number), ll_progress_input,isInputValue,type);
                        return;
                    }
                }

                // A boolean accepts only the exact text "1" or "0".
                if (dataType.equals("boolean") && !name.equals("1") && !name.equals("0")) {
                    showMessageInfo(context.getResources().getString(R.string.bit_input_type), ll_progress_input,isInputValue,type);
                    return;
                }

                // 值的有效范围
                String maxValue = "";
                // Same type bounds as the formula path. An unlisted type leaves both empty.
                String minValue = "";
                if (dataType.equals("byte")) {
                    maxValue = "127";  // -128 ~ 127
                    minValue="-128";
                } else if (dataType.equals("unbyte")) {
                    maxValue = "255";  // 0 ~ 255
                    minValue="0";
                } else if (dataType.equals("short")) {
                    maxValue = "32767";  // -32768 ~ 32767
                    minValue="-32768";
                } else if (dataType.equals("unshort")) {
                    maxValue = "65535";  // 0 ~ 65535
                    minValue="0";
                } else if (dataType.equals("int")) {
                    maxValue = "2147483647";  // -2147483648 ~ 2147483647
                    minValue="-2147483648";
                } else if (dataType.equals("unint")) {
                    maxValue = "4294967295";  // 0 ~ 4294967295
                    minValue="0";
                } else if (dataType.equals("long")||dataType.equals("float")||dataType.equals("double")) {
                    // long, float and double share a fixed window of plus or minus 10^12.
                    maxValue = "1000000000000";
                    minValue="-1000000000000";
                }


                // An empty limit falls back to the type bound. For example, "short" with
                // lowerLimit "-10" and no upper limit gives the range -10..32767.
                String uLimit1 = upperLimit;
                String lLimit1 = lowerLimit;
                if(TextUtils.isEmpty(uLimit1)&&TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, maxValue, minValue,ll_progress_input,customDialog,isInputValue,type);
                }else if(!TextUtils.isEmpty(uLimit1)&&TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, uLimit1, minValue,ll_progress_input,customDialog,isInputValue,type);
                }else if(TextUtils.isEmpty(uLimit1)&&!TextUtils.isEmpty(lLimit1)){
                    checkSiganlWithDateType(dataType, dataId, newV, maxValue, lLimit1,ll_progress_input,customDialog,isInputValue,type);
                }else{
                    checkSiganlWithDateType(dataType, dataId, newV, uLimit1, lLimit1,ll_progress_input,customDialog,isInputValue,type);
                }
            }
        }
    }

    /**
     * Read-only confirm dialog on the non-EG "eg" route. parameterin0 is the unit text. No
     * fullscreen flag is applied.
     */
    public void showOnlyValueDialog(String dataImg,String existData,String valueMap,String newVale,String parameterin0,String startSuccess,boolean isHintValue,String dataType,boolean isInputValue,String type,String writeFormula,String upperLimit, String lowerLimit,String dataId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.dialog_only_show_string, null);

        AlertDialog customDialog = builder.setView(mView).create();
        customDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        customDialog.setCanceledOnTouchOutside(false);

        customDialog.show();

        LinearLayout ll_progress_input = (LinearLayout) mView.findViewById(R.id.ll_progress_input);

        ImageView iv = mView.findViewById(R.id.list_signal_item_img);
        try {
            PublicTool.loadImageByGlide(context, "https://cdn.signal-images.example/"+dataImg, iv,
                R.drawable.icon_signal_default);
        } catch (Exception e) {
            e.printStackTrace();
        }


        TextView signal_name = mView.findViewById(R.id.signal_name);
        TextView signal_new_name = mView.findViewById(R.id.signal_new_name);
        signal_name.setText(existData);
        signal_new_name.setText(existData);
        // The raw value shows alone when it equals its mapped text or the map is empty. Otherwise
        // it shows as "map(raw)". A null valueMap throws.
        TextView et_new_value = mView.findViewById(R.id.signal_et_new_value);
        //显示数值
        if(valueMap.equals(newVale)){
            et_new_value.setText(newVale);
        }else {
            et_new_value.setText(TextUtils.isEmpty(valueMap) ? newVale : valueMap + "(" + newVale + ")");
        }
        TextView tv_unit = mView.findViewById(R.id.tv_unit);
        if((!(parameterin0==null))&&(!TextUtils.isEmpty(parameterin0))) {
            tv_unit.setText(parameterin0);
        }

        TextView signal_note = mView.findViewById(R.id.signal_note);
        if(startSuccess != null && !TextUtils.isEmpty(startSuccess)){
            signal_note.setVisibility(View.VISIBLE);
            if(isHintValue) {
                signal_note.setText(context.getResources().getString(R.string.notice_show)+"  "+startSuccess);
            }else {
                signal_note.setText(context.getResources().getString(R.string.note_text)+"  "+startSuccess);
            }
        }

        TextView tv_cancle = mView.findViewById(R.id.tv_cancel);
        tv_cancle.setOnClickListener(v -> customDialog.dismiss());
        TextView tv_commit = mView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(v -> {
            confirmOnlyShowInput(dataType,newVale,ll_progress_input,isInputValue,type,writeFormula,upperLimit,lowerLimit,dataId,customDialog,v);
        });
        ImageView signal_cancle = mView.findViewById(R.id.signal_cancel);
        signal_cancle.setOnClickListener(v -> customDialog.dismiss());
    }
}
