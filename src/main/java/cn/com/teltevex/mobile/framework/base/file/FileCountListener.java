/*
 * Callbacks for transfers counted in files, reporting progress as now of sum.
 */
package cn.com.teltevex.mobile.framework.base.file;

/**
 * 文件上传/下载过程（按文件数）的回调
 */
public interface FileCountListener {
	void onStart();
	void onProgressUpdate(long now, long sum);
	void onSuccess();
	void onFail(String info);
}
