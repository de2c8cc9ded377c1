package cn.net.alrilin.activity;

import cn.net.alrilin.R;
import cn.net.alrilin.eventbean.RefreshCotentBean;
import cn.net.alrilin.utils.SyncDataTools;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.popUtils.AlertMessageShowUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sync progress listener for the activity. Each callback hops to the UI thread and then posts
 * again to myHandler, so the overlay change runs after messages already queued there.
 */
class SyncProgressListener implements SyncDataTools.OnSynckListener
{
    final MultiCurrentDateActivity this$0;

    SyncProgressListener(MultiCurrentDateActivity this$0)
    {
        super();
        this.this$0 = this$0;
    }

    public void onStart()
    {
        this$0.runOnUiThread(() -> {
            this$0.myHandler.post(() -> {
                // 0 is View.VISIBLE: the sync overlay covers the screen while the sync runs.
                this$0.rl_async_layer.setVisibility(0);
            });
        });
    }

    public void onFinsh(String msg)
    {
        this$0.runOnUiThread(() -> {
            this$0.myHandler.post(() -> {
                // 8 is View.GONE; the overlay is hidden before the result dialog appears.
                this$0.rl_async_layer.setVisibility(8);
                AlertMessageShowUtils.showAlertMessage(this$0, this$0.getResources().getString(R.string.synchronFinish), this$0.getResources().getString(R.string.async_data), this$0.getResources().getString(R.string.record_ok), "", Boolean.valueOf(false), new AlertMessageShowUtils.OnClickListener() {
                    final SyncProgressListener this$1 = SyncProgressListener.this;

                    public void onSureClick()
                    {
                        // A sticky post stays on the bus, so a subscriber that registers after
                        // this activity finishes still gets the refresh request.
                        this$1.this$0.myHandler.post(() -> {
                            EventBus.getDefault().postSticky(new RefreshCotentBean());
                            this$1.this$0.finish();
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
        this$0.runOnUiThread(() -> {
            this$0.myHandler.post(() -> {
                this$0.rl_async_layer.setVisibility(8);
                AlertMessageShowUtils.showAlertMessage(this$0, msg, this$0.getResources().getString(R.string.async_data), this$0.getResources().getString(R.string.record_ok), "", Boolean.valueOf(false), new AlertMessageShowUtils.OnClickListener() {
                    final SyncProgressListener this$1 = SyncProgressListener.this;

                    // Passes -1 when there is no gateway model id. Otherwise the value from
                    // Tools.saveScalePointNew(..., 0) goes through Integer.parseInt, and a
                    // non-integer string throws NumberFormatException. equ's sn must be non-null
                    // here.
                    public void onSureClick()
                    {
                        // retry the synchronisation
                        this$1.this$0.syncDataTools = SyncDataTools.getInstance(this$1.this$0, this$1.this$0.listener, this$1.this$0.equ.getGatewayModelId() != null ? Integer.parseInt(Tools.saveScalePointNew(this$1.this$0.equ.getGatewayModelId().toString(), 0)) : -1, this$1.this$0.equ.getSn().toString());
                    }

                    public void onCancelClick()
                    {
                    }
                });
            });
        });
    }
}
