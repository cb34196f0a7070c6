/*
 * Callbacks for transfers measured by size, reporting progress as double now and sum values.
 */
package cn.com.teltevex.mobile.framework.base.file;

/**
 * 文件上传/下载过程（按文件大小）的回调
 */
public interface FileSizeListener {
	void onStart();
	void onProgressUpdate(double now, double sum);
	void onSuccess();
	void onFail(String info);
}
