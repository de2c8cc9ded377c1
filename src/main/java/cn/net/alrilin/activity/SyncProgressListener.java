/*
 * Reflects SyncDataTools progress on the activity screen. onStart shows the sync overlay. onFinsh
 * hides it and shows a completion dialog whose confirm button posts a sticky RefreshCotentBean and
 * closes the activity. onError hides it and shows the error message, with a confirm button that
 * requests a new SyncDataTools instance. Each callback hops to the main thread with runOnUiThread
 * and then posts its view work to myHandler.
 */
package cn.net.alrilin.activity;

import android.view.View;

import cn.net.alrilin.R;
import cn.net.alrilin.eventbean.RefreshCotentBean;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;

import org.greenrobot.eventbus.EventBus;

class SyncProgressListener implements SyncDataTools.OnSynckListener
{
    final MultiCurrentDateActivity activity;

    SyncProgressListener(MultiCurrentDateActivity activity)
    {
        this.activity = activity;
    }

    public void onStart()
    {
        activity.runOnUiThread(() -> {
            activity.myHandler.post(() -> {
                // The sync overlay covers the screen while the sync runs.
                activity.rl_async_layer.setVisibility(View.VISIBLE);
            });
        });
    }

    public void onFinsh(String msg)
    {
        activity.runOnUiThread(() -> {
            activity.myHandler.post(() -> {
                // The overlay is hidden before the result dialog appears.
                activity.rl_async_layer.setVisibility(View.GONE);
                AlertMessageShowUtils.showAlertMessage(activity, activity.getResources().getString(R.string.synchronFinish), activity.getResources().getString(R.string.async_data), activity.getResources().getString(R.string.record_ok), "", false, new AlertMessageShowUtils.OnClickListener() {
                    public void onSureClick()
                    {
                        activity.myHandler.post(() -> {
                            // The sticky post keeps the refresh event available after this
                            // activity finishes, for subscribers that register later.
                            EventBus.getDefault().postSticky(new RefreshCotentBean());
                            activity.finish();
                        });
                    }

                    public void onCancelClick()
                    {
                    }
                });
            });
        });
    }

    public void onError(String msg)
    {
        activity.runOnUiThread(() -> {
            activity.myHandler.post(() -> {
                activity.rl_async_layer.setVisibility(View.GONE);
                AlertMessageShowUtils.showAlertMessage(activity, msg, activity.getResources().getString(R.string.async_data), activity.getResources().getString(R.string.record_ok), "", false, new AlertMessageShowUtils.OnClickListener() {
                    // Confirm requests a new instance with the same arguments EquipInfoObserver
                    // uses, passing activity.listener so progress returns to these callbacks.
                    public void onSureClick()
                    {
                        // retry the synchronisation
                        activity.syncDataTools = SyncDataTools.getInstance(activity, activity.listener, activity.equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(activity.equ.getGatewayModelId().toString(), 0)) : -1, activity.equ.getSn().toString());
                    }

                    public void onCancelClick()
                    {
                    }
                });
            });
        });
    }
}
