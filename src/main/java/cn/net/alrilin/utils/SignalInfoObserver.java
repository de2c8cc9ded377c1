/*
 * Runs the first of two requests for a clicked signal. It reads the signal's details from the
 * reply and combines them with the click config. On the UI thread it then asks for the signal's
 * value maps, handing every collected value to a SignalMapObserver, which builds the JSON and
 * calls JsToAndroid. A non-200 code only toasts the server message.
 */
package cn.net.alrilin.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.alrilin.bean.SelectMeumListBean;
import cn.net.alrilin.entity.SignalInfoBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/***
 * 获取当前所点击的信号详情
 *
 */
class SignalInfoObserver extends NetUtilsTools.DefaultObserver<SignalInfoBean> {
    /**
     * Passed on to SignalMapObserver, which reads its feedback flag and data value for the JSON.
     */
    final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config;
    final Activity finalContext;
    final String equipId;
    /**
     * Passed on unchanged; SignalMapObserver uses it to decide whether ",equipmentId" is appended
     * to the signal id.
     */
    final String type;
    final String pressType;
    final String equipmentId;
    final JsToAndroid jsToAndroid;

    SignalInfoObserver(final JsToAndroid jsToAndroid, final SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean config,
                       final Activity finalContext, final String equipId, final String type, final String pressType, final String equipmentId) {
        this.jsToAndroid = jsToAndroid;
        this.config = config;
        this.finalContext = finalContext;
        this.equipId = equipId;
        this.type = type;
        this.pressType = pressType;
        this.equipmentId = equipmentId;
    }

    @Override
    public void onSuccess(SignalInfoBean signalInfoBean) {
        String code = signalInfoBean.getCode();
        // jumpLogin is called on every reply code before the 200 check.
        Tools.jumpLogin(code);
        String message = signalInfoBean.getMessage();
        if (code.equals("200")) {
            SignalInfoBean.DataBean data = signalInfoBean.getData();
            //写值
            String writeValue;
            boolean hint; //是否开启提示信息
            Boolean confirm; //确认字段
            String writeType;
            String hintValue;
            writeType = config.getWriteType();
            writeValue = config.getWriteValue();
            hint = config.isHint();
            confirm = config.getConfirm();
            hintValue = config.getHintValue();
            // A null id stops the chain with a toast, and no map request is made.
            Integer id = data.getId();
            //float double long
            String dataType = data.getDataType();
            String title = data.getTitle();
            String writeFormula = data.getWriteFormula();
            String formula = data.getFormula();
            // Null limits become "", and other values take their string form; writeFormula and
            // formula may stay null.
            String upperLimit = data.getUpperLimit() == null ? "" : data.getUpperLimit() + "";
            String lowerLimit = data.getLowerLimit() == null ? "" : data.getLowerLimit() + "";
            String unit = data.getUnit();
            String note = data.getNote();
            String imgUrl = data.getImgUrl();
            int scale = 0;
            // Unlike ProjectSignalObserver, this test uses formula rather than writeFormula: "int"
            // with a formula takes the data's scale, and "long" without one stays 0.
            if (!TextUtils.isEmpty(formula) || dataType.equals("float") || dataType.equals("double")) {
                scale = data.getScale();
            } else if (!TextUtils.isEmpty(formula) && dataType.equals("long")) {
                scale = data.getScale();
            }

            if (id == null) {
                finalContext.runOnUiThread(() -> jsToAndroid.showToast("没有绑定变量"));
            } else {
                //小数位截取
                String signalId = id + "";
                if (signalId.contains(",")) {
                    String[] split = signalId.split(",");
                    signalId = split[0];
                }
                final String finalTempSignalId = Tools.saveScalePointNew(signalId, 0);
                Log.e(jsToAndroid.TAG, "finalTempSignalId=" + finalTempSignalId + " signalId=" + id);
                final String finalWriteValue = writeValue;
                final String finalDataType = dataType;
                final String finalTitle = title;
                final String finalImgUrl = imgUrl;
                final String finalUnit = unit;
                final String finalNote = note;
                final String finalWriteFormula = writeFormula;
                final String finalFormula = formula;
                final String finalUpperLimit = upperLimit;
                final String finalLowerLimit = lowerLimit;
                final boolean finalHint = hint;
                final Boolean finalConfirm = confirm;
                final String finalHintValue = hintValue;
                final int tempScale = scale;
                final String tempWriteType = writeType;
                // The map request is started from the UI thread using Integer.parseInt of the
                // scaled id, so an id that is not a plain integer throws here; the call runs on
                // the io scheduler and its result is delivered on the main thread.
                finalContext.runOnUiThread(() -> NetUtilsTools.getService(true, service -> service.getSignalMaps(Integer.parseInt(finalTempSignalId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SignalMapObserver(SignalInfoObserver.this, finalWriteValue,
                                finalDataType, finalTitle, finalImgUrl, finalUnit, finalNote, finalWriteFormula, finalFormula,
                                finalUpperLimit, finalLowerLimit, config, finalConfirm, equipId, tempScale, type,
                                finalTempSignalId, tempWriteType, finalHint, finalHintValue, tempScale, pressType, equipmentId))));
            }
        } else {
            // Only the message is shown; the login check has already run above.
            MyToast.showEventTime2(message);
        }
    }
}
