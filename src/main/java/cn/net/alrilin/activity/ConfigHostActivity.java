/*
 * Lets the user enter the server host before login, with a dropdown of previously saved hosts. The
 * field is prefilled from the cached host. bt_next validates and normalizes the entry, caches it,
 * adds it to the Tools history and opens LoginActivity. Ib_more_ip loads that history and toggles
 * the list. Picking an entry fills the field, and its clear icon deletes the entry.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.adapter.IpAdatper;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.widget.MyToast;

import java.util.ArrayList;

public class ConfigHostActivity extends AppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ArrayList<String> ipArr;
    IpAdatper adatper;
    @BindView(R.id.et_ip)
    EditText et_ip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config_host);
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adatper = new IpAdatper(R.layout.item_user, new ArrayList<>());
        adatper.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.user_clear) {
                // The same index i is used for this list, for Tools.deletIp and for
                // notifyItemRemoved, so all three must stay in the same order.
                ipArr.remove(i);
                Tools.deletIp(this, i);
                adapter.notifyItemRemoved(i);
                if (ipArr.size() == 0) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        adatper.setOnItemClickListener((adapter, view, i) -> {
            String s = ipArr.get(i);
            et_ip.setText(s);
            recycler.setVisibility(View.GONE);
        });

        recycler.setAdapter(adatper);

        // The cached value is used only when it differs from "undefindkey", and the cursor is then
        // placed after its last character.
        if (!CacheTool.getString(EmcpApplication.context, "").equals("undefindkey")) {
            et_ip.setText(CacheTool.getString(EmcpApplication.context, ""));
            et_ip.setSelection(et_ip.getText().length());
            }
    }

    @OnClick({R.id.bt_next, R.id.Ib_more_ip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                String ip = et_ip.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    MyToast.show(R.string.set_port_hint);
                    return;
                } else if (!ip.endsWith("/")) {
                    MyToast.show("域名或IP以 / 结尾");
                    return;
                } else if (!ip.contains("http")) {
                    ip = "http://" + ip;
                }
                CacheTool.setString(this, "", ip);
                Tools.saveIp(this, ip);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.Ib_more_ip:
                // The history is reloaded on every click. An open list is closed, and a closed
                // list opens only when the history is non-empty.
                ipArr = Tools.getIpArr(this);
                if (recycler.getVisibility() == View.VISIBLE) {
                    recycler.setVisibility(View.GONE);
                } else if (ipArr.size() > 0) {
                    adatper.setNewData(ipArr);
                    recycler.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.GONE);
                }
                break;
        }
    }
}
