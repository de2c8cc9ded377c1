/*
 * Callbacks for a download's start, integer progress, saved file path, or failure message.
 */
package cn.net.alrilin.utils.downapk;

public interface DownloadListener {
	public void onStart();
	public void onProgress(int currentProgress);
	public void onFinish(String path);
	public void onFail(String error);
}
