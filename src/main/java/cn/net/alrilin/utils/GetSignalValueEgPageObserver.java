/*
 * Reads a signal's current value from a JSON reply and uses it to decide the next write. The reply
 * passes only if its top-level "code" and the nested "data" code are both "200", and the same text
 * is then mapped with Gson to CureentChart. String-typed data is forwarded as it is. Other data is
 * parsed as a number and formatted to this.scale. writeType and pressType then choose between
 * writeNewValue with a fixed or toggled value and writeData with the value in "signalVal".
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
 * Handles a signal read and picks the write that follows it. JSON and IO errors are printed,
 * then it falls back to selectSetvalue.
 */
class GetSignalValueEgPageObserver extends NetUtilsTools.DefaultObserver<ResponseBody> {
    /**
     * All ten fields are set once in the constructor and only read afterwards, and each exit path
     * forwards them as a group.
     */
    final JsToAndroid jsToAndroid;
    final String pressType;
    final int scale;
    final String signalId;
    final String type;
    final String writeType;
    final String writeValue;
    /**
     * This object is held by reference and changed in place in the writeData branches, so the
     * caller's object carries "signalVal" after those branches run.
     */
    final JSONObject jsonObjectData;
    final String hint;
    final String hintValue;

    GetSignalValueEgPageObserver(JsToAndroid jsToAndroid, int scale, JSONObject jsonObjectData, String writeType, String pressType, String signalId, String type, String writeValue, String hint, String hintValue) {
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
            // Only the exact string "200" counts as success. Any other code, for example "500",
            // returns after selectSetvalue reports an empty value.
            String code = result.getString("code");
            // The result is discarded, but getString throws when "message" is absent. That sends
            // control to the catch, which falls back to selectSetvalue.
            result.getString("message");
            if (!code.equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // getJSONObject throws on a missing or non-object "data" instead of returning null,
            // so selectSetvalue is reached through the catch.
            JSONObject data = result.getJSONObject("data");
            if (data == null || !data.getString("code").equals("200")) {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
                return;
            }
            // The body is parsed again here with Gson; the org.json checks above do not feed into
            // CureentChart.
            CureentChart cureentChart = new Gson().fromJson(dataValue, CureentChart.class);
            // The type test ignores case, and a null data type is treated as numeric and falls to
            // the else branch.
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
                // A null value becomes 0.0 before formatting. Otherwise the text is parsed as a
                // double, so "12" becomes "12.0" and is then formatted with this.scale.
                // Non-numeric text throws NumberFormatException, which the catch below does not
                // list.
                String value = Tools.saveScalePointNew("" + (cureentChart.getData().getValue() != null ? Double.parseDouble(cureentChart.getData().getValue().toString()) : 0.0), this.scale);
                boolean feedback2 = this.jsonObjectData.getBoolean("feedback");
                JsToAndroid host;
                if (this.writeType.equals("press") && this.pressType.equals("reverse")) {
                    // toggle the current value
                    String newValue;
                    host = this.jsToAndroid;
                    String saveScalePointNew = Tools.saveScalePointNew(this.signalId, 0);
                    // Only a formatted value that is exactly "0" gives "1"; every other string,
                    // such as "1" or "3", gives "0".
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
            // The fallback is wrapped in its own try, so an exception from selectSetvalue is
            // printed and goes no further.
            try {
                this.jsToAndroid.selectSetvalue("", this.jsonObjectData, this.scale, this.writeType, this.pressType, this.signalId, this.type, this.writeValue, this.hint, this.hintValue);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
