/*
 * Handles the reply that comes back while setting a signal and decides what to write next. The
 * top-level and nested "data" codes must both be "200". When either is not, finalConfirm and
 * writeType pick the outcome: a "fixed" write without finalConfirm still sends writeValue through
 * writeNewValue, and every other case reports an empty value through selectSetvalue. On an
 * accepted reply the value is parsed as a number and formatted to this.scale. writeType and
 * pressType then choose a toggle, a fixed "0" or "1", or writeValue, and each of these goes out
 * through writeNewValue.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.entity.CureentChart;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class SetSignalDataEgPageObserver extends NetUtilsTools.DefaultObserver<ResponseBody> {
    final JsToAndroid jsToAndroid;
    final int scale;
    final String pressType;
    final String signalId;
    final String type;
    final String writeType;
    final String writeValue;
    /**
     * When finalConfirm is true, every rejected reply ends in selectSetvalue, whatever writeType
     * is.
     */
    final boolean finalConfirm;
    final JSONObject jsonObjectData;
    final String hint;
    final String hintValue;

    SetSignalDataEgPageObserver(JsToAndroid jsToAndroid, JSONObject jsonObjectData, int scale, String writeType, String pressType, String signalId, String type, String writeValue, boolean finalConfirm, String hint, String hintValue) {
        this.jsToAndroid = jsToAndroid;
        this.jsonObjectData = jsonObjectData;
        this.scale = scale;
        this.writeType = writeType;
        this.pressType = pressType;
        this.signalId = signalId;
        this.type = type;
        this.writeValue = writeValue;
        this.finalConfirm = finalConfirm;
        this.hint = hint;
        this.hintValue = hintValue;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            String dataValue = body.string();
            JSONObject result = new JSONObject(dataValue);
            String code = result.getString("code");
            result.getString("message");
            // This is read before the code check, so a missing or non-boolean "feedback" throws
            // and skips the branches below; the catch then falls back to selectSetvalue.
            boolean feedback = this.jsonObjectData.getBoolean("feedback");
            if (!code.equals("200")) {
                // Example: finalConfirm false and writeType "fixed" give false || false, so the
                // else still writes writeValue. With finalConfirm true, the same reply goes to
                // selectSetvalue.
                if (this.finalConfirm || !this.writeType.equals("fixed")) {
                    this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                    return;
                } else {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
                    return;
                }
            }
            JSONObject data = result.getJSONObject("data");
            if (data == null || !data.getString("code").equals("200")) {
                if (this.finalConfirm || !this.writeType.equals("fixed")) {
                    this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                    return;
                } else {
                    // Only this rejected-data path clears "signalVal"; the rejected-code path
                    // above leaves it as it was.
                    this.jsonObjectData.put("signalVal", "");
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
                    return;
                }
            }
            CureentChart cureentChart = new Gson().fromJson(dataValue, CureentChart.class);
            // There is no string-type branch here. A missing value counts as zero; a non-numeric
            // one throws NumberFormatException, which is not caught.
            String value = Tools.saveScalePointNew("" + Double.parseDouble(cureentChart.getData().getValue() == null ? "0" : cureentChart.getData().getValue().toString()), this.scale);
            // The formatted value matters only to the toggle and to "signalVal"; the other
            // branches write a fixed digit or writeValue.
            if (this.writeType.equals("press") && this.pressType.equals("reverse")) {
                // toggle the current value
                String newValue;
                JsToAndroid host = this.jsToAndroid;
                String saveScalePointNew = Tools.saveScalePointNew(this.signalId, 0);
                // Only a formatted value exactly equal to "0" turns into "1"; every other string
                // writes "0".
                if (value.equals("0")) {
                    newValue = "1";
                } else {
                    newValue = "0";
                }
                host.writeNewValue(saveScalePointNew, newValue, null, "", null, feedback, this.type);
            } else if (this.writeType.equals("press") && this.pressType.equals("set0")) {
                this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "0", null, "", null, feedback, this.type);
            } else if (!this.writeType.equals("press") || !this.pressType.equals("set1")) {
                // jsonObjectData is not passed to writeNewValue here, so the stored value reaches
                // others only through the shared object. The write itself sends writeValue, not
                // the value read.
                this.jsonObjectData.put("signalVal", value);
                this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
            } else {
                this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "1", null, "", null, feedback, this.type);
            }
        } catch (IOException | JSONException e) {
            // Failures are printed, then the caller falls back to selectSetvalue.
            e.printStackTrace();
            // The fallback is wrapped in its own try, so an exception from selectSetvalue is
            // printed and does not leave onSuccess.
            try {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
