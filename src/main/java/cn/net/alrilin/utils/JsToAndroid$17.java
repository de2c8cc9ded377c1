/*
 * Gson type token that carries the generic type List<GetJsMultFiexSiganlBean>, so a JSON array can
 * be parsed into that list.
 */
package cn.net.alrilin.utils;

import cn.net.alrilin.bean.GetJsMultFiexSiganlBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class JsToAndroid$17 extends TypeToken<List<GetJsMultFiexSiganlBean>> {
    final JsToAndroid this$0;

    JsToAndroid$17(final JsToAndroid this$0) {
        this.this$0 = this$0;
    }
}
