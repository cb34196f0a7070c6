/*
 * Teacher page's dynamic tab: a web page chosen by teacher id and an inner tab name, plus a
 * JavaScript bridge that hands clicked photos and videos back to native screens. Bridge methods
 * parse JSON on the calling thread, then post to the UI thread. There, a photo list opens
 * PhotoPreviewActivity and a video opens VideoPlayDialogFragment. tabName is shared by getPageUrl
 * and changeTab, so a tab chosen before the view exists is used by the first load.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;
import cn.com.teltevex.ljxy.common.widget.photoview.PhotoPreviewActivity;
import cn.com.teltevex.ljxy.hybrid.entity.TeacherPhoto;
import cn.com.teltevex.ljxy.hybrid.entity.TeacherVideo;
import cn.com.teltevex.ljxy.teacherinfo.view.VideoPlayDialogFragment;

import java.util.ArrayList;

/**
 * 讲师主页的“动态”Tab：AgentWeb 网页，内部Tab为教师视频（jssp）和教师相册（jsxc）；
 * 网页通过 JavaScript 接口 android 交回点击的照片、视频，在此打开照片预览、视频播放
 */
public class TeacherDynamicFragment extends WebPageFragment {

    /** 网页调用的 JavaScript 接口名 */
    private static final String JS_INTERFACE_NAME = "android";

    /** 网页的内部Tab：jssp 教师视频，jsxc 教师相册 */
    private String tabName = "jssp";

    /**
     * 讲师id存入 ARGUMENT_STR_TYPE，由基类读到 strArgument
     */
    public static TeacherDynamicFragment newInstance(String teacherId) {
        Bundle args = new Bundle();
        args.putString("ARGUMENT_STR_TYPE", teacherId);
        TeacherDynamicFragment teacherDynamicFragment = new TeacherDynamicFragment();
        teacherDynamicFragment.setArguments(args);
        return teacherDynamicFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        openPage(R.id.ll_web_root, getPageUrl());
        // Registered under the name android, so page scripts call window.android.showTeacherPhoto
        // and playTeacherVideo with a JSON string.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, new TeacherDynamicInterface());
    }

    private String getPageUrl() {
        // Example: strArgument "12" with tab jsxc gives baseUrl +
        // h5/teacherDynamic.html?teacherId=12&tab=jsxc.
        return Uri.parse(DataManager.getBaseUrl() + "h5/teacherDynamic.html").buildUpon()
                .appendQueryParameter("teacherId", strArgument)
                .appendQueryParameter("tab", tabName)
                .build().toString();
    }

    /**
     * 切换网页的内部Tab
     *
     * @param tabName jssp 教师视频，jsxc 教师相册
     */
    public void changeTab(String tabName) {
        this.tabName = tabName;
        // 网页还没建好时，建好后按此Tab加载
        if (mAgentWeb != null) {
            // A full load of the rebuilt URL is needed because the tab travels in the query
            // string.
            mAgentWeb.getWebCreator().getWebView().loadUrl(getPageUrl());
        }
    }

    /**
     * 打开照片预览：相册的全部照片，从点击的那张开始
     */
    private void showPhotoPreview(TeacherPhoto teacherPhoto) {
        ArrayList<String> photoUrlList = new ArrayList<>();
        // Keeps the JSON order, so index points to the same position in photoUrlList.
        for (TeacherPhoto.TeacherPhotoInfo teacherPhotoInfo : teacherPhoto.teacherInfoList) {
            photoUrlList.add(teacherPhotoInfo.picUrl);
        }
        Intent intent = new Intent(hostActivity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photoUrlList", photoUrlList);
        // The position of the clicked photo in that list, as sent by the page.
        intent.putExtra("currentPhotoIndex", teacherPhoto.index);
        startActivity(intent);
    }

    /**
     * 播放教师视频
     */
    private void showVideoDialog(TeacherVideo teacherVideo) {
        VideoPlayDialogFragment videoPlayDialogFragment = VideoPlayDialogFragment.newInstance(teacherVideo.vedioId, teacherVideo.coverUrl, teacherVideo.videoName);
        videoPlayDialogFragment.show(getFragmentManager(), "video");
    }

    /**
     * 网页调用的接口（在 JavaBridge 线程上调用，转到主线程处理），参数是 JSON
     */
    public class TeacherDynamicInterface {

        /**
         * 点击相册照片
         *
         * @param json TeacherPhoto：index 点击的照片，teacherInfoList 全部照片
         */
        @JavascriptInterface
        public void showTeacherPhoto(String json) {
            // Parsing happens on the bridge thread. Only the finished object is handed to the UI
            // thread, which does all view and navigation work.
            final TeacherPhoto teacherPhoto = new Gson().fromJson(json, TeacherPhoto.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPhotoPreview(teacherPhoto);
                }
            });
        }

        /**
         * 点击教师视频
         *
         * @param json TeacherVideo：coverUrl 封面，vedioId 百度云视频id，videoName 视频名
         */
        @JavascriptInterface
        public void playTeacherVideo(String json) {
            // The video id, cover and name from the JSON go straight into the dialog's factory.
            final TeacherVideo teacherVideo = new Gson().fromJson(json, TeacherVideo.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showVideoDialog(teacherVideo);
                }
            });
        }

        private void runOnUiThread(Runnable runnable) {
            // Needs the fragment to still be attached, since the host activity supplies the UI
            // thread.
            getActivity().runOnUiThread(runnable);
        }
    }
}
