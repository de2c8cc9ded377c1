/*
 * Gson type token for a list of GetJsMultFiexSiganlBean, holding a JsToAndroid reference set when
 * it is constructed.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 多信号列表的 Gson 类型
 */
class MultiSignalTypeToken extends TypeToken<List<GetJsMultFiexSiganlBean>> {

    final JsToAndroid jsToAndroid;

    MultiSignalTypeToken(final JsToAndroid jsToAndroid) {
        this.jsToAndroid = jsToAndroid;
    }
}
