/*
 * Logs the raw response body of a PTZ start request, or the error message on failure; the
 * activity's state is not touched. OkHttp's string() consumes the body, so it can be read only
 * once.
 */
package cn.net.alrilin.activity;

import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

import java.io.IOException;

import okhttp3.ResponseBody;

class PtzStartObserver extends NetUtilsTools.DefaultObserver<ResponseBody>
{
    final MultiCurrentDateActivity activity;

    PtzStartObserver(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(ResponseBody responseBody)
    {
        try
        {
            Log.e("CurrentDateActivity", "result=" + responseBody.string());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        } 
    }

    public void onError(Throwable e)
    {
        super.onError(e);
        Log.e("CurrentDateActivity", "e=" + e.getMessage());
    }
}
