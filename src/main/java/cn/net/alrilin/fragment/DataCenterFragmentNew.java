/*
 * Shows the monitored projects as a column of cards, each with a title and a cover that is a
 * web-rendered thumbnail, a custom image or a default image. initView binds the layout and wires
 * pull-to-refresh and the retry button to initData. initData checks permission and network, then
 * queries all projects and hands a non-empty list to addItem, which rebuilds the cards.
 * showEmptyLay is the one switch for the overlay that covers the list with an empty,
 * no-permission, no-network or loading panel, and initData and its response callbacks drive it.
 * The handler is used in this class only to delay the scroll back to the top after the cards are
 * rebuilt.
 */
package cn.net.alrilin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.alrilin.EmcpApplication;
import cn.net.alrilin.R;
import cn.net.alrilin.activity.ShowDataCetnerActivity;
import cn.net.alrilin.base.BaseFragment;
import cn.net.alrilin.bean.ProjectListData;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.CacheTool;
import cn.net.alrilin.utils.EmptyEnum;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.WebViewTool;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;
import cn.net.alrilin.widget.MyWebView;

import java.lang.ref.WeakReference;
import java.util.List;

public class DataCenterFragmentNew extends BaseFragment {
    /**
     * Created in initView; addItem posts the delayed scroll-to-top on it, so initView must run
     * before any list is shown.
     */
    private MyHandler handler;
    /**
     * Created in initView and read first thing in initData, so initView must run before initData.
     */
    private AuthsTools authsTools;
    private static final String TAG = "DataCenterFragment";

    /**
     * Overlay root; showEmptyLay shows or hides it and picks which of the panels below is visible.
     */
    @BindView(R.id.rl_empty_all)
    ConstraintLayout rl_empty_all;
    @BindView(R.id.rl_no_permission)
    RelativeLayout rl_no_permission;
    @BindView(R.id.tv_no_permission)
    TextView tv_no_permission;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Holds one inflated card per project; addItem empties and refills it on each non-empty
     * successful load.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @Override
    public View initView() {
        // Turns on hardware acceleration for the whole host window; addItem later puts each card's
        // WebView back on a software layer.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        View view = View.inflate(context, R.layout.activity_data_center_new, null);
        ButterKnife.bind(this, view);
        //消息处理
        handler = new MyHandler(this);
        // These texts are set once here, because showEmptyLay only changes visibility.
        tv_no_permission.setText(R.string.no_data_center_permission);
        tv_empty.setText(R.string.no_project_list_data);
        //权限信息处理
        authsTools = new AuthsTools(getActivity());
        swiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A swipe reruns the whole load path; the spinner is stopped by initData's early branches
        // or by the request callbacks.
        swiperefreshlayout.setOnRefreshListener(() -> {
            initData();
        });

        return view;
    }

    /**
     * With flag true the overlay is shown, and codes 1 (empty), 2 (no permission), 3 (no network)
     * and 4 (progress) each make that one panel visible and hide the other three; any other code
     * leaves the panels as they were. With flag false the value is ignored and only the overlay
     * root is hidden, so an enum such as GONE passed alongside false has no effect.
     */
    final void showEmptyLay(EmptyEnum value, boolean flag) {
        if (flag) {
            //显示整个布局
            int type = value.getCode();
            rl_empty_all.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    //无数据显示
                    rl_no_permission.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    ll_no_net.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    break;
                case 2:
                    //无权限显示
                    rl_no_permission.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                    ll_no_net.setVisibility(View.GONE);
                    progressbar.setVisibility(View.GONE);
                    break;
                case 3:
                    //网络异常显示
                    rl_no_permission.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.GONE);
                    ll_no_net.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    break;
                case 4:
                    //进度条显示
                    rl_no_permission.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.GONE);
                    ll_no_net.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            //直接隐藏无数据显示布局
            rl_empty_all.setVisibility(View.GONE);
        }
    }


    /**
     * Bound through the view binding to bt_net_refresh; it reruns the same load path as
     * pull-to-refresh.
     */
    @OnClick({R.id.bt_net_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_net_refresh:
                initData();
                break;
        }
    }


    /**
     * The checks run in order: the monitor_project permission, then network availability, and only
     * then the request. A user without permission therefore sees the no-permission panel even when
     * offline.
     */
    @Override
    public void initData() {
        super.initData();
        //查询数据中心列表
        if (!authsTools.hasAuth("monitor_project")) {
            // The early branches never start a request, so they must stop the refresh spinner
            // themselves.
            swiperefreshlayout.setRefreshing(false);
            showEmptyLay(EmptyEnum.NO_PERMISSION, true);
        } else if (!Tools.isNetworkAvailable(getActivity())) {
            swiperefreshlayout.setRefreshing(false);
            showEmptyLay(EmptyEnum.NO_NET, true);
        } else {
            // The progress panel covers any earlier cards until a callback replaces it.
            showEmptyLay(EmptyEnum.PROGRESS, true);
            NetUtilsTools.getService(true, apiService -> apiService.queryProjectAll().compose(NetUtilsTools.applayScheduler(new NetUtilsTools.DefaultObserver<ProjectListData>() {
                @Override
                public void onSuccess(ProjectListData response) {
                    // Success is decided by the string code in the body, not by the HTTP status;
                    // for example a body code of "401" goes to the else branch.
                    if (response.getCode().equals("200")) {
                        // A null or empty list shows the empty panel and leaves any previous cards
                        // underneath it untouched.
                        if (response.getData() == null || response.getData().size() <= 0) {
                            showEmptyLay(EmptyEnum.EMPTY, true);
                        } else {
                            showEmptyLay(EmptyEnum.GONE, false);
                            List<ProjectListData.DataBean> list = response.getData();
                            addItem(list);
                        }
                    } else {
                        // Any non-200 code is passed to Tools.jumpLogin and its message is
                        // toasted. The overlay is then hidden, which reveals whatever cards
                        // ll_content already held.
                        Tools.jumpLogin(response.getCode());
                        MyToast.show2(response.getMessage());
                        showEmptyLay(EmptyEnum.GONE, false);
                    }

                }


                @Override
                public void onError(boolean isError) {
                    // Handles errors the same way as the Throwable overload below: the no-network
                    // panel appears whatever the cause.
                    super.onError(isError);
                    swiperefreshlayout.setRefreshing(false);
                    showEmptyLay(EmptyEnum.NO_NET, true);
                }

                @Override
                public void onError(Throwable e) {
                    // Stops the spinner here because an Rx observer receives either onComplete or
                    // onError, never both.
                    super.onError(e);
                    swiperefreshlayout.setRefreshing(false);
                    showEmptyLay(EmptyEnum.NO_NET, true);
                }

                @Override
                public void onComplete() {
                    // Stops the spinner after a successful stream, since onSuccess does not do so
                    // itself.
                    super.onComplete();
                    swiperefreshlayout.setRefreshing(false);
                }

            })));

        }
    }

    /**
     * Rebuilds ll_content from scratch with one card per entry, in list order. Each card gets a
     * title, a click that opens ShowDataCetnerActivity for that entry, and a cover chosen by
     * coverType.
     */
    final void addItem(List<ProjectListData.DataBean> list) {
        // Clearing first keeps repeated refreshes from stacking duplicate cards.
        // Each old card is removed before its WebView is destroyed, as destroy() requires.
        for (int i = ll_content.getChildCount() - 1; i >= 0; i--) {
            // Walking from the last index down keeps the indices of the cards not yet visited
            // unchanged as each one is removed.
            MyWebView oldWebView = ll_content.getChildAt(i).findViewById(R.id.webview_project_pick);
            ll_content.removeViewAt(i);
            if (oldWebView != null) {
                oldWebView.destroy();
            }
        }
        ll_content.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            ProjectListData.DataBean dataBean = list.get(j);
            // Inflated without a parent; the card is attached only at the end of the iteration,
            // after its cover and click have been set up.
            View view = LayoutInflater.from(context).inflate(R.layout.project_list_new_item, null);
            TextView tv_projectName = view.findViewById(R.id.tv_project_title);
            TextView tv_thumbnail_empty = view.findViewById(R.id.tv_thumbnail_empty);
            MyWebView webView_project_pick = view.findViewById(R.id.webview_project_pick);
            WebViewTool.setup(webView_project_pick);
            // Affects only this WebView and overrides the window-level hardware acceleration set
            // in initView.
            webView_project_pick.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView_project_pick.setBackgroundColor(Color.parseColor("#ffffff"));
            RelativeLayout rl_project = view.findViewById(R.id.rl_project_content);

            tv_projectName.setText(dataBean.getTitle());
            ImageView iv_project = view.findViewById(R.id.iv_project);
            //进入项目中
            rl_project.setOnClickListener(view1 -> {
                Intent intent = new Intent(context, ShowDataCetnerActivity.class);
                intent.putExtra("dataBean", dataBean);
                context.startActivity(intent);
            });
            // The coverType of the bean must be non-null because equals is called on it.
            // "thumbnail" and "custom" pick the two branches, and anything else gets the default
            // image.
            if (dataBean.getCoverType().equals("thumbnail")) {
                //封面为模型
                iv_project.setVisibility(View.GONE);
                webView_project_pick.setVisibility(View.VISIBLE);
                tv_thumbnail_empty.setVisibility(View.GONE);
                // A non-empty thumbnail path loads a web page; an empty one shows the text
                // placeholder instead.
                if (!TextUtils.isEmpty(dataBean.getThumbnail()) && dataBean.getThumbnail() != null) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // setMixedContentMode exists only from API 21, hence the guard. Once set,
                        // the page does not load non-HTTPS resources.
                        webView_project_pick.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                    // The session id cached under emcp_sessionid is handed to
                    // WebViewTool.synCookies for the base URL before loadUrl, so the sync happens
                    // ahead of the page request.
                    String sessionId = CacheTool.getString(EmcpApplication.context, "emcp_sessionid");
                    WebViewTool.synCookies(context,NetUtilsTools.getBaseUrl(),sessionId);

                    // The thumbnail path must split on '/' into at least five parts. For example
                    // "/a/b/c/d" gives ["", "a", "b", "c", "d"], so skeyId is "c", pickPath is
                    // "d", and the URL becomes base +
                    // "merge/mobile/monitor/thumbnail/c/thumbnailPath/d".
                    String[] temp_str = dataBean.getThumbnail().split("/");
                    String skeyId = temp_str[3];
                    String pickPath = temp_str[4];
                    webView_project_pick.loadUrl(NetUtilsTools.getBaseUrl() + "merge/mobile/monitor/thumbnail/" + skeyId + "/thumbnailPath/" + pickPath);
                    Log.e(TAG, NetUtilsTools.getBaseUrl() + "merge/mobile/monitor/thumbnail/" + skeyId + "/thumbnailPath/" + pickPath);
                    WebViewTool.setup(webView_project_pick);
                } else {
                    //为空封面
                    iv_project.setVisibility(View.GONE); //改成设置文字显示
                    webView_project_pick.setVisibility(View.GONE);
                    tv_thumbnail_empty.setVisibility(View.VISIBLE);
                }
            } else if (dataBean.getCoverType().equals("custom")) {
                //封面为自定义图片
                iv_project.setVisibility(View.VISIBLE);
                webView_project_pick.setVisibility(View.GONE);
                tv_thumbnail_empty.setVisibility(View.GONE);
                // The custom image path is relative to the base URL. If it is empty, no load is
                // started and the ImageView keeps what the layout gives it.
                if (!TextUtils.isEmpty(dataBean.getCustomImgUrl()) && dataBean.getCustomImgUrl() != null) {
                    String customImgUrl = NetUtilsTools.getBaseUrl() + dataBean.getCustomImgUrl();
                    PublicTool.loadImageByGlide(context, customImgUrl, iv_project, R.drawable.img_default);
                }
            } else {
                //为默认封面
                iv_project.setVisibility(View.VISIBLE);
                webView_project_pick.setVisibility(View.GONE);
            }
            // Posted only from the last iteration with a 100 ms delay, so the scroll runs after
            // the final addView below has attached the last card.
            if (j == list.size() - 1) {
                //如果是最后一个Item,滚动条置顶
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //滚动条置顶
                        scrollview.scrollTo(0, 0);
                        Log.e(TAG, "\u6ed1\u52a8\u7684\u9876\u90e8\u4e860000000000");
                    }
                }, 100);
            }

            ll_content.addView(view);
        }

    }


    //内部消息机制处理
    public class MyHandler extends Handler {
        /**
         * 使用WeakReference代替使用软引用
         */
        private WeakReference<DataCenterFragmentNew> weakReference;

        /**
         * Keeps the fragment in a WeakReference, whose get() returns null once the fragment has
         * been collected.
         */
        public MyHandler(DataCenterFragmentNew dataCenterFragmentNew) {
            weakReference = new WeakReference<>(dataCenterFragmentNew);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DataCenterFragmentNew dataCenterFragment = weakReference.get();
        }
    }
}
