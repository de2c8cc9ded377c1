/*
 * Fluent builder that fills one Bundle with keyed extras. Each with-method returns this, and
 * build() returns that same Bundle rather than a copy, so with-calls made after build() still
 * change it.
 */
package cn.net.alrilin.utils;

import android.os.Bundle;

import cn.net.alrilin.bean.GetMonpageBean;

import com.google.gson.Gson;

/**
 * 打开 EG 设备页（MultiCurrentDateActivity）时的参数 Bundle。
 * 标题放在 "equipmentName"，即 MultiCurrentDateActivity 读作页头标题的键；设备数据随 withBundle 放入 "equ"。
 */
public class EgBuilder {
    private final Bundle bundle = new Bundle();

    public EgBuilder withRequestCode(int requestCode) {
        bundle.putInt("requestCode", requestCode);
        return this;
    }

    /** 组态页面信息，以 JSON 文本存放；null 时不放 */
    public EgBuilder withUrl(GetMonpageBean getMonpageBean) {
        if (getMonpageBean != null) {
            // A new Gson instance serializes the bean on every call.
            bundle.putString("url", new Gson().toJson(getMonpageBean));
        }
        return this;
    }

    public EgBuilder withTitle(String title) {
        bundle.putString("equipmentName", title);
        return this;
    }

    public EgBuilder withEquipId(int equipId) {
        bundle.putInt("equipId", equipId);
        return this;
    }

    public EgBuilder withEquipName(String equipName) {
        bundle.putString("equipName", equipName);
        return this;
    }

    public EgBuilder withBundle(Bundle extras) {
        if (extras != null) {
            // putAll overwrites keys already set with the same names. Calling withBundle after
            // withTitle can therefore replace "equipmentName" if extras contain that key, so call
            // order matters.
            bundle.putAll(extras);
        }
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
