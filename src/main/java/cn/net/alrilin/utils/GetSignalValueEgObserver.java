/*
 * Handles the reply to a signal read and chooses the write that follows it. onSuccess needs "200"
 * in both the top-level code and the nested "data" code, then re-reads the same body with Gson as
 * a CureentChart. It branches first on whether the data type is "string", then on writeType and
 * pressType. The result is a fixed "0" or "1" through writeNewValue, a toggle of a numeric value,
 * or writeData carrying the read value as "signalVal" inside jsonObjectData.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.entity.CureentChart;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as the other read observers: a bad code reports an empty value, and JSON or IO errors
 * are printed and then report an empty value too.
 */
class GetSignalValueEgObserver extends NetUtilsTools.DefaultObserver<ResponseBody> {
    /**
     * Every field is copied from the constructor and never reassigned. Together they are the
     * request context that each exit path passes unchanged to selectSetvalue, writeData or
     * writeNewValue.
     */
    final JsToAndroid jsToAndroid;
    final String pressType;
    final int scale;
    final String signalId;
    final String type;
    final String writeType;
    final String writeValue;
    /**
     * The caller's object is stored by reference, not copied here, so the "signalVal" key put into
     * it later is visible to anyone else holding the same object.
     */
    final JSONObject jsonObjectData;
    final String hint;
    final String hintValue;

    GetSignalValueEgObserver(JsToAndroid jsToAndroid, int scale, JSONObject jsonObjectData, String writeType, String pressType, String signalId, String type, String writeValue, String hint, String hintValue) {
        this.jsToAndroid = jsToAndroid;
        this.scale = scale;
        this.jsonObjectData = jsonObjectData;
        this.writeType = writeType;
        this.pressType = pressType;
        this.signalId = signalId;
        this.type = type;
        this.writeValue = writeValue;
        this.hint = hint;
        this.hintValue = hintValue;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            String dataValue = body.string();
            JSONObject result = new JSONObject(dataValue);
            // Both the outer and the inner code must equal the exact string "200". Any other
            // value, such as "401", ends in selectSetvalue with an empty value.
            String code = result.getString("code");
            // Unused, but a missing "message" throws and skips every later step except the
            // fallback in the catch.
            result.getString("message");
            if (!code.equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // A missing "data" object throws here rather than yielding null, so selectSetvalue is
            // reached through the catch.
            JSONObject data = result.getJSONObject("data");
            if (data == null || !data.getString("code").equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // Gson parses the full body text a second time into CureentChart; the checks above
            // used org.json on the same text.
            CureentChart cureentChart = new Gson().fromJson(dataValue, CureentChart.class);
            // The type test ignores case, so "String" and "STRING" both take this branch, and a
            // null type takes the numeric branch.
            if (cureentChart.getData().getDataType() != null && cureentChart.getData().getDataType().toString().equalsIgnoreCase("string")) {
                boolean feedback = this.jsonObjectData.getBoolean("feedback");
                if (this.writeType.equals("press") && this.pressType.equals("set0")) {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "0", null, "", null, feedback, this.type);
                } else if (!this.writeType.equals("press") || !this.pressType.equals("set1")) {
                    // The raw value is stored unformatted; this.scale is applied only in the
                    // numeric branch.
                    this.jsonObjectData.put("signalVal", cureentChart.getData().getValue().toString());
                    this.jsToAndroid.writeData(Tools.saveScalePointNew(this.signalId, 0), this.writeType, this.writeValue, "" + this.hint, this.hintValue, this.type, this.jsonObjectData.toString());
                } else {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "1", null, "", null, feedback, this.type);
                }
            } else {
                // A missing getValue() counts as zero; a non-numeric one throws
                // NumberFormatException, which escapes the catch. Example: "5" becomes "5.0"
                // before formatting with this.scale.
                String value = Tools.saveScalePointNew("" + Double.parseDouble(cureentChart.getData().getValue() == null ? "0" : cureentChart.getData().getValue().toString()), this.scale);
                boolean feedback2 = this.jsonObjectData.getBoolean("feedback");
                JsToAndroid host;
                if (this.writeType.equals("press") && this.pressType.equals("reverse")) {
                    // toggle the current value
                    String newValue;
                    host = this.jsToAndroid;
                    String saveScalePointNew = Tools.saveScalePointNew(this.signalId, 0);
                    // The test is on the exact formatted string, so only a result equal to "0"
                    // writes "1", and any other string writes "0".
                    if (value.equals("0")) {
                        newValue = "1";
                    } else {
                        newValue = "0";
                    }
                    host.writeNewValue(saveScalePointNew, newValue, null, "", null, feedback2, this.type);
                } else if (this.writeType.equals("press") && this.pressType.equals("set0")) {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "0", null, "", null, feedback2, this.type);
                } else if (!this.writeType.equals("press") || !this.pressType.equals("set1")) {
                    this.jsonObjectData.put("signalVal", value);
                    this.jsToAndroid.writeData(Tools.saveScalePointNew(this.signalId, 0), this.writeType, this.writeValue, "" + this.hint, this.hintValue, this.type, this.jsonObjectData.toString());
                } else {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "1", null, "", null, feedback2, this.type);
                }
            }
        } catch (IOException | JSONException e) {
            // Failures are printed, then the caller falls back to selectSetvalue.
            e.printStackTrace();
            // The fallback call has its own try, so an exception thrown by selectSetvalue is
            // printed and does not leave onSuccess.
            try {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
