/*
 * Turns the JSON reply of a signal read into one follow-up call on JsToAndroid. The top-level and
 * nested "data" codes must both be "200", after which the body is mapped with Gson to
 * CureentChart. String data passes through raw. Numeric data is parsed and formatted to
 * this.scale. writeType and pressType then choose writeNewValue with "0", "1" or a toggle, or
 * writeData with the value stored as "signalVal".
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
 * Holds the request context for one read. No field changes after construction, and each is
 * forwarded to whichever JsToAndroid method onSuccess ends in.
 */
class GetSignalValueProjectObserver extends NetUtilsTools.DefaultObserver<ResponseBody> {
    final JsToAndroid jsToAndroid;
    final String pressType;
    final int scale;
    final String signalId;
    final String type;
    final String writeType;
    final String writeValue;
    /**
     * Shared with the caller by reference. Putting "signalVal" into it changes the caller's object
     * before its text is sent through writeData.
     */
    final JSONObject jsonObjectData;
    final String hint;
    final String hintValue;

    GetSignalValueProjectObserver(JsToAndroid jsToAndroid, int scale, JSONObject jsonObjectData, String writeType, String pressType, String signalId, String type, String writeValue, String hint, String hintValue) {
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
            // The code is compared as text, so only "200" passes; anything else returns after an
            // empty selectSetvalue.
            String code = result.getString("code");
            // The value is ignored, yet an absent "message" key throws, and the catch falls back
            // to selectSetvalue.
            result.getString("message");
            if (!code.equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // getJSONObject throws when "data" is absent or not an object, so that case reaches
            // selectSetvalue through the catch.
            JSONObject data = result.getJSONObject("data");
            if (data == null || !data.getString("code").equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // Gson re-reads the same body text; the nested code checked above is not read again.
            CureentChart cureentChart = new Gson().fromJson(dataValue, CureentChart.class);
            // The type match ignores case; a null type goes to the numeric branch.
            if (cureentChart.getData().getDataType() != null && cureentChart.getData().getDataType().toString().equalsIgnoreCase("string")) {
                boolean feedback = this.jsonObjectData.getBoolean("feedback");
                if (this.writeType.equals("press") && this.pressType.equals("set0")) {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "0", null, "", null, feedback, this.type);
                } else if (!this.writeType.equals("press") || !this.pressType.equals("set1")) {
                    this.jsonObjectData.put("signalVal", cureentChart.getData().getValue().toString());
                    this.jsToAndroid.writeData(Tools.saveScalePointNew(this.signalId, 0), this.writeType, this.writeValue, "" + this.hint, this.hintValue, this.type, this.jsonObjectData.toString());
                } else {
                    this.jsToAndroid.writeNewValue(Tools.saveScalePointNew(this.signalId, 0), "1", null, "", null, feedback, this.type);
                }
            } else {
                // A missing value counts as zero; a non-numeric one throws NumberFormatException,
                // which the catch does not handle. Example: 0 gives "0.0" before formatting.
                String value = Tools.saveScalePointNew("" + Double.parseDouble(cureentChart.getData().getValue() == null ? "0" : cureentChart.getData().getValue().toString()), this.scale);
                boolean feedback2 = this.jsonObjectData.getBoolean("feedback");
                JsToAndroid host;
                // Example: pressType "reverse" with a formatted value of "0" writes "1"; any other
                // formatted string writes "0".
                if (this.writeType.equals("press") && this.pressType.equals("reverse")) {
                    // toggle the current value
                    String newValue;
                    host = this.jsToAndroid;
                    String saveScalePointNew = Tools.saveScalePointNew(this.signalId, 0);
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
            // The fallback has its own try, so an exception thrown inside selectSetvalue is
            // printed and does not leave onSuccess.
            try {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
