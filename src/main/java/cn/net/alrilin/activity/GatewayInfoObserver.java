/*
 * Applies the gateway network-status response to the activity and schedules the next poll.
 * onSuccess stores online, vpn, the static sleep flag read by CardInfoObserver, the
 * offline-support flags and netmode, and passes them to showNotLineLay. It then sets economize
 * state and interval, and builds the view pager on the first entry in list display. onComplete
 * wraps the stored values in an EconomizeModeEvent for the list pager and re-arms message 1 on
 * myHandler. The event carries whatever onSuccess last stored.
 */
package cn.net.alrilin.activity;

import android.text.TextUtils;
import android.view.View;

import cn.net.alrilin.R;
import cn.net.alrilin.bean.EconomizeModeEvent;
import cn.net.alrilin.bean.EquNetInfBean;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import org.greenrobot.eventbus.EventBus;

class GatewayInfoObserver extends NetUtilsTools.DefaultObserver<EquNetInfBean>
{
    final MultiCurrentDateActivity activity;

    GatewayInfoObserver(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(EquNetInfBean equNetInfBean)
    {
        if (equNetInfBean.getCode().equals("200"))
        {
            activity.rl_empty.setVisibility(View.GONE);
            activity.online = equNetInfBean.getData().isOnline();
            activity.vpn = equNetInfBean.getData().isVpn();
            MultiCurrentDateActivity.sleep = equNetInfBean.getData().isSleep();
            activity.supportOfflinePopup = equNetInfBean.getData().isSupportOfflinePopup();
            activity.supportOfflineWrite = equNetInfBean.getData().isSupportOfflineWrite();
            // A missing ICCID becomes an empty string, so the log line and showNotLineLay receive
            // text rather than null.
            String iccid = equNetInfBean.getData().getIccid() == null ? "" : equNetInfBean.getData().getIccid().toString();
            Log.d("online", "online=" + activity.online + " ccid=" + iccid);
            activity.netmode = equNetInfBean.getData().getNetmode();
            Log.e("CurrentDateActivity", "netmode=" + activity.netmode);
            activity.showNotLineLay(activity.online, activity.vpn, iccid, MultiCurrentDateActivity.sleep, activity.netmode, equNetInfBean.getData().isSupportOfflinePopup(), equNetInfBean.getData().getProtocol());
            if (equNetInfBean.getData() != null)
            {
                EquNetInfBean.DataBean data = equNetInfBean.getData();
                activity.economizeOpen = data.isEconomizeOpen();
                // The server interval replaces the current one only when present. Otherwise the
                // previous value stays, unless economize mode is off.
                if (data.getInterval() != null)
                {
                    activity.interval = Integer.valueOf(data.getInterval());
                    Log.d("getGatWayInfo", "\u7701\u6d41\u91cf\u7684 save_net_interval=" + activity.interval);
                }
                if (activity.economizeOpen)
                {
                    Object tmpEconomizeModeString = data.getEconomizeMode();
                    // With no usable mode string, the header gets the pressed-button colour and
                    // the save-net label is hidden. economizeModeString then keeps its earlier
                    // value.
                    if (tmpEconomizeModeString == null || TextUtils.isEmpty(tmpEconomizeModeString.toString()))
                    {
                        activity.tmpid_ll_head.setBackgroundResource(R.color.main_rad_btn_press);
                        activity.tv_save_net.setVisibility(View.GONE);
                    } else
                    {
                        activity.economizeModeString = tmpEconomizeModeString.toString();
                    }
                } else
                {
                    // With economize off, the interval falls back to a fixed 500, overriding any
                    // server value set just above.
                    activity.interval = 500;
                }
                // Only the first response builds the pager, because onComplete clears
                // isFristInActivity afterwards.
                if (activity.isFristInActivity && activity.equ.getDisplay().equals("list"))
                {
                    activity.initViewPager(false);
                }

            }
        } else
        {
            Tools.jumpLogin(equNetInfBean.getCode());
            // One specific server message is swapped for a localised resource string; any other
            // message is shown as sent.
            MyToast.showToastEveryGray(activity, equNetInfBean.getMessage().equals("\u5f53\u524d\u8bbe\u5907\u672a\u7ed1\u5b9a\u7f51\u5173\uff01") ? activity.getResources().getString(R.string.equ_no_gatwway) : equNetInfBean.getMessage());
            if (activity.equ.getDisplay().equals("list"))
            {
                activity.rl_empty.setVisibility(View.VISIBLE);
            } else
            {
                activity.rl_empty.setVisibility(View.GONE);
            }
        }
    }

    public void onComplete()
    {
        super.onComplete();
        // Any pending poll is removed before the next one is queued, so repeated completions leave
        // a single poll pending.
        activity.myHandler.removeMessages(1);
        EconomizeModeEvent event = new EconomizeModeEvent(activity.interval, activity.economizeOpen, activity.economizeModeString, activity.online, activity.vpn);

        // The event reaches the list pager only while it is shown. The sticky EventBus post keeps
        // the latest event for subscribers that register later.
        if (activity.show_list && activity.isListPagerShow() && activity.listPager != null)
        {
            activity.listPager.sendeConomizeModeEvent(event);
            EventBus.getDefault().postSticky(event);
            if (activity.isFristInActivity)
            {
                activity.listPager.onWindowFocusChanged(true);
            }
        }
        // Cleared only after the pager call, so onWindowFocusChanged(true) fires on the first
        // completion alone.
        activity.isFristInActivity = false;
        // poll the gateway info again in one minute
        activity.myHandler.sendEmptyMessageDelayed(1, 30 * 2 * 1000);
    }
}
