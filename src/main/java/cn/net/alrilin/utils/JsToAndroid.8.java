package cn.net.alrilin.utils;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.MultiCurrentDateActivity;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.adapter.FiexMoreSignalAdapter;
import cn.net.alrilin.bean.FiexMoreSignalBean;
import cn.net.alrilin.entity.WriteResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;

/**
 * Bridge between the web page in webview_temp and the signal write requests. Each write goes out
 * through NetUtilsTools, and its result is then polled by uuid. Type "eg" together with isEGPage
 * selects the activity field for UI work; every other case uses showDataCetnerActivity.
 */
public class JsToAndroid {
    String TAG = "JsToAndroid";

    /**
     * Used for UI work only when type is "eg" and isEGPage is true.
     */
    MultiCurrentDateActivity activity;
    /**
     * Used for UI work in every other case, so it must be set whenever those paths run.
     */
    ShowDataCetnerActivity showDataCetnerActivity;

    /**
     * Runs the formula checks and receives the javascript:a(...) result calls.
     */
    private WebView webview_temp;
    /**
     * Schedules the retry polls. The delayed lambdas hold the dialog and progress view until they
     * run.
     */
    Handler handler;
    Context context;
    /**
     * Together with type "eg", picks activity over showDataCetnerActivity.
     */
    boolean isEGPage = false;

    /**
     * Row i of fiexMoreSignalAdapter shows item i of this list. Results are written into the beans
     * and rows are refreshed by the same index, so the list and the adapter must stay in step
     * during a batch.
     */
    private ArrayList<FiexMoreSignalBean> fiexMoreSignalBeanArray;
    private FiexMoreSignalAdapter fiexMoreSignalAdapter;

    // Writes the signals of fiexMoreSignalBeanArray one after another, starting at wirteWhichSignal
    private void writeMoreSignalValues(int wirteWhichSignal, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type) {
        // Reaching the size is the only stop, so the start index must lie between 0 and size. An
        // empty list ends at once and only hides the progress view. The next index is started from
        // the failure branches here or from wirteMoreSingalNextHandler after a request settles, so
        // writes go out one at a time, never in parallel.
        if (wirteWhichSignal == fiexMoreSignalBeanArray.size()) {
            Log.e(TAG, "\u5199\u53d8\u91cf\u7ed3\u675f\u4e86");
            handler.post(() -> {
                ll_progress_input.setVisibility(View.GONE);
                // With feedback true the dialog stays open; only the progress view is hidden.
                if (!feedback && customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
            });
            return;
        }
        // A bean with a blank id is skipped without touching its writeSuccess or message, and its
        // row is not refreshed.
        if (PublicTool.isNotBlank(fiexMoreSignalBeanArray.get(wirteWhichSignal).id)) {
            FiexMoreSignalBean signalBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
            String id = signalBean.id;
            String value = signalBean.value;
            String dataType = signalBean.dataType;
            String formula = signalBean.formula;
            // Only "string", in any letter case, skips the number, decimal and range checks, and
            // it goes on with empty bounds. The other type names are matched case-sensitively
            // below.
            if (!dataType.equalsIgnoreCase("string")) {
                // Every non-string type, boolean included, must first pass Tools.isNumber. A
                // failure marks the row with rw_input_number and moves on.
                if (!Tools.isNumber(value)) {
                    FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                    failBean.writeSuccess = false;
                    failBean.message = context.getResources().getString(R.string.rw_input_number);
                    fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                    writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                    return;
                }
                // The formula route is taken only when a formula is set and the type is not
                // boolean. Boolean values always take the decimal and 0/1 checks below.
                if (PublicTool.isNotBlank(formula) && !dataType.equals("boolean")) {
                    // The check runs through webview_temp and answers in a callback, so this
                    // method returns at once and the batch continues from inside the callback.
                    Tools.checkWriteFormula(webview_temp, formula, value, dataType, signalBean.upperLimit, signalBean.lowerLimit, (formulaOk, resultValue, resultMessage) -> {
                        // Only formulaOk is read from the callback. The range check below receives
                        // the value as entered, signalBean.value.
                        if (formulaOk) {
                            String upperLimit = signalBean.upperLimit;
                            String lowerLimit = signalBean.lowerLimit;
                            String maxValue;
                            String minValue;
                            // Default bounds per type are kept as strings, since "unint" goes past
                            // Integer.MAX_VALUE. long, float and double share a cap of plus or
                            // minus 10^12 rather than their full ranges. An unknown type gets
                            // empty bounds.
                            if (dataType.equals("byte")) {
                                maxValue = "127";
                                minValue = "-128";
                            } else if (dataType.equals("unbyte")) {
                                maxValue = "255";
                                minValue = "0";
                            } else if (dataType.equals("short")) {
                                maxValue = "32767";
                                minValue = "-32768";
                            } else if (dataType.equals("unshort")) {
                                maxValue = "65535";
                                minValue = "0";
                            } else if (dataType.equals("int")) {
                                maxValue = "2147483647";
                                minValue = "-2147483648";
                            } else if (dataType.equals("unint")) {
                                maxValue = "4294967295";
                                minValue = "0";
                            } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                                maxValue = "1000000000000";
                                minValue = "-1000000000000";
                            } else {
                                maxValue = "";
                                minValue = "";
                            }
                            // A limit set on the bean replaces the type default on its own side
                            // only. Example: a "short" with upperLimit "100" and no lowerLimit is
                            // checked against 100 and -32768.
                            if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, maxValue, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, upperLimit, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, maxValue, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            } else {
                                checkMultRangWithDateType(dataType, signalBean.id, signalBean.value, upperLimit, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                            }
                            return;
                        }
                        // A failed formula check marks the row with error2003 and goes on to the
                        // next index.
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.error2003);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                    });
                } else {
                    // integer types accept no decimal point
                    if ((dataType.equals("byte") || dataType.equals("unbyte") || dataType.equals("short")
                            || dataType.equals("unshort") || dataType.equals("int") || dataType.equals("unint")
                            || dataType.equals("long") || dataType.equals("boolean")) && value.contains(".")) {
                        // "long" and "boolean" are in this list but float and double are not. Any
                        // "." fails, so "1.0" is rejected for an int.
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.input_all_number);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                        return;
                    }
                    // This runs after the decimal check, so "1.0" for a boolean gets
                    // input_all_number. Only the exact strings "1" and "0" pass; "2" gets
                    // bit_input_type.
                    if (dataType.equals("boolean") && !value.equals("1") && !value.equals("0")) {
                        FiexMoreSignalBean failBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
                        failBean.writeSuccess = false;
                        failBean.message = context.getResources().getString(R.string.bit_input_type);
                        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
                        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
                        return;
                    }
                    String upperLimit = signalBean.upperLimit;
                    String lowerLimit = signalBean.lowerLimit;
                    // The lower bound starts at "0", so the unsigned types keep it. The final else
                    // clears it, so boolean and unknown types end with both bounds empty.
                    String maxValue = "";
                    String minValue = "0";
                    if (dataType.equals("byte")) {
                        maxValue = "127";
                        minValue = "-128";
                    } else if (dataType.equals("unbyte")) {
                        maxValue = "255";
                    } else if (dataType.equals("short")) {
                        maxValue = "32767";
                        minValue = "-32768";
                    } else if (dataType.equals("unshort")) {
                        maxValue = "65535";
                    } else if (dataType.equals("int")) {
                        maxValue = "2147483647";
                        minValue = "-2147483648";
                    } else if (dataType.equals("unint")) {
                        maxValue = "4294967295";
                    } else if (dataType.equals("long") || dataType.equals("float") || dataType.equals("double")) {
                        maxValue = "1000000000000";
                        minValue = "-1000000000000";
                    } else {
                        minValue = "";
                    }
                    if (TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                        // The bean limits are merged with the type defaults the same way as in the
                        // formula branch.
                        checkMultRangWithDateType(dataType, id, value, maxValue, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else if (!TextUtils.isEmpty(upperLimit) && TextUtils.isEmpty(lowerLimit)) {
                        checkMultRangWithDateType(dataType, id, value, upperLimit, minValue, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else if (TextUtils.isEmpty(upperLimit) && !TextUtils.isEmpty(lowerLimit)) {
                        checkMultRangWithDateType(dataType, id, value, maxValue, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    } else {
                        checkMultRangWithDateType(dataType, id, value, upperLimit, lowerLimit, ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
                    }
                }
            } else {
                Log.e(TAG, "\u5b57\u7b26\u4e32\u53d8\u91cf");
                // Strings get empty bounds; any upperLimit or lowerLimit on the bean is not passed
                // on.
                checkMultRangWithDateType(dataType, id, value, "", "", ll_progress_input, customDialog, feedback, wirteWhichSignal, type);
            }
            // A handed-off signal is not advanced here. Returning keeps this method from also
            // starting the next index.
            return;
        }
        // Reached only for a blank id.
        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
    }

    /**
     * Sends one batch write and moves to polling when the server returns a uuid. The progress view
     * is shown here and hidden again only when writeMoreSignalValues reaches the end of the list.
     * Type "eg" always uses writeSignal; the two "eg" branches differ only in which activity later
     * handles UI work.
     */
    private void wirtMultFixtSignal(int wirteWhichSignal, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type, String signalInfo, String hintValue) {
        if (ll_progress_input != null) {
            ll_progress_input.setVisibility(View.VISIBLE);
        }
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, selector -> {
                // signalInfo must be a plain decimal integer or Integer.parseInt throws. The value
                // goes through Tools.removePointZeros before it is sent.
                selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        // Polling starts at attempt 1. hintValue is passed both as
                                        // hintValue and as value.
                                        waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                    } else {
                                        // Code 200 without a uuid counts as a failure, and "200"
                                        // is passed on to the message lookup.
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                } else {
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                            }
                        });
            });
        } else if (type.equals("eg")) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                } else {
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                            }
                        });
            });
        } else {
            // Outside "eg", signalInfo is either a plain integer id or "deviceType,projectId"; a
            // comma selects the project write.
            if (!signalInfo.contains(",")) {
                NetUtilsTools.getService(true, selector -> {
                    selector.writeSignal(Integer.parseInt(signalInfo), Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                        } else {
                                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                        }
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                }
                            });
                });
            } else {
                // Only the first two parts are used. split drops trailing empty strings, so the
                // text after the comma must be non-empty or value1[1] throws. Example: "5,12"
                // sends deviceType "5" and project id "12".
                String[] value1 = signalInfo.split(",");
                String deviceType = value1[0];
                String projecId = value1[1];
                NetUtilsTools.getService(true, selector -> {
                    selector.writeProjectSignal(projecId, deviceType, Tools.removePointZeros(hintValue)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, dataBean.getUuid(), hintValue, ll_progress_input, customDialog, 1, feedback, type, hintValue);
                                        } else {
                                            // Here code 200 without a uuid passes null, so the row
                                            // shows write_fail instead of a looked-up message.
                                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                        }
                                    } else {
                                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                                }
                            });
                });
            }
        }
    }

    /**
     * Records the outcome for the signal at wirteWhichSignal on its bean, refreshes only that
     * adapter row, then starts the next index. Every network outcome of a batch write ends here,
     * so this is where the chain advances after a request. On success the message is
     * write_success. A failure with a non-blank errorCode shows Tools.getErronInfo for that code,
     * and a null or blank errorCode shows write_fail.
     */
    final void wirteMoreSingalNextHandler(int wirteWhichSignal, String hintValue, AlertDialog customDialog, LinearLayout ll_progress_input, boolean feedback, String type, boolean writeSuccess, String errorCode) {
        FiexMoreSignalBean fiexMoreSignalBean = fiexMoreSignalBeanArray.get(wirteWhichSignal);
        fiexMoreSignalBean.writeSuccess = writeSuccess;
        if (writeSuccess) {
            fiexMoreSignalBean.message = context.getString(R.string.write_success);
        } else {
            if (PublicTool.isNotBlank(errorCode)) {
                fiexMoreSignalBean.message = Tools.getErronInfo(context, errorCode);
            } else {
                fiexMoreSignalBean.message = context.getResources().getString(R.string.write_fail);
            }
        }
        fiexMoreSignalAdapter.notifyItemChanged(wirteWhichSignal);
        // Called after failures too, so one bad signal never stops the rest of the batch.
        writeMoreSignalValues(wirteWhichSignal + 1, customDialog, ll_progress_input, feedback, type);
    }

    /**
     * Polls the batch write until it settles. time counts attempts from 1, and polling stops once
     * it passes 30, so at most 30 requests go out for one uuid. A pending status waits 1000 ms and
     * a "timeout" error waits 2000 ms before the next attempt, and both use up an attempt. Giving
     * up therefore takes roughly 29 to 58 seconds plus request time. Every settled outcome goes
     * through wirteMoreSingalNextHandler, which moves the batch to the next index.
     */
    final void waitWritMoreSignalValuesCallBackResult(int wirteWhichSignal, String uuid, String hintValue, LinearLayout ll_progress_input, AlertDialog customDialog, int time, boolean feedback, String type, String value) {
        if (type.equals("eg") && isEGPage) {
            if (time > 30) {
                // The empty error code makes wirteMoreSingalNextHandler fall back to the generic
                // write_fail text.
                wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, "");
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        // Status 0 means not settled yet. Status 2 is a failure whose message is
                        // passed on in the error code slot. Any other status counts as success.
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            // The server message arrives in the errorCode slot, so it is run
                            // through Tools.getErronInfo like a code.
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getData().getMessage());
                        } else {
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, true, null);
                        }
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only an error whose message is exactly "timeout" is retried; any other error
                    // ends this signal as a plain failure.
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                    }
                }
            }));
        } else if (type.equals("eg")) {
            if (time > 30) {
                // Outside the EG page, UI work goes through showDataCetnerActivity, so that
                // activity must be set whenever type "eg" comes without isEGPage, or type is not
                // "eg".
                showDataCetnerActivity.runOnUiThread(() -> wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, ""));
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getData().getMessage());
                        } else {
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, true, null);
                        }
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                    }
                }
            }));

        } else {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, ""));
                return;
            }
            // Non-"eg" types poll writeProjectSignalCallBack; the "eg" branches poll
            // writeSignalCallBack.
            NetUtilsTools.getService(true, selector -> selector.writeProjectSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getData().getMessage());
                        } else {
                            wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, true, null);
                        }
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, writeResult.getCode());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritMoreSignalValuesCallBackResult(wirteWhichSignal, uuid, hintValue, ll_progress_input, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        wirteMoreSingalNextHandler(wirteWhichSignal, hintValue, customDialog, ll_progress_input, feedback, type, false, null);
                    }
                }
            }));

        }
    }

    /**
     * Single write from the page, outside the batch. Failures end in a toast and dismiss
     * customDialog. A returned uuid hands over to waitWritCallBackResult, which reports the final
     * result back to the page. signalLibrayId follows the same format rules as signalInfo in
     * wirtMultFixtSignal.
     */
    final void writeNewValue(String signalLibrayId, String value, AlertDialog customDialog, String msg, LinearLayout ll_progress_input, boolean feedback, String type) {
        if (ll_progress_input != null) {
            ll_progress_input.setVisibility(View.VISIBLE);
        }
        if (type.equals("eg") && isEGPage) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                    } else {
                                        // The EG page branch toasts through activity; the other
                                        // branches use context.
                                        MyToast.showToastEvery(activity, context.getResources().getString(R.string.rw_write_fail));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    MyToast.showToastEvery(activity, Tools.getErronInfo(context, writeResult.getCode()));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MyToast.showToastEvery(activity, context.getResources().getString(R.string.rw_write_fail));
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                                if (ll_progress_input != null) {
                                    ll_progress_input.setVisibility(View.GONE);
                                }
                            }
                        });
            });
        } else if (type.equals("eg")) {
            NetUtilsTools.getService(true, selector -> {
                selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                            @Override
                            public void onSuccess(WriteResult writeResult) {
                                if (writeResult.getCode().equals("200")) {
                                    WriteResult.DataBean dataBean = writeResult.getData();
                                    if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                        waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                    } else {
                                        MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    MyToast.showToastEvery(context, Tools.getErronInfo(context, writeResult.getCode()));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                                if (ll_progress_input != null) {
                                    ll_progress_input.setVisibility(View.GONE);
                                }
                            }
                        });
            });
        } else {
            if (!signalLibrayId.contains(",")) {
                NetUtilsTools.getService(true, selector -> {
                    selector.writeSignal(Integer.parseInt(signalLibrayId), Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                        } else {
                                            MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                            if (customDialog != null) {
                                                customDialog.dismiss();
                                            }
                                        }
                                    } else {
                                        MyToast.showToastEvery(context, Tools.getErronInfo(context, writeResult.getCode()));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_fail));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            });
                });
            } else {
                String[] value1 = signalLibrayId.split(",");
                String deviceType = value1[0];
                String projecId = value1[1];
                NetUtilsTools.getService(true, selector -> {
                    selector.writeProjectSignal(projecId, deviceType, Tools.removePointZeros(value)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                                @Override
                                public void onSuccess(WriteResult writeResult) {
                                    if (writeResult.getCode().equals("200")) {
                                        WriteResult.DataBean dataBean = writeResult.getData();
                                        if (!TextUtils.isEmpty(dataBean.getUuid())) {
                                            waitWritCallBackResult(dataBean.getUuid(), customDialog, 1, feedback, type, value);
                                        } else {
                                            MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_fail));
                                            if (customDialog != null) {
                                                customDialog.dismiss();
                                            }
                                            if (ll_progress_input != null) {
                                                ll_progress_input.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        MyToast.showToastEvery(JsToAndroid.this.context, Tools.getErronInfo(context, writeResult.getCode()));
                                        if (customDialog != null) {
                                            customDialog.dismiss();
                                        }
                                        if (ll_progress_input != null) {
                                            ll_progress_input.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_fail));
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                    if (ll_progress_input != null) {
                                        ll_progress_input.setVisibility(View.GONE);
                                    }
                                }
                            });
                });
            }
        }

    }

    /**
     * Polls a single write from writeNewValue with the same limits as the batch poll: up to 30
     * attempts, 1000 ms after a pending status and 2000 ms after a "timeout" error. A settled
     * success or a non-200 code is shown through showMessageInfo and also sent to the page as
     * javascript:a({value, writeOk, msg}). Status 2 and the attempt limit only toast and dismiss
     * the dialog; the page gets no call for them.
     */
    final void waitWritCallBackResult(String uuid, AlertDialog customDialog, int time, boolean feedback, String type, String value) {

        if (type.equals("eg") && isEGPage) {
            if (time > 30) {
                activity.runOnUiThread(() -> {
                    MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            MyToast.showToastEvery(JsToAndroid.this.context, writeResult.getData().getMessage());
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        } else {
                            // showMessageInfo gets a null progress view here, so with feedback
                            // false it changes nothing on screen.
                            showMessageInfo(writeResult.getData().getMessage(), null, feedback, type);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("value", value);
                            jsonObject.addProperty("writeOk", true);
                            jsonObject.addProperty("msg", writeResult.getData().getMessage());
                            // JsonObject writes value and msg as quoted, escaped JSON strings, so
                            // the object can go straight into the script as a literal argument.
                            webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        }
                    } else {
                        showMessageInfo(Tools.getErronInfo(context, writeResult.getCode()), null, feedback, type);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", Tools.getErronInfo(context, writeResult.getCode()));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Same retry rule as the batch poll: only the exact message "timeout" retries,
                    // and the retry spends an attempt.
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        // Any other error is reported with the write timeout text, not a separate
                        // error message.
                        MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_timeout));
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", context.getResources().getString(R.string.rw_write_timeout));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }
            }));
        } else if (type.equals("eg")) {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> {
                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            MyToast.showToastEvery(context, writeResult.getData().getMessage());
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        } else {
                            showMessageInfo(writeResult.getData().getMessage(), null, feedback, type);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("value", value);
                            jsonObject.addProperty("writeOk", true);
                            jsonObject.addProperty("msg", writeResult.getData().getMessage());
                            webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        }
                    } else {
                        showMessageInfo(Tools.getErronInfo(context, writeResult.getCode()), null, feedback, type);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", Tools.getErronInfo(context, writeResult.getCode()));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_timeout));
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", context.getResources().getString(R.string.rw_write_timeout));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }
            }));

        } else {
            if (time > 30) {
                showDataCetnerActivity.runOnUiThread(() -> {
                    MyToast.showToastEvery(context, context.getResources().getString(R.string.rw_write_timeout));
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                });
                return;
            }
            NetUtilsTools.getService(true, selector -> selector.writeProjectSignalCallBack(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetUtilsTools.DefaultObserver<WriteResult>() {
                @Override
                public void onSuccess(WriteResult writeResult) {
                    if (writeResult.getCode().equals("200")) {
                        int status = writeResult.getData().getStatus();
                        if (status == 0) {
                            handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 1000);
                        } else if (status == 2) {
                            MyToast.showToastEvery(context, writeResult.getData().getMessage());
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        } else {
                            showMessageInfo(writeResult.getData().getMessage(), null, feedback, type);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("value", value);
                            jsonObject.addProperty("writeOk", true);
                            jsonObject.addProperty("msg", writeResult.getData().getMessage());
                            webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        }
                    } else {
                        showMessageInfo(Tools.getErronInfo(context, writeResult.getCode()), null, feedback, type);
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", Tools.getErronInfo(context, writeResult.getCode()));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if ("timeout".equals(e.getMessage())) {
                        handler.postDelayed(() -> waitWritCallBackResult(uuid, customDialog, time + 1, feedback, type, value), 2000);
                    } else {
                        MyToast.showToastEvery(JsToAndroid.this.context, context.getResources().getString(R.string.rw_write_timeout));
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("value", value);
                        jsonObject.addProperty("writeOk", false);
                        jsonObject.addProperty("msg", context.getResources().getString(R.string.rw_write_timeout));
                        webview_temp.loadUrl("javascript:a(" + jsonObject + ")");
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                }
            }));

        }
    }

    /**
     * Shows the result dialog only when feedback is true. Otherwise it only hides
     * ll_progress_input, if one is given. The work runs on the UI thread of activity for the EG
     * page and of showDataCetnerActivity otherwise, so callers need not be on that thread.
     */
    final void showMessageInfo(final String value, LinearLayout ll_progress_input, boolean feedback, String type) {

        if (type.equals("eg") && isEGPage) {
            activity.runOnUiThread(() -> {
                if (feedback) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_js_show_notice, null);
                    final AlertDialog notcieDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                    // Replaces the default dialog window background with one that draws nothing,
                    // so only the inflated layout shows.
                    notcieDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    // Touching outside does not close the dialog; one of its buttons must.
                    notcieDialog.setCanceledOnTouchOutside(false);
                    // In landscape the activity window is set fullscreen before the dialog
                    // appears.
                    if (!activity.isScreenVertical()) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    notcieDialog.show();
                    TextView tv_notcie_info = dialogView.findViewById(R.id.tv_notcie_info);
                    TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                    LinearLayout signal_cancel = dialogView.findViewById(R.id.signal_cancel);
                    TextView tv_commit = dialogView.findViewById(R.id.tv_commit);
                    tv_notcie_info.setText(value);
                    // Cancel and commit hide the progress view; signal_cancel only closes the
                    // dialog.
                    tv_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                    signal_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                    });
                    tv_commit.setOnClickListener(view -> {
                        PublicTool.hintKbTwo(activity);
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (ll_progress_input != null) {
                        ll_progress_input.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            showDataCetnerActivity.runOnUiThread(() -> {
                if (feedback) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_js_show_notice, null);
                    final AlertDialog notcieDialog = new AlertDialog.Builder(context).setView(dialogView).create();
                    notcieDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                    notcieDialog.setCanceledOnTouchOutside(false);
                    if (!showDataCetnerActivity.isScreenVertical()) {
                        showDataCetnerActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    notcieDialog.show();
                    TextView tv_notcie_info = dialogView.findViewById(R.id.tv_notcie_info);
                    TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
                    LinearLayout signal_cancel = dialogView.findViewById(R.id.signal_cancel);
                    TextView tv_commit = dialogView.findViewById(R.id.tv_commit);
                    tv_notcie_info.setText(value);
                    tv_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                    signal_cancel.setOnClickListener(view -> {
                        notcieDialog.dismiss();
                    });
                    tv_commit.setOnClickListener(view -> {
                        PublicTool.hintKbTwo(showDataCetnerActivity);
                        notcieDialog.dismiss();
                        if (ll_progress_input != null) {
                            ll_progress_input.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (ll_progress_input != null) {
                        ll_progress_input.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
