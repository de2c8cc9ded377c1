package cn.net.alrilin.activity;

import android.content.Intent;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EGPageHomeQueryBean;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;

/**
 * Handles the home query. Both outcomes finish this activity, replacing it with a fresh
 * MultiCurrentDateActivity or the no-permission screen.
 */
class PageHomeObserver extends NetUtilsTools.DefaultObserver<EGPageHomeQueryBean>
{
    final MultiCurrentDateActivity this$0;

    PageHomeObserver(MultiCurrentDateActivity this$0)
    {
        super();
        this.this$0 = this$0;
    }

    public void onSuccess(EGPageHomeQueryBean response)
    {
        if (response.getCode().equals("200"))
        {
            // The home id is set on equ before equ is passed as the "equ" extra, so the new
            // instance starts with it.
            this$0.equ.setHome(response.getData().getId());
            Intent intent = new Intent(this$0, MultiCurrentDateActivity.class);
            intent.putExtra("equ", this$0.equ);
            this$0.startActivity(intent);
            this$0.finish();
        } else
        {
            Intent intent = new Intent(this$0, NoPermissionActivity.class);
            intent.putExtra("title", this$0.getResources().getString(R.string.about_emcpContent4_2));
            intent.putExtra("showRightMenu", true);
            this$0.startActivity(intent);
            this$0.finish();
        }
    }

    /**
     * A failed request leads to the same screen as a non-200 code.
     */
    public void onError(Throwable e)
    {
        super.onError(e);
        Intent intent = new Intent(this$0, NoPermissionActivity.class);
        intent.putExtra("title", this$0.getResources().getString(R.string.about_emcpContent4_2));
        intent.putExtra("showRightMenu", true);
        this$0.startActivity(intent);
        this$0.finish();
    }
}
