/*
 * Runnable that stores twenty-two values when it is built. When run, it passes them unchanged to
 * _lambda$onSuccess$2$JsToAndroid$18 on the stored JsToAndroid$18 instance, so that call can be
 * posted and executed later.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.bean.SelectMeumListBean;

public final /* synthetic */ class JsToAndroid$18$$ExternalSyntheticLambda2 implements Runnable {
    /**
     * Receiver of the forwarded call; the other fields hold its arguments.
     */
    public final /* synthetic */ JsToAndroid$18 f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$10;
    public final /* synthetic */ String f$11;
    public final /* synthetic */ SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean f$12;
    /**
     * f$13 is a boxed Boolean and so may hold null, unlike the primitive boolean in f$18.
     */
    public final /* synthetic */ Boolean f$13;
    public final /* synthetic */ String f$14;
    public final /* synthetic */ int f$15;
    public final /* synthetic */ String f$16;
    public final /* synthetic */ String f$17;
    public final /* synthetic */ boolean f$18;
    public final /* synthetic */ String f$19;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ int f$20;
    public final /* synthetic */ String f$21;
    public final /* synthetic */ String f$22;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ String f$8;
    public final /* synthetic */ String f$9;

    /**
     * Constructor parameters map in order to f$1 through f$22. Because configBean and bool take
     * slots 12 and 13, str12 goes to f$14 and i goes to f$15.
     */
    public /* synthetic */ JsToAndroid$18$$ExternalSyntheticLambda2(JsToAndroid$18 jsToAndroid$18, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, SelectMeumListBean.ListDataBean.ClickEventBean.ConfigBean configBean, Boolean bool, String str12, int i, String str13, String str14, boolean z, String str15, int i2, String str16, String str17) {
        this.f$0 = jsToAndroid$18;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
        this.f$5 = str5;
        this.f$6 = str6;
        this.f$7 = str7;
        this.f$8 = str8;
        this.f$9 = str9;
        this.f$10 = str10;
        this.f$11 = str11;
        this.f$12 = configBean;
        this.f$13 = bool;
        this.f$14 = str12;
        this.f$15 = i;
        this.f$16 = str13;
        this.f$17 = str14;
        this.f$18 = z;
        this.f$19 = str15;
        this.f$20 = i2;
        this.f$21 = str16;
        this.f$22 = str17;
    }

    @Override
    public final void run() {
        // Arguments are passed in numeric order, f$1 to f$22, which matches the constructor order
        // and not the field declaration order above.
        this.f$0._lambda$onSuccess$2$JsToAndroid$18(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22);
    }
}
