/*
 * Top-up screen for the cards under one iccid. initData loads the cards and, when the user has the
 * wallet permission, the wallet balance. The user picks a top-up mode (chargeWay) and a payment
 * channel (payWay), and the order total is worked out from the checked cards. A confirmation layer
 * opens, and then an order is created with addCard. Depending on payWay, the result goes to
 * WalletPayActivity, to Tools.apliPay (whose result returns through MyHandler), or to a WeChat
 * PayReq. The fields chargeWay, payWay, chargeCount, chargCardsIds, isMoreCard and allCardsData
 * are shared state between the network callbacks and onClick. EventBus is registered in initView
 * and unregistered in onDestroy.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.alrilin.R;
import cn.net.alrilin.adapter.CarsAdapter;
import cn.net.alrilin.adapter.ChargeCardErrorAdapter;
import cn.net.alrilin.base.BaseNewActivity;
import cn.net.alrilin.base.PayResult;
import cn.net.alrilin.bean.AddOrderBean;
import cn.net.alrilin.bean.FinishBean;
import cn.net.alrilin.bean.HideProgressBean;
import cn.net.alrilin.bean.IccidBeans;
import cn.net.alrilin.bean.WalletBean;
import cn.net.alrilin.eventbean.RefreshOrder;
import cn.net.alrilin.utils.AuthsTools;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.utils.PublicTool;
import cn.net.alrilin.utils.Tools;
import cn.net.alrilin.utils.netUtils.NetUtilsTools;
import cn.net.alrilin.widget.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 该类是充值页面
 */
public class ChargeActivity extends BaseNewActivity {

    @BindView(R.id.tmpid_ll_head)
    LinearLayout tmpid_ll_head;
    @BindView(R.id.line_pay)
    View line_pay;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.iv_charge_time)
    ImageView iv_charge_time;
    @BindView(R.id.iv_charge_zfb)
    ImageView iv_charge_zfb;
    @BindView(R.id.iv_charge_flow)
    ImageView iv_charge_flow;
    @BindView(R.id.iv_charge_wx)
    ImageView iv_charge_wx;
    @BindView(R.id.iv_charge_account)
    ImageView iv_charge_account;
    @BindView(R.id.tv_package_content)
    TextView tv_package_content;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_pay_mony)
    TextView tv_pay_mony;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_iccid)
    TextView tv_iccid;
    @BindView(R.id.tv_iccid_lable)
    TextView tv_iccid_lable;
    @BindView(R.id.tv_account_mony)
    TextView tv_account_mony;
    @BindView(R.id.ll_mark_order)
    LinearLayout ll_mark_order;
    @BindView(R.id.pay_count_money)
    TextView pay_count_money;
    @BindView(R.id.tv_charge_way)
    TextView tv_charge_way;
    @BindView(R.id.tv_example)
    TextView tv_example;
    @BindView(R.id.tv_charge_way_label)
    TextView tv_charge_way_label;
    @BindView(R.id.tv_iot_count)
    TextView tv_iot_count;
    @BindView(R.id.tv_order_way)
    TextView tv_order_way;
    @BindView(R.id.recycler_cars)
    RecyclerView recycler_cars;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;
    @BindView(R.id.ll_show_open)
    LinearLayout ll_show_open;
    @BindView(R.id.ll_show_close)
    LinearLayout ll_show_close;
    @BindView(R.id.ll_one_card)
    LinearLayout ll_one_card;
    @BindView(R.id.ll_more_card)
    LinearLayout ll_more_card;
    @BindView(R.id.tv_layer_title)
    TextView tv_layer_title;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.recyler_order)
    RecyclerView recyler_order;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;
    @BindView(R.id.rl_make_sure)
    RelativeLayout rl_make_sure;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    /**
     * The successCards list from the server. It holds the checked state and is the base for totals
     * and orders. It stays null until the card request succeeds, and it is empty when the server
     * returns no success cards.
     */
    List<IccidBeans.DataBean.CardsBean> allCardsData;
    /**
     * Set only when there are more than five cards. It is a subList view of the first five entries
     * of allCardsData, so both lists hold the same bean objects.
     */
    List<IccidBeans.DataBean.CardsBean> fiveCardsData;
    /**
     * The only card, when the server returns exactly one success card.
     */
    IccidBeans.DataBean.CardsBean iccidBean;
    CarsAdapter carsAdapter;
    /**
     * Wallet balance. It is set only when the wallet request returns a balance, and otherwise
     * stays null.
     */
    Double balance;
    /**
     * Order total. For one card it is that card's amount; for several cards it is the sum of the
     * checked amounts, as computed by getPayCount.
     */
    Double chargeCount;
    int chargeWay = 0;//充值方式(0按时间充,1按流量充)
    int payWay = 0;//支付方式(0支付宝,1微信,2钱包)
    /**
     * Drawable ids for the checked and unchecked icons, assigned in initView and used by
     * chargTimeOrFlow and payWay().
     */
    private int checkTrueId;
    private int checkFalseId;
    /**
     * Read from the "iccid" intent extra. It is sent to getCardsByIccid and shown as the
     * single-card label.
     */
    String iccid;
    /**
     * The message code handed to Tools.apliPay and matched in MyHandler.handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    MyHandler handler;
    /**
     * Data of the card response. Its successCards list is what gets ordered in the single-card
     * case.
     */
    IccidBeans.DataBean getOrderData;
    private String[] iccids;
    /**
     * Failed cards from the response, shown in the error layer.
     */
    List<IccidBeans.DataBean.CardsBean> failureCards;
    /**
     * Comma-joined ids of the selected cards, for example "3,8". The card count in the
     * confirmation layer is derived from it.
     */
    String chargCardsIds = "";
    /**
     * True when more than one success card is returned. It chooses between the list layout and the
     * single-card layout, and changes how totals and orders are built.
     */
    boolean isMoreCard = false;


    @Override
    protected void initView() {
        PublicTool.paddingTopRootView(this, tmpid_ll_head);
        checkTrueId = R.drawable.check_true;
        checkFalseId = R.drawable.check_false;

        // Registration lets finishSelf and HideProgress receive posted events. It is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The handler must exist before any Alipay payment starts, because Tools.apliPay delivers
        // its result to it.
        handler = new MyHandler(this);
        iccid = intent.getStringExtra("iccid");
        // Fills the mode and example texts for the starting chargeWay of 0.
        setTextColor();
        //判断是否有充值到账号的权限
        if (hasAccountPermission()) {
            line_pay.setVisibility(View.VISIBLE);
            ll_account.setVisibility(View.VISIBLE);
            //获取用户余额
            NetUtilsTools.getService(true, netWorkService -> netWorkService.walletInfo().
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<WalletBean>() {
                @Override
                public void onSuccess(WalletBean walletBean) {
                    // The response code goes to Tools.jumpLogin before the balance is read. Errors
                    // are ignored, so balance keeps its previous value.
                    Tools.jumpLogin(walletBean.code);
                    if (walletBean.data != null && walletBean.data.balance != null) {
                        balance = walletBean.data.balance;
                    }
                    tv_account_mony.setText(getResources().getString(R.string.balance) + "￥" + balance);
                }

                @Override
                public void onError(Throwable e) {
                }
            }));
        }
        // The spinner stays visible until onComplete of the card request hides it.
        progressbar.setVisibility(View.VISIBLE);
        //获取该iccid下的所有卡号
        NetUtilsTools.getService(true, netWorkService -> netWorkService.getCardsByIccid(iccid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetUtilsTools.DefaultObserver<IccidBeans>() {
                    @Override
                    public void onSuccess(IccidBeans result) {
                        // Only code "200" fills the screen. Any other code goes to jumpLogin,
                        // shows the server message and closes the activity.
                        if (result.code.equals("200")) {
                            if (result.data == null) return;
                            getOrderData = result.data;
                            allCardsData = new ArrayList<>();
                            // Failed cards open the shared layer in error mode at once, before the
                            // success cards are laid out.
                            if (getOrderData.failureCards != null && getOrderData.failureCards.size() > 0) {
                                failureCards = getOrderData.failureCards;
                                errorMessage(getOrderData.failureCards);

                            }
                            if (getOrderData.successCards != null) {
                                allCardsData.addAll(getOrderData.successCards);
                            }
                            // With several cards, a checkable list is shown and the total is kept
                            // up to date by getPayCount.
                            if (allCardsData.size() > 1) {
                                isMoreCard = true;
                                ll_one_card.setVisibility(View.GONE);
                                ll_more_card.setVisibility(View.VISIBLE);
                                recycler_cars.setLayoutManager(new LinearLayoutManager(ChargeActivity.this));
                                carsAdapter = new CarsAdapter(R.layout.care_recycler_item, null, true);
                                recycler_cars.setAdapter(carsAdapter);
                                // For example, with 7 cards the list shows 5, and the expand
                                // control (ll_show_open) becomes visible. With 5 or fewer, every
                                // card is listed and the expand area is hidden.
                                if (allCardsData.size() > 5) {
                                    fiveCardsData = allCardsData.subList(0, 5);
                                    ll_operate.setVisibility(View.VISIBLE);
                                    ll_show_open.setVisibility(View.VISIBLE);
                                    ll_show_close.setVisibility(View.GONE);
                                    carsAdapter.setNewData(fiveCardsData);
                                } else {
                                    ll_operate.setVisibility(View.GONE);
                                    carsAdapter.setNewData(allCardsData);
                                }
                                // The starting total counts every card in allCardsData, including
                                // cards hidden by the five-card limit, using each bean's isChecked
                                // value as received.
                                getPayCount(allCardsData);
                                // A tap on the checkbox flips isChecked on the bean at that
                                // adapter position. Because fiveCardsData is a view on
                                // allCardsData, the change is visible through both lists. The row
                                // is then redrawn and the total recomputed.
                                carsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                    if (view.getId() == R.id.iv_check) {
                                        IccidBeans.DataBean.CardsBean iccidBean = carsAdapter.getData().get(position);
                                        if (iccidBean.isChecked) {
                                            iccidBean.isChecked = false;
                                            for (int i = 0; i < allCardsData.size(); i++) {
                                                if (allCardsData.get(i).id == iccidBean.id) {
                                                    iccidBean.isChecked = false;
                                                }
                                            }
                                            if (fiveCardsData != null)
                                                for (int i = 0; i < fiveCardsData.size(); i++) {
                                                    if (fiveCardsData.get(i).id == iccidBean.id) {
                                                        iccidBean.isChecked = false;
                                                    }
                                                }
                                        } else {
                                            iccidBean.isChecked = true;
                                            for (int i = 0; i < allCardsData.size(); i++) {
                                                if (allCardsData.get(i).id == iccidBean.id) {
                                                    iccidBean.isChecked = true;
                                                }
                                            }
                                            if (fiveCardsData != null)
                                                for (int i = 0; i < fiveCardsData.size(); i++) {
                                                    if (fiveCardsData.get(i).id == iccidBean.id) {
                                                        iccidBean.isChecked = true;
                                                    }
                                                }
                                        }
                                        carsAdapter.notifyItemChanged(position);
                                        getPayCount(allCardsData);
                                    }
                                });
                            } else if (allCardsData.size() == 1) {
                                isMoreCard = false;
                                ll_one_card.setVisibility(View.VISIBLE);
                                ll_more_card.setVisibility(View.GONE);
                                iccidBean = allCardsData.get(0);
                                // A card with accountStatus "02" that has not reached maturity
                                // switches the mode to 1. The icons and texts are refreshed to
                                // match.
                                if (iccidBean.accountStatus.equals("02") && !iccidBean.hadMaturity) {
                                    chargeWay = 1;
                                    chargTimeOrFlow();
                                    setTextColor();
                                }
                                // Package text is empty without a planName, the planName alone
                                // without a cardType, and otherwise planName plus "/" and the year
                                // or month string. For example, planName "A" with cardType "year"
                                // gives "A/" followed by the year string; any other cardType gives
                                // the month string.
                                if (iccidBean.planName == null) {
                                    tv_package_content.setText("");
                                } else if (iccidBean.cardType == null || iccidBean.cardType.length() == 0) {
                                    tv_package_content.setText(iccidBean.planName);
                                } else {
                                    tv_package_content.setText(iccidBean.planName + "/" + (iccidBean.cardType.equals("year") ? getResources().getString(R.string.year) : getResources().getString(R.string.month)));
                                }
                                tv_end_time.setText(iccidBean.expiryDate == null ? "" : iccidBean.expiryDate);
                                // The single card's amount becomes the total. It is shown with two
                                // decimals, and its id alone becomes chargCardsIds.
                                chargeCount = iccidBean.amount;
                                tv_pay_mony.setText("¥ " + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
                                tv_device_name.setText((iccidBean.equipmentTitle == null ? "" : iccidBean.equipmentTitle) + "");
                                tv_iccid.setText(iccid);
                                chargCardsIds = iccidBean.id.intValue() + "";

                            }
                        } else {
                            Tools.jumpLogin(result.code);
                            MyToast.showToastEvery(ChargeActivity.this, result.message);
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressbar.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Recomputes chargeCount and chargCardsIds from the checked beans in the given list, then
     * shows the total with two decimals. For example, checked cards with ids 3 and 8 and amounts
     * 10.0 and 5.5 give 15.5 and "3,8,", which is trimmed to "3,8". When nothing is checked, the
     * results are 0.0 and "".
     */
    final void getPayCount(List<IccidBeans.DataBean.CardsBean> data) {
        chargeCount = 0.0d;
        chargCardsIds = "";
        for (IccidBeans.DataBean.CardsBean iccidBean : data) {
            if (iccidBean.isChecked) {
                chargeCount += iccidBean.amount;
                Log.e("Money", iccidBean.amount + "");
                chargCardsIds += iccidBean.id + ",";
            }
        }
        // The trailing comma is removed only when at least one id was appended.
        if (chargCardsIds.contains(",")) {
            chargCardsIds = chargCardsIds.substring(0, chargCardsIds.lastIndexOf(","));
        }
        Log.e("Money", chargeCount + "");
        System.out.println();
        tv_pay_mony.setText("¥ " + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
    }

    /**
     * 判断是否有充值到账号的权限
     */
    public boolean hasAccountPermission() {
        // initData uses this answer to decide whether the wallet row and the balance request
        // appear.
        return new AuthsTools(this).hasAuth("wallet_pay");
    }

    /**
     * 设置字体颜色
     */
    private void setTextColor() {
        // Builds two texts, the mode and the example. Each has a label part and a content part,
        // where the content depends on chargeWay. The label span covers 0 up to the label length,
        // and the content span runs from there to the end, each in its own color.
        String chargeWayLable = getString(R.string.charge_way);
        String chargeWayContent = getString(chargeWay == 0 ? R.string.charge_way_content : R.string.charge_way_content2);
        SpannableString spannable = new SpannableString(chargeWayLable + chargeWayContent);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#242424")), 0, chargeWayLable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#676562")), chargeWayLable.length(), chargeWayLable.length() + chargeWayContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_charge_way.setText(spannable);

        String exampleLable = getString(R.string.example);
        String exampleContent = getString(chargeWay == 0 ? R.string.example_content : R.string.example_content2);
        SpannableString spannableExample = new SpannableString(exampleLable + exampleContent);
        spannableExample.setSpan(new ForegroundColorSpan(Color.parseColor("#242424")), 0, exampleLable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableExample.setSpan(new ForegroundColorSpan(Color.parseColor("#676562")), exampleLable.length(), exampleLable.length() + exampleContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_example.setText(spannableExample);
    }

    @OnClick({R.id.head_left, R.id.ll_chare_flow, R.id.ll_charge_time, R.id.ll_zfb, R.id.ll_show_open, R.id.tv_pay_now,
            R.id.ll_wx, R.id.ll_account, R.id.tv_charge_now, R.id.ll_show_close, R.id.tv_cancel_layer, R.id.iv_close_not_line_lay, R.id.view_not_line_lay})
    public void onClick(View view) {
        // Taps are routed by view id. The mode and payment cases only change the selection and the
        // icons; the total is not recomputed.
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;

            case R.id.ll_charge_time:
                chargeWay = 0;
                chargTimeOrFlow();
                setTextColor();
                break;
            case R.id.ll_chare_flow:
                chargeWay = 1;
                chargTimeOrFlow();
                setTextColor();
                break;
            case R.id.ll_zfb:
                payWay = 0;
                payWay();
                break;
            case R.id.ll_wx:
                payWay = 1;
                payWay();
                break;
            case R.id.ll_account:
                payWay = 2;
                payWay();
                break;
            // The expand and collapse controls are visible only in the more-than-five-cards case.
            // They swap the adapter between all cards and the first five.
            case R.id.ll_show_open:
                ll_show_open.setVisibility(View.GONE);
                ll_show_close.setVisibility(View.VISIBLE);
                carsAdapter.setNewData(allCardsData);
                carsAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_show_close:
                ll_show_open.setVisibility(View.VISIBLE);
                ll_show_close.setVisibility(View.GONE);
                carsAdapter.setNewData(fiveCardsData);
                carsAdapter.notifyDataSetChanged();
                break;
            // With the wallet, the total must not exceed the balance. With several cards, at least
            // one card must be checked before the confirmation layer opens.
            case R.id.tv_charge_now://立即充值
                Log.e("TAG", "balance=" + balance + "  chargeCount=" + chargeCount);
                if (payWay == 2) {
                    if (balance < chargeCount) {
                        MyToast.showToastEvery(this, R.string.money_not_enough);
                        return;
                    }
                }
                // With several cards, at least one card of all the cards (listed or collapsed)
                // must be checked.
                if (isMoreCard) {
                    boolean notSelect = true;
                    for (IccidBeans.DataBean.CardsBean dataBean : allCardsData) {
                        if (dataBean.isChecked) {
                            notSelect = false;
                            break;
                        }
                    }
                    if (notSelect) {
                        MyToast.showToastEvery(this, R.string.select_card);
                        return;
                    }
                }
                // The same overlay (ll_mark_order) serves both confirmation and errors. This case
                // shows the confirm part and hides the error list.
                ll_mark_order.setVisibility(View.VISIBLE);
                ll_one.setVisibility(isMoreCard ? View.GONE : View.VISIBLE);
                ll_more.setVisibility(isMoreCard ? View.VISIBLE : View.GONE);
                if (isMoreCard) {
                    // The card count is the number of comma-separated ids; for example, "3,8"
                    // gives 2.
                    tv_iot_count.setText(chargCardsIds.split(",").length + getResources().getString(R.string.cards));
                } else {
                    tv_iccid_lable.setText(iccid);
                }

                tv_charge_way_label.setText(chargeWay == 0 ? getResources().getString(R.string.charge_time) : getResources().getString(R.string.charge_flow));
                // payWay 0, 1 and 2 map to their channel labels, and any other value gets the
                // unknown label.
                tv_order_way.setText(payWay == 0 ? getResources().getString(R.string.zfb_charge) : (payWay == 1 ? getResources().getString(R.string.wx) : (payWay == 2) ? getResources().getString(R.string.account_charge) : getResources().getString(R.string.unknow)));

                pay_count_money.setText("¥" + Tools.saveScalePointWithoutScience(chargeCount + "", 2));
                tv_layer_title.setText(R.string.confirm_order);
                rl_make_sure.setVisibility(View.VISIBLE);
                ll_error.setVisibility(View.GONE);
                break;
            // This case has no statements and no break, so the cancel tap falls through to the
            // close cases below.
            case R.id.tv_cancel_layer://取消当前弹窗


            case R.id.iv_close_not_line_lay://关闭当前弹窗
            case R.id.view_not_line_lay:
                ll_mark_order.setVisibility(View.GONE);
                // When the server returned no success cards, closing the layer also closes the
                // activity. A null allCardsData does not trigger this.
                if (allCardsData != null && allCardsData.size() == 0) {
                    finish();
                }
                break;
            case R.id.tv_pay_now://立即支付

                // With several cards, the checked cards of all the cards are sent, as getPayCount
                // counts them. With one card, the server's successCards list is sent as is.
                List<IccidBeans.DataBean.CardsBean> successData = new ArrayList<>();
                String cars = "";
                if (isMoreCard) {
                    for (IccidBeans.DataBean.CardsBean iccidBean : allCardsData) {
                        if (iccidBean.isChecked) {
                            successData.add(iccidBean);
                        }
                    }
                } else {
                    successData = getOrderData.successCards;
                }
                for (IccidBeans.DataBean.CardsBean cardsBean : successData) {
                    cars = cars + cardsBean.id + ",";
                }
                Log.e("TAG", "ids=" + cars);
                // Drops the trailing comma; for example, "3,8," becomes "3,8".
                cars = cars.substring(0, cars.lastIndexOf(","));
                Log.e("TAG", "cars=" + cars);
                ll_mark_order.setVisibility(View.GONE);
                // A copy is needed because the lambda below can only capture an effectively final
                // variable, and cars is reassigned above.
                String finalCars = cars;
                // payWay is sent as "alipay", "wechat" or "wallet". chargeWay 0 is sent as
                // "next_cycle", and any other value as "instant".
                NetUtilsTools.getService(true, service -> service.addCard(finalCars, payWay == 0 ? "alipay" : (payWay == 1 ? "wechat" : "wallet"), chargeWay == 0 ? "next_cycle" : "instant")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetUtilsTools.DefaultObserver<AddOrderBean>() {
                            @Override
                            public void onSuccess(AddOrderBean addOrderBean) {
                                Log.e("TAG", addOrderBean.toString());
                                if (addOrderBean.code.equals("200")) {
                                    // Wallet orders continue in WalletPayActivity. It receives the
                                    // order number, the order id as a string and the total as a
                                    // float.
                                    if (payWay == 2) {
                                        Intent intent = new Intent(ChargeActivity.this, WalletPayActivity.class);
                                        intent.putExtra("orderNo", addOrderBean.data.orderNo);
                                        intent.putExtra("orderId", addOrderBean.data.orderId.intValue() + "");
                                        intent.putExtra("chargeCount", chargeCount.floatValue());
                                        startActivity(intent);
                                    } else if (payWay == 0) {
                                        // Alipay needs a non-empty form from the server.
                                        // Tools.isPayMethod must pass before Tools.apliPay runs,
                                        // and the result comes back to MyHandler with
                                        // SDK_PAY_FLAG.
                                        if (addOrderBean.data.form == null || TextUtils.isEmpty(addOrderBean.data.form)) {
                                            MyToast.showToastEvery(ChargeActivity.this, "返回的支付信息有问题");
                                            return;
                                        }
                                        if (Tools.isPayMethod(ChargeActivity.this, 0)) {
                                            Tools.apliPay(ChargeActivity.this, addOrderBean.data.form, handler, SDK_PAY_FLAG);
                                        }
                                    } else if (payWay == 1) {
                                        // The WeChat request is built from the prepay id, nonce,
                                        // timestamp and sign returned with the order, plus fixed
                                        // app and partner ids and the "Sign=WXPay" package value.
                                        // sendReq hands it to the WeChat client, and no result is
                                        // handled in this class.
                                        String WX_APP_ID = "YOUR_WX_APP_ID";
                                        IWXAPI api = WXAPIFactory.createWXAPI(ChargeActivity.this, WX_APP_ID);
                                        PayReq payReq = new PayReq();
                                        payReq.appId = WX_APP_ID;
                                        payReq.partnerId = "YOUR_WX_PARTNER_ID";
                                        payReq.prepayId = addOrderBean.data.prepayId;
                                        payReq.nonceStr = addOrderBean.data.noncestr;
                                        payReq.timeStamp = addOrderBean.data.timestamp;
                                        payReq.packageValue = "Sign=WXPay";
                                        payReq.sign = addOrderBean.data.sign;
                                        api.sendReq(payReq);
                                    }
                                } else {
                                    // A failed order goes to jumpLogin with its code, and the
                                    // server message is shown.
                                    Tools.jumpLogin(addOrderBean.code);
                                    MyToast.showToastEvery(ChargeActivity.this, addOrderBean.message);
                                }
                            }
                        }));
                break;

        }
    }

    /**
     * Closes the screen when a FinishBean is posted, including the one MyHandler posts after a
     * successful Alipay payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBean needRefresh) {
        finish();
    }

    /**
     * Hides the spinner when a HideProgressBean is posted. The null check skips the call when the
     * view field is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideProgress(HideProgressBean needRefresh) {
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the shared overlay in error mode, showing the error list and hiding the confirm part.
     * The title depends on isMoreCard at the moment of the call. The given cards are shown through
     * ChargeCardErrorAdapter.
     */
    final void errorMessage(List<IccidBeans.DataBean.CardsBean> data) {
        ll_mark_order.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.VISIBLE);
        rl_make_sure.setVisibility(View.GONE);
        tv_layer_title.setText(isMoreCard ? R.string.cards_error_title : R.string.card_error_title);
        recyler_order.setLayoutManager(new LinearLayoutManager(ChargeActivity.this));
        ChargeCardErrorAdapter adapter = new ChargeCardErrorAdapter(R.layout.charge_error_recycler_list, null);
        recyler_order.setAdapter(adapter);
        adapter.setNewData(data);
    }

    /**
     * 改变选择框的颜色
     */
    final void chargTimeOrFlow() {
        iv_charge_time.setImageResource(chargeWay == 0 ? checkTrueId : checkFalseId);
        iv_charge_flow.setImageResource(chargeWay == 1 ? checkTrueId : checkFalseId);
    }

    /**
     * Exactly one of the three payment icons shows as checked, based on payWay. A value outside 0
     * to 2 leaves all three unchecked.
     */
    private void payWay() {
        iv_charge_zfb.setImageResource(payWay == 0 ? checkTrueId : checkFalseId);

        iv_charge_wx.setImageResource(payWay == 1 ? checkTrueId : checkFalseId);

        iv_charge_account.setImageResource(payWay == 2 ? checkTrueId : checkFalseId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the base class teardown, matching the registration in
        // initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getlayout() {
        // Layout inflated for this screen.
        return R.layout.activity_charge;
    }

    /**
     * Receives the Alipay result message. It stops early when the weak reference has been cleared,
     * and otherwise works on the enclosing activity's fields directly.
     */
    public class MyHandler extends Handler {
        private WeakReference<ChargeActivity> weakReference;

        public MyHandler(ChargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null) return;
            // The spinner is hidden for every message, whatever its code.
            progressbar.setVisibility(View.GONE);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, this shows a toast and posts FinishBean, which also reaches
                        // finishSelf here. It then posts RefreshOrder, opens
                        // WalletPaySuccessActivity and finishes.
                        MyToast.showToastEvery(ChargeActivity.this, getResources().getString(R.string.recharged_successfully));
                        EventBus.getDefault().post(new FinishBean());
                        EventBus.getDefault().post(new RefreshOrder());
                        startActivity(new Intent(ChargeActivity.this, WalletPaySuccessActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        MyToast.showToastEvery(ChargeActivity.this, getResources().getString(R.string.cancel_pay));
                    } else {
                        MyToast.showToastEvery(ChargeActivity.this, getResources().getString(R.string.pay_error));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
