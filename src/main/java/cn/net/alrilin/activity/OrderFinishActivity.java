/*
 * Shows a finished order's number, type and end time from the EndOrderBean data passed in the
 * Intent. It offers two routes: back to the order list, or on to this order's detail screen.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.bean.EndOrderBean;
import cn.net.alrilin.utils.PublicTool;

public class OrderFinishActivity extends BaseNewActivity {
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_finish_time)
    TextView tv_order_finish_time;
    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    private EndOrderBean.DataBean data;

    /**
     * -1 when the Intent carries no orderId.
     */
    private int orderId;
    @Override
    protected int getlayout() {
        return R.layout.order_finish_activity;
    }

    @Override
    protected void initView() {
        data = (EndOrderBean.DataBean) getIntent().getSerializableExtra("data");
        orderId = getIntent().getIntExtra("orderId",-1);
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
    }

    @Override
    protected void initData() {
        // data must already have been read from the Intent in initView.
        tv_order_id.setText(data.getOrderNo());
        // Any order type other than inspection is labelled as a repair order.
        if (data.getOrderType().equals("inspection")) {
            tv_order_type.setText(getResources().getString(R.string.inspect_order));
        } else {
            tv_order_type.setText(getResources().getString(R.string.repair_order));
        }
        tv_order_finish_time.setText(data.getGmtEnd());
    }

    @OnClick({R.id.head_left, R.id.ll_go_work_order, R.id.tv_go_order_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
            // The back arrow and the work-order link both open MyOrderActivity and close this
            // screen.
            case R.id.ll_go_work_order:
                Intent intent = new Intent(this, MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_go_order_detail:
                finish();
                Intent intent2 = new Intent(this, OrderDetailActivity.class);
                // The int id is sent as a String because OrderDetailActivity reads orderId with
                // getStringExtra; fromOrder is forced to true.
                intent2.putExtra("orderId", "" + orderId);
                intent2.putExtra("fromOrder", true);
                startActivity(intent2);
                break;
        }
    }

}
