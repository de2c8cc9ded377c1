package cn.net.alrilin.utils.netUtils.bean;

/**
 * Reply of NetWorkService.getSafe(); no caller reads a field of it.
 */
public class SafeResult {
}
