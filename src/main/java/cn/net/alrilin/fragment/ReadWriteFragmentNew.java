/*
 * Lists the readable and writable command fields of one Equipment and lets the user read or write
 * each through a remote service. setEqu must run before initView, because initView checks equ's
 * status. initView binds the views and wires the row buttons, and initData loads the field list
 * into the adapter. A read calls the service with mode 0. If the answer is not code 200, getResult
 * polls another endpoint with a bounded retry count. readAll chains reads down the list: each
 * finished, failed or exhausted read posts the next index on the shared handler after a delay.
 * setFinish stops that chain at its next redaField call.
 */
package cn.net.alrilin.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.ReadWriteAdapterNew;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.ReadAndWriteListBean;
import cn.net.alrilin.entity.Equipment;
import cn.net.alrilin.entity.MyCommandField;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.BaseResponseResult;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.util.List;

public class ReadWriteFragmentNew extends BaseFragment {
    String TAG = "ReadWriteFragment";

    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.prompt_loading)
    LinearLayout prompt_loading;
    @BindView(R.id.prompt_txt)
    TextView prompt_txt;
    @BindView(R.id.prompt_nodata)
    View prompt_nodata;
    @BindView(R.id.tv_no_data_show)
    TextView tv_no_data_show;//暂无数据
    @BindView(R.id.interceptClick)
    TextView interceptClick;
    @BindView(R.id.not_net_lay)
    View not_net_lay;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    ReadWriteAdapterNew adapter;
    /**
     * Set through setEqu; initView, initData, readAll and every request read its id or status, so
     * it has to be assigned first.
     */
    Equipment equ;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; all
     * chained reads and poll retries are posted through it.
     */
    Handler handler=new Handler();
    /**
     * getResult gives up only once count exceeds this value, so counts 0 to 5 each send a request:
     * at most six polls per read.
     */
    private int readCound = 5;
    /**
     * Checked only at the top of redaField, so requests and polls already under way still finish,
     * but no further chained read starts.
     */
    boolean isFinish = false;

    public void setEqu(Equipment equ) {
        this.equ = equ;
    }


    @Override
    public View initView() {
        //创建视图，便于其他方法使用
        View view = View.inflate(context, R.layout.fragment_writ_read, null);
        // Must come before any use of the annotated fields below.
        ButterKnife.bind(this, view);
        //无网状态视图的刷新按钮
        Button bt_refresh = not_net_lay.findViewById(R.id.bt_refresh);
        // The refresh button sits inside the no-network layout, so it is looked up there rather
        // than in the root view.
        bt_refresh.setOnClickListener(clickedView -> initData());

        swiperefreshlayout.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        //设置刷新事件监听
        swiperefreshlayout.setOnRefreshListener(() -> initData());
        //绑定Recycle的适配器
        adapter = new ReadWriteAdapterNew(R.layout.recycler_item_readwrite, null);

        // A status of "1" means online and hides interceptClick; any other status shows it and
        // attaches MyOnClickListener.
        if (equ.getStatus().equals("1")) {//在线状态
            interceptClick.setVisibility(View.GONE);
        } else {
            interceptClick.setVisibility(View.VISIBLE);
            interceptClick.setOnClickListener(new MyOnClickListener());
        }
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // This gives the adapter its RecyclerView, which the child-click handler needs when it
        // calls getViewByPosition to reach row widgets.
        adapter.bindToRecyclerView(listView);
        //添加分割线
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 2 dp bottom offset under every row, which acts as a divider.
                outRect.set(0, 0, 0, Tools.dip2px(context, 2));
            }
        });

        adapter.setOnItemChildClickListener((adapter, viewAll, position) -> {
            // The clicked row's data object; the read and write paths below update it and then
            // redraw the row.
            MyCommandField field = (MyCommandField) adapter.getData().get(position);
            switch (viewAll.getId()) {
                case R.id.com_btn_read:
                    field.setCanEdite(true);
                    redaField(field, position, false);
                    break;
                case R.id.com_btn_write:
                    field.setCanEdite(true);

                    String value = "";
                    // A function code of 5 takes its value from a radio group: off gives "0", on
                    // gives "1". If nothing is checked, the value stays "" and writField reports
                    // that no choice was made.
                    if (field.getFunctionCode() == 5) {
                        RadioGroup group = (RadioGroup) adapter.getViewByPosition(position, R.id.com_rg_onoff);

                        int radioButtonId = group.getCheckedRadioButtonId();//获取选中项的id
                        if (radioButtonId == R.id.com_off) {
                            value = "0";
                        } else if (radioButtonId == R.id.com_on) {
                            value = "1";
                        }
                        //写线圈
                    } else {
                        //写寄存器//填写值
                        EditText editText = (EditText) adapter.getViewByPosition(position, R.id.com_edit);
                        // Any other function code sends the raw text; writField parses and
                        // range-checks it.
                        value = editText.getText().toString();
                    }

                    writField(field, position, value);
                    break;
            }
        });
        tv_no_data_show.setText(R.string.no_write_data);//设置显示提示信息
        return view;
    }


    /**
     * Validates the value on the main thread and only then sends a write (mode 1). Every rejected
     * case sets a message and redraws the row without making a request.
     */
    private void writField(MyCommandField command, int position, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (command.getFunctionCode() != 5) {
                float valueFloat;
                try {
                    // Text that is not a float, such as "12a", stops here with the input-error
                    // message.
                    valueFloat = Float.parseFloat(value);
                } catch (Exception e) {
                    command.setResultMessage(context.getString(R.string.rw_err_input));
                    adapter.notifyItemChanged(position);
                    return;
                }
                //有限值 且 不为空
                if (PublicTool.isNotBlank(command.getUpperLimit()) && valueFloat > Float.valueOf(Float.parseFloat(command.getUpperLimit()))) {
                    command.setValue(value);
                    command.setResultMessage(context.getString(R.string.rw_out_range) + command.getUpperLimit() + context.getString(R.string.rw_to) + command.getLowerLimit());
                    adapter.notifyItemChanged(position);
                    return;
                }
                if (PublicTool.isNotBlank(command.getLowerLimit()) && valueFloat < Float.valueOf(Float.parseFloat(command.getLowerLimit()))) {
                    command.setValue(value);
                    command.setResultMessage(context.getString(R.string.rw_out_range) + command.getUpperLimit() + context.getString(R.string.rw_to) + command.getLowerLimit());
                    adapter.notifyItemChanged(position);
                    return;
                }
            }
            // The shade stays on until onError or onComplete clears it and redraws the row.
            command.setShowShade(true);
            adapter.notifyItemChanged(position);
            NetUtilsTools.getService(true, service -> service.GMReadAndWrite(command.getId(), equ.getId(), 1, value).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponseResult<String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResponseResult<String> result) {
                            // onNext does not redraw the row; the redraw that follows in
                            // onComplete shows the new value or message.
                            if (result.getCode().equals("200")) {//成功
                                command.setValue(value);
                                command.setResultMessage(context.getString(R.string.rw_write_success));//写操作成功
                            } else {
                                // Passes the server code to Tools.jumpLogin, then shows the
                                // server's message.
                                Tools.jumpLogin(result.getCode());//判断是否处于登录状态
                                command.setResultMessage(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            command.setResultMessage(e.getMessage());
                            command.setShowShade(false);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onComplete() {
                            command.setShowShade(false);
                            adapter.notifyItemChanged(position);
                        }
                    }));


        } else {
            //不能为空
            if (command.getFunctionCode() == 5) {
                command.setResultMessage(context.getString(R.string.rw_no_choice));//操作不能为空
            } else {
                command.setValue(value);
                command.setResultMessage(context.getString(R.string.rw_no_input));//内容不能为空
            }
            adapter.notifyItemChanged(position);
        }

    }


    /**
     * Nothing in this class resets the flag, so after this call no further read can start.
     */
    public void setFinish() {
        isFinish = true;
    }

    /** A read that fails shows the timeout; a read-all chain still moves on to the next field. */
    private void readFailed(MyCommandField command, int position, boolean readAll) {
        // Called from onError in both redaField and getResult. It ends the read with the timeout
        // message and lets a read-all chain continue after 1 s.
        command.setResultMessage(context.getString(R.string.rw_read_timeout));//读取超时
        command.setShowShade(false);
        adapter.notifyItemChanged(position);
        if(readAll){
            int nextPosition=position+1;
            if (nextPosition<adapter.getData().size()){
                handler.postDelayed(()->{
                        redaField(adapter.getData().get(nextPosition),nextPosition,readAll);
                },1000);
            }
        }
    }

    /**
     * 读取数据
     */
    final void redaField(MyCommandField command, int position, boolean readAll) {
        Log.e(TAG, "读取数据");
        // This is the only isFinish check, so setting the flag stops a read-all chain at its next
        // step.
        if (isFinish) {
            return;
        }
        command.setShowShade(true);
        adapter.notifyItemChanged(position);
        // Mode 0 with an empty value is the read request; writField uses mode 1 with the value.
        NetUtilsTools.getService(true, service -> service.GMReadAndWrite(command.getId(), equ.getId(), 0, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseResult<String> result) {
                        if (result.getCode().equals("200")) {//成功
                            command.setShowShade(false);
                            command.setValue(result.getData());
                            command.setResultMessage(context.getString(R.string.rw_read_success));//读取成功
                            Log.e(TAG, "name = " + adapter.getData().get(position).getFieldName() + " value=" + adapter.getData().get(position).getValue());
                            adapter.notifyItemChanged(position);
                            // Chains to the next row after 1 s. With three rows, reads run on
                            // index 0, then 1, then 2; index 3 is not below the size of 3, so the
                            // chain stops.
                            if (readAll) {
                                int nextPosition = position + 1;
                                if (nextPosition < adapter.getData().size()) {
                                    handler.postDelayed(() -> {
                                        redaField(adapter.getData().get(nextPosition), nextPosition, readAll);
                                    },1000);
                                }
                            }
                        } else {
                            Tools.jumpLogin(result.getCode());//判断是否处于登录状态
                            // A non-200 read keeps the shade on and, after 1 s, starts polling
                            // getResult with msgWhat 0 and count 0.
                            handler.postDelayed(()->getResult(command, 0, position, readAll,0),1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        readFailed(command, position, readAll);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));


    }


    /**
     * Polls for the outcome of a read that did not return 200. A reply code other than "10003"
     * ends the poll; "10003" schedules another try with count + 1.
     */
    final void getResult(MyCommandField command, int msgWhat, int position, boolean readAll, final int count) {
        Log.e(TAG, "count=" + count);
        // Once count passes readCound, for example at count 6, polling stops with the row's
        // current message. A read-all chain still moves on after 1 s.
        if (count > readCound) {
            command.setShowShade(false);
            adapter.notifyItemChanged(position);
            if (readAll) {
                int nextPosition = position + 1;
                if (nextPosition < adapter.getData().size()) {
                    handler.postDelayed(() -> {
                        redaField(adapter.getData().get(nextPosition), nextPosition, readAll);
                    },1000);
                }
            }
            return;
        }
        NetUtilsTools.getService(true, service -> service.readandwriterrordataErrorCode(command.getId(), equ.getId(), msgWhat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseResult<String> result) {
                        Tools.jumpLogin(result.getCode());//判断是否处于登录状态
                        // Any code other than "10003" is treated as final: the row takes its
                        // message and data, and a read-all chain moves on after 500 ms.
                        if (result!=null&&!result.getCode().equals("10003")) {
                            command.setResultMessage(result.getMessage());
                            command.setValue(result.getData());
                            command.setShowShade(false);
                            adapter.notifyItemChanged(position);
                            if (readAll) {
                                int nextPosition = position + 1;
                                    if (nextPosition < adapter.getData().size()) {
                                        handler.postDelayed(() -> {
                                                redaField(adapter.getData().get(nextPosition), nextPosition, readAll);
                                        }, 500);
                                    }
                                }
                            } else {
                            handler.postDelayed(() -> {
                                // When count + 1 equals readCound (count 4), the row is cleared
                                // and shows the server's message. Polling still goes on: count 5
                                // sends one more request, and count 6 stops it.
                                if (count+1==readCound){
                                    command.setResultMessage(result.getMessage());
                                    command.setShowShade(false);
                                    command.setValue("");
                                    adapter.notifyItemChanged(position);
                                }
                                getResult(command, msgWhat, position, readAll, count + 1);
                            }, 1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        readFailed(command, position, readAll);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void initData() {
        // The loading prompt stays up until the request completes or fails.
        not_net_lay.setVisibility(View.GONE);
        // The no-network and no-data panes are hidden before each fetch, so only the outcome of
        // this request can show them again.
        prompt_nodata.setVisibility(View.GONE);
        prompt_loading.setVisibility(View.VISIBLE);
        prompt_txt.setText(R.string.rw_reading);
        NetUtilsTools.getService(true, service -> service.getGMReadWriteList(equ.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReadAndWriteListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReadAndWriteListBean readAndWriteListBean) {
                        if (readAndWriteListBean.getCode().equals("200")) {
                            List<MyCommandField> datas = readAndWriteListBean.getData();
                            // setNewData replaces the whole list, so a pull-to-refresh discards
                            // any values read or written so far.
                            adapter.setNewData(datas);
                        } else {
                            Tools.jumpLogin(readAndWriteListBean.getCode());//判断是否处于登录状态
                            // A non-200 answer leaves the current list as it is and shows the
                            // no-data pane over it.
                            prompt_nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The no-network pane appears only for a SocketException while the
                        // equipment is online. Other errors just end the loading state.
                        if (e instanceof SocketException) {
                            if (equ.getStatus().equals("1")) {//在线状态
                                not_net_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        prompt_loading.setVisibility(View.GONE);
                        swiperefreshlayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        // Ends both the loading prompt and the pull-to-refresh spinner on success;
                        // onError does the same on failure.
                        prompt_loading.setVisibility(View.GONE);
                        swiperefreshlayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * 全部读取
     */
    public void readAll() {
        // Only starts for an online device, at index 0. An empty list starts nothing; each later
        // step is chained from the completion callbacks.
        if (equ.getStatus().equals("1")) {//在线状态
            if (adapter.getData().size() > 0) {
                redaField(adapter.getData().get(0), 0, true);
            }
        } else {
            MyToast.showToastEvery(context, R.string.rw_offline);//设备必须处于在线状态
        }
    }


    /**
     * Its onClick does nothing, so clicks on the shown interceptClick view trigger no action.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }
}
