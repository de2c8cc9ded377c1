package cn.net.alrilin.utils.netUtils;

/**
 * 观察者：使用方直接覆写 onNext。Errors and completion go through NetUtilsTools.DefaultObserver.
 */
public abstract class MyObserver<T> extends NetUtilsTools.DefaultObserver<T> {

    @Override
    protected void onSuccess(T t) {
    }
}
