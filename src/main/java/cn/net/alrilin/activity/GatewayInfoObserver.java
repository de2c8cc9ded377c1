package cn.net.alrilin.activity;

import android.text.TextUtils;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EconomizeModeEvent;
import cn.net.alrilin.bean.EquNetInfBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Gateway status poll. onSuccess stores the network flags, and onComplete re-arms the next poll
 * through message 1.
 */
class GatewayInfoObserver extends NetUtilsTools.DefaultObserver<EquNetInfBean>
{
    final MultiCurrentDateActivity this$0;

    GatewayInfoObserver(MultiCurrentDateActivity this$0)
    {
        super();
        this.this$0 = this$0;
    }

    public void onSuccess(EquNetInfBean equNetInfBean)
    {
        if (equNetInfBean.getCode().equals("200"))
        {
            this$0.rl_empty.setVisibility(8);
            this$0.online = equNetInfBean.getData().isOnline();
            this$0.vpn = equNetInfBean.getData().isVpn();
            // sleep is static and shared by every instance; checkAsyncData is called with it
            // elsewhere.
            MultiCurrentDateActivity.sleep = equNetInfBean.getData().isSleep();
            this$0.supportOfflinePopup = equNetInfBean.getData().isSupportOfflinePopup();
            this$0.supportOfflineWrite = equNetInfBean.getData().isSupportOfflineWrite();
            String iccid = equNetInfBean.getData().getIccid() == null ? "" : equNetInfBean.getData().getIccid().toString();
            Log.d("online", "online=" + this$0.online + " ccid=" + iccid);
            this$0.netmode = equNetInfBean.getData().getNetmode();
            Log.e("CurrentDateActivity", "netmode=" + this$0.netmode);
            this$0.showNotLineLay(this$0.online, this$0.vpn, iccid, MultiCurrentDateActivity.sleep, this$0.netmode, equNetInfBean.getData().isSupportOfflinePopup(), equNetInfBean.getData().getProtocol());
            if (equNetInfBean.getData() != null)
            {
                EquNetInfBean.DataBean data = equNetInfBean.getData();
                this$0.economizeOpen = data.isEconomizeOpen();
                if (data.getInterval() != null)
                {
                    this$0.interval = Integer.valueOf(data.getInterval());
                    Log.d("getGatWayInfo", "\u7701\u6d41\u91cf\u7684 save_net_interval=" + this$0.interval);
                }
                if (this$0.economizeOpen)
                {
                    Object tmpEconomizeModeString = data.getEconomizeMode();
                    // A null or empty mode recolours the header and hides the save-net label, and
                    // economizeModeString keeps its earlier value.
                    if (tmpEconomizeModeString == null || TextUtils.isEmpty(tmpEconomizeModeString.toString()))
                    {
                        this$0.tmpid_ll_head.setBackgroundResource(R.color.main_rad_btn_press);
                        this$0.tv_save_net.setVisibility(8);
                    } else
                    {
                        this$0.economizeModeString = tmpEconomizeModeString.toString();
                    }
                } else
                {
                    // With economize mode off, the interval is reset to 500 whatever the server
                    // sent.
                    this$0.interval = 500;
                }
                // The list pager is built only on the first response, and only for the "list"
                // display.
                if (this$0.isFristInActivity && this$0.equ.getDisplay().equals("list"))
                {
                    this$0.initViewPager(false);
                }

            }
        } else
        {
            Tools.jumpLogin(equNetInfBean.getCode());
            // One specific server message is replaced with a localized string; any other message
            // is shown as sent.
            MyToast.showToastEveryGray(this$0, equNetInfBean.getMessage().equals("\u5f53\u524d\u8bbe\u5907\u672a\u7ed1\u5b9a\u7f51\u5173\uff01") ? this$0.getResources().getString(R.string.equ_no_gatwway) : equNetInfBean.getMessage());
            if (this$0.equ.getDisplay().equals("list"))
            {
                this$0.rl_empty.setVisibility(0);
            } else
            {
                this$0.rl_empty.setVisibility(8);
            }
        }
    }

    public void onComplete()
    {
        super.onComplete();
        // Drops any pending poll first so only one delayed message 1 is ever queued.
        this$0.myHandler.removeMessages(1);
        // Uses the fields as they stand, so after a non-200 response it carries the earlier
        // values.
        EconomizeModeEvent event = new EconomizeModeEvent(this$0.interval, this$0.economizeOpen, this$0.economizeModeString, this$0.online, this$0.vpn);

        // The event reaches the list pager both directly and as a sticky post, but only while the
        // pager exists and is shown.
        if (this$0.show_list && this$0.isListPagerShow() && this$0.listPager != null)
        {
            this$0.listPager.sendeConomizeModeEvent(event);
            EventBus.getDefault().postSticky(event);
            if (this$0.isFristInActivity)
            {
                this$0.listPager.onWindowFocusChanged(true);
            }
        }
        // Cleared after the first completed request, so initViewPager and the forced focus
        // callback run once per activity.
        this$0.isFristInActivity = false;
        // poll the gateway info again in one minute
        this$0.myHandler.sendEmptyMessageDelayed(1, 30 * 2 * 1000);
    }
}
