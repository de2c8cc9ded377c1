package cn.net.alrilin.utils.netUtils;

/**
 * 观察者：使用方覆写 onSuccess。Same as NetUtilsTools.DefaultObserver.
 */
public abstract class ModelSubscriber<T> extends NetUtilsTools.DefaultObserver<T> {
}
