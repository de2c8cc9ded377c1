/*
 * Base for page objects that are not fragments: the constructor stores the context and at once
 * calls the subclass's initView, keeping its result in rootView; the other four methods are empty
 * hooks.
 */
package cn.net.alrilin.base;

import android.content.Context;
import android.view.View;

/**
 * 页面基类：构造时由 initView 创建 rootView，供 ViewPager 直接添加
 */
public abstract class BasePager {
    public Context context;
    public View rootView;

    public BasePager(Context context) {
        this.context = context;
        // initView runs inside the base constructor, before subclass field initializers and
        // constructor bodies, so it must not depend on subclass fields.
        rootView = initView();
    }

    public abstract View initView();

    public void initData() {
    }

    public void refreshData() {
    }

    public void startHandler() {
    }

    public void endHandler() {
    }
}
