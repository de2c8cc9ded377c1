/*
 * Resolves the home page for the current equipment. On a "200" response, the returned id is stored
 * as equ's home and MultiCurrentDateActivity is restarted with the updated equ. On any other code,
 * or on error, the user is sent to NoPermissionActivity with a fixed title and the right menu
 * shown. Every path finishes the current activity.
 */
package cn.net.alrilin.activity;

import android.content.Intent;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EGPageHomeQueryBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

class PageHomeObserver extends NetUtilsTools.DefaultObserver<EGPageHomeQueryBean>
{
    final MultiCurrentDateActivity activity;

    PageHomeObserver(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(EGPageHomeQueryBean response)
    {
        if (response.getCode().equals("200"))
        {
            activity.equ.setHome(response.getData().getId());
            // A new instance is started and this one finished, so the screen reloads with the home
            // already set.
            Intent intent = new Intent(activity, MultiCurrentDateActivity.class);
            intent.putExtra("equ", activity.equ);
            activity.startActivity(intent);
            activity.finish();
        } else
        {
            Intent intent = new Intent(activity, NoPermissionActivity.class);
            intent.putExtra("title", activity.getResources().getString(R.string.about_emcpContent4_2));
            intent.putExtra("showRightMenu", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void onError(Throwable e)
    {
        super.onError(e);
        Intent intent = new Intent(activity, NoPermissionActivity.class);
        intent.putExtra("title", activity.getResources().getString(R.string.about_emcpContent4_2));
        intent.putExtra("showRightMenu", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
