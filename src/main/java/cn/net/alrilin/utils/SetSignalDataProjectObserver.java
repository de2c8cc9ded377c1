/*
 * Reads a signal's current value from a raw JSON reply, then decides what to write back to that
 * signal or hands the case to selectSetvalue. A fully successful reply gives a scaled reading.
 * That reading drives press writes (toggle, set 0, set 1) or is saved as "signalVal" in
 * jsonObjectData before writeValue is written. The nested "data" object and its code are read
 * leniently, so a reply lacking them takes the ordinary failed-read branches rather than the
 * catch. Each write goes through writeNewValue with signalId run through Tools.saveScalePointNew
 * at scale 0.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.entity.CureentChart;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class SetSignalDataProjectObserver extends NetUtilsTools.DefaultObserver<ResponseBody> {
    SetSignalDataProjectObserver(final JsToAndroid jsToAndroid, final JSONObject jsonObjectData, final int scale, final String writeType, final String pressType, final String signalId, final String type, final String writeValue, final boolean finalConfirm, final String hint, final String hintValue) {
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
    public void onSuccess(final ResponseBody responseBody) {
        try {
            // ResponseBody.string() consumes the body, so its text is kept in json and reused for
            // the Gson parse.
            final String json = responseBody.string();
            final JSONObject jsonObject2 = new JSONObject(json);
            // A body without "code" or "message" throws JSONException, which skips every write
            // below and goes to the fallback in the catch.
            final String code = jsonObject2.getString("code");
            jsonObject2.getString("message");
            // "feedback" must already be in jsonObjectData; it is read before any branch, so its
            // absence skips every write and goes to the fallback in the catch.
            final boolean feedback = this.jsonObjectData.getBoolean("feedback");
            if (!code.equals("200")) {
                // A top-level code other than "200" still lets an unconfirmed "fixed" write go
                // ahead with writeValue; everything else goes to selectSetvalue.
                if (!this.finalConfirm && this.writeType.equals("fixed")) {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
                    return;
                }
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            } else {
                // optJSONObject returns null for a missing or non-object "data", and optString
                // returns "" for a missing code, so both fail the check below without throwing.
                // For example, {"code":"200","message":"ok"} reaches the "fixed" or selectSetvalue
                // branch.
                final JSONObject data = jsonObject2.optJSONObject("data");
                if (data != null && data.optString("code").equals("200")) {
                    // The raw body is parsed a second time, with Gson into CureentChart, to take
                    // data.value. A missing value counts as "0".
                    Object rawValue = new Gson().fromJson(json, CureentChart.class).getData().getValue();
                    String value = rawValue == null ? "0" : rawValue.toString();
                    // The reading is parsed as a double and reformatted at this.scale by
                    // Tools.saveScalePointNew. Text that is not numeric throws
                    // NumberFormatException, which is outside the caught types.
                    value = Tools.saveScalePointNew("" + Double.parseDouble(value), this.scale);
                    if (this.writeType.equals("press") && this.pressType.equals("reverse")) {
                        String writeValue;
                        // The toggle works on text: only a formatted reading exactly equal to "0"
                        // leads to writing "1", and any other text leads to "0".
                        if (value.equals("0")) {
                            writeValue = "1";
                        } else {
                            writeValue = "0";
                        }
                        this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), writeValue, null, "", null, feedback, this.type);
                    } else if (this.writeType.equals("press") && this.pressType.equals("set0")) {
                        this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "0", null, "", null, feedback, this.type);
                    } else if (this.writeType.equals("press") && this.pressType.equals("set1")) {
                        this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "1", null, "", null, feedback, this.type);
                    } else {
                        // For writes other than the three press kinds, the reading is put into the
                        // caller's jsonObjectData as "signalVal" before writeValue is sent.
                        this.jsonObjectData.put("signalVal", value);
                        this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
                    }
                } else if (!this.finalConfirm && this.writeType.equals("fixed")) {
                    // Here data is null or its code is not "200", so there is no reading:
                    // signalVal is set empty and the unconfirmed "fixed" write proceeds.
                    this.jsonObjectData.put("signalVal", "");
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), this.writeValue, null, "", null, feedback, this.type);
                } else {
                    this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                }
            }
        } catch (IOException | JSONException e) {
            // Failures are printed, then the caller falls back to selectSetvalue.
            e.printStackTrace();
            try {
                // Any exception from this fallback is printed and swallowed, so onSuccess always
                // returns normally from the catch.
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    final JsToAndroid jsToAndroid;
    final JSONObject jsonObjectData;
    final int scale;
    final String writeType;
    final String pressType;
    final String signalId;
    final String type;
    final String writeValue;
    final boolean finalConfirm;
    final String hint;
    final String hintValue;
}
