/*
 * Shows one category of messages in a MessageFragment. The type and message count come from the
 * saved state on recreation, or from the launching intent otherwise. They are handed to the
 * fragment before super.onCreate and also choose the title, and the right-hand text button marks
 * every message read through the fragment.
 */
package cn.net.alrilin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.net.alrilin.R;
import cn.net.alrilin.base.BaseActivity;
import cn.net.alrilin.eventbean.RefreshMessageBean;
import cn.net.alrilin.fragment.MessageFragment;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {
    public static final String GRAG_READWRITE = "messageactivity";
    private MessageFragment fragment;
    private String type;
    private String messageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved values take priority over the intent, so a recreated screen keeps what
        // saveInstanceDate wrote.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            messageCount = savedInstanceState.getString("messageCount");
        } else {
            type = getIntent().getStringExtra("type");
            messageCount = getIntent().getStringExtra("messageCount");
        }
        fragment = new MessageFragment();
        fragment.setType(type, messageCount);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initHead() {
        // Only alarm, expire, notice and order set a title; any other type leaves the base title
        // unchanged.
        if (type.equals("alarm")) {
            head_title.setText(R.string.alarm_message);
        } else if (type.equals("expire")) {
            head_title.setText(R.string.end_tiem_notice_message);
        } else if (type.equals("notice")) {
            head_title.setText(R.string.system_message);
        } else if (type.equals("order")) {
            head_title.setText(R.string.order_message);
        }
        head_right.setVisibility(View.GONE);
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText(R.string.set_read_all);
    }

    @Override
    public void setFargment(FragmentTransaction tr) {
        tr.replace(R.id.contentframe, fragment, GRAG_READWRITE);
        tv_base_right.setOnClickListener(v -> fragment.setAllRead());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void saveInstanceDate(Bundle outState) {
        // Stores both values so onCreate can restore them on recreation without relying on the
        // intent.
        outState.putString("type", type);
        outState.putString("messageCount", messageCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after every destroy, including one caused by recreation, so subscribers can
        // refresh their message data.
        EventBus.getDefault().post(new RefreshMessageBean());
    }

    @Override
    public boolean isSupportHorizontalScreenEnable() {
        return false;
    }
}
