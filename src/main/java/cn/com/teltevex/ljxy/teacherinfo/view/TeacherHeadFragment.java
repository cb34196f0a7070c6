/*
 * Builds a teacher's front page from three separate requests sent in lastInit: page data with
 * awards and an intro video, a course list, and a picture album. All three use strArgument as the
 * teacher key. Each reply has its own observer, which hides its section when the data is empty and
 * otherwise fills an adapter. lastInit creates those adapters before sending the requests. The
 * "more" links switch tabs on the host activity, and item clicks open course details or a photo
 * preview.
 */
package cn.com.teltevex.ljxy.teacherinfo.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.photoview.PhotoPreviewActivity;
import cn.com.teltevex.ljxy.course.view.CourseDetailActivity;
import cn.com.teltevex.ljxy.teacherinfo.adapter.TeacherCourseListAdapter;
import cn.com.teltevex.ljxy.teacherinfo.adapter.TeacherGwjlAdapter;
import cn.com.teltevex.ljxy.teacherinfo.adapter.TeacherHeadimgAdapter;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.EnclosureList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.NewCourseList;
import cn.com.teltevex.ljxy.teacherinfo.model.bean.TeacherFirstPage;
import cn.com.teltevex.ljxy.teacherinfo.viewmodel.TeacherFirstVM;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.TempDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TeacherHeadFragment extends  LJXYBaseFragment {

    @BindView(R.id.to_top_button)
    FloatingActionButton to_top_button;

    @BindView(R.id.rv_goodclass)
    RecyclerView rvGoodclass;
    @BindView(R.id.teacher_index_video_root)
    View teacher_index_video_root;
    @BindView(R.id.rv_teacherinfo_imgs)
    RecyclerView rv_teacherinfo_imgs;
    @BindView(R.id.iv_teacher_video_toplay)
    ImageView iv_teacher_video_toplay;
    @BindView(R.id.nsv_teacher_index_root)
    NestedScrollView nsv_teacher_index_root;
    @BindView(R.id.teacher_index_pic_root)
    View teacher_index_pic_root;
    @BindView(R.id.teacher_index_jpkc_root)
    View teacher_index_jpkc_root;
    @BindView(R.id.rv_teacher_info_teahcerjl)
    RecyclerView rv_teacher_info_teahcerjl;
    @BindView(R.id.teacher_index_gwjl_root)
    View teacher_index_gwjl_root;
    @BindView(R.id.iv_teacher_video)
    ImageView iv_teacher_video;
    @BindView(R.id.ll_teacher_index_first_root)
    View ll_teacher_index_first_root;

    private TeacherCourseListAdapter teacherCourseListAdapter;

    private TeacherHeadimgAdapter teacherHeadimgAdapter;

    private TeacherFirstVM teacherFirstVM;

    private TeacherGwjlAdapter teacherGwjlAdapter;

    /**
     * Holds the full list of picture URLs from the latest album reply, not only the four that are
     * shown. The preview receives this list so it can reach every picture.
     */
    private ArrayList<String> teacherImgList;

    /**
     * Each id switches the host to a tab: course tab 0 for more courses, "jssp" for the video list
     * and "jsxc" for the album. The casts mean the host must be a TeacherinfoActivity.
     */
    @OnClick({R.id.tv_jpkc_more, R.id.textView63, R.id.textView59})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jpkc_more://精品课程更多
                ((TeacherinfoActivity) hostActivity).setCourseTab(0);
                break;
            case R.id.textView63://教师视频列表跳转
                ((TeacherinfoActivity) hostActivity).setTeacherDtTab("jssp");
                break;
            case R.id.textView59://教师相册跳转
                ((TeacherinfoActivity) hostActivity).setTeacherDtTab("jsxc");
                break;
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.teacherhead_fragment;
    }

    @Override
    protected void initViewModule() {
        // Like the course list fragment, this fragment gets its own TeacherFirstVM, so each
        // LiveData here carries only this fragment's requests.
        teacherFirstVM = ViewModelProviders.of(this).get(TeacherFirstVM.class);
        teacherFirstVM.newcourselistResult.observe(this, newcourselistObserver);
        teacherFirstVM.enclosurelistResult.observe(this, enclosureObserver);
        teacherFirstVM.teacherfirstResult.observe(this, teacherfirstpageObserver);
    }

    private Observer<ModuleResult<ResultEntity<TeacherFirstPage>>> teacherfirstpageObserver = new Observer<ModuleResult<ResultEntity<TeacherFirstPage>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<TeacherFirstPage>> resultEntityModuleResult) {
            //当teacher为空的时候，下面的所有内容都要隐藏
            if(resultEntityModuleResult.data.getObj() == null){
                ll_teacher_index_first_root.setVisibility(View.GONE);
            }else{
                ll_teacher_index_first_root.setVisibility(View.VISIBLE);
                //显示岗位奖励
                List<TeacherFirstPage.Gwjl> gwjlList = resultEntityModuleResult.data.getObj().getGwjlList();
                // A null or empty award list hides only the award section; the video section is
                // still handled below.
                if(gwjlList == null||gwjlList.size() == 0){
                    teacher_index_gwjl_root.setVisibility(View.GONE);
                }else{
                    teacher_index_gwjl_root.setVisibility(View.VISIBLE);
                    teacherGwjlAdapter.setNewData(gwjlList);
                }
                // Declared final so the click listener can read it. The cover image loads from its
                // picture URL, and the play button opens the dialog with the video's cloud id,
                // cover and name.
                final TeacherFirstPage.Vidobean vidobean = resultEntityModuleResult.data.getObj().getVideoObj();
                if (vidobean == null) {
                    teacher_index_video_root.setVisibility(View.GONE);
                }else{
                    teacher_index_video_root.setVisibility(View.VISIBLE);
                    GlideApp.with((Activity) hostActivity).asBitmap()
                            .load(vidobean.getPicUrl())
                            .baseConfig().into(iv_teacher_video);
                    // Each reply that has a video replaces this listener, so the button plays the
                    // latest video.
                    iv_teacher_video_toplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showVideoDialog(vidobean.getBaiduCloudId(), vidobean.getPicUrl(), vidobean.getName());
                        }
                    });
                }
            }
        }
    };

    private Observer<ModuleResult<ResultEntity<NewCourseList>>> newcourselistObserver = new Observer<ModuleResult<ResultEntity<NewCourseList>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<NewCourseList>> resultEntityModuleResult) {
            // Success is not checked here; any reply without rows hides the course section.
            List<NewCourseList> rows = resultEntityModuleResult.data.getRows();
            if(rows == null || rows.size() == 0){
                teacher_index_jpkc_root.setVisibility(View.GONE);
            }else{
                teacher_index_jpkc_root.setVisibility(View.VISIBLE);
                teacherCourseListAdapter.setNewData(rows);
            }
        }
    };

    private Observer<ModuleResult<ResultEntity<EnclosureList>>> enclosureObserver = new Observer<ModuleResult<ResultEntity<EnclosureList>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<EnclosureList>> resultEntityModuleResult) {
            List<EnclosureList> rows = resultEntityModuleResult.data.getRows();
            if(rows == null || rows.size() == 0){
                teacher_index_pic_root.setVisibility(View.GONE);
            }else{
                teacher_index_pic_root.setVisibility(View.VISIBLE);
                // At most four thumbnails are shown. With 9 pictures, subList(0, 4) shows the
                // first four as a view of the reply's list, not a copy.
                if(rows.size() > 4){
                    List<EnclosureList> list1 = rows.subList(0, 4);
                    teacherHeadimgAdapter.setNewData(list1);
                }else{
                    teacherHeadimgAdapter.setNewData(rows);
                }
                // The list is created once and cleared on each reply, so its URLs follow the
                // latest album, in order.
                if(teacherImgList == null){
                    teacherImgList = new ArrayList<>();
                }
                teacherImgList.clear();
                for (EnclosureList enclosureList : rows) {
                    teacherImgList.add(enclosureList.getPicUrl());
                }

            }
        }
    };

    /**
     * The dialog is shown through this fragment's FragmentManager under the tag "video".
     */
    private void showVideoDialog(String baiduMediaId, String coverUrl, String title){
        VideoPlayDialogFragment videoPlayDialogFragment = VideoPlayDialogFragment.newInstance(baiduMediaId, coverUrl, title);
        videoPlayDialogFragment.show(getFragmentManager(), "video");
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // The adapters are created before the requests are sent, because the observers write into
        // them.
        initNewCourseListAdapter();
        initEnclosureAdapter();
        initTeacherGwjLAdapter();
        initFloatButton();
        teacherFirstVM.getTeacherFirstPage(strArgument, "");
        // The teacher key goes in the eighth slot, the same place where the course list fragment
        // passes its teacherId.
        teacherFirstVM.getNewCourseList("1", "4",  "",  "", "1",  "",  "",  strArgument, "");
        teacherFirstVM.getEnclosureList(strArgument, "2", "1", "100000");
    }

    private void initFloatButton(){
        //返回顶部按钮的操作
        to_top_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the outer NestedScrollView back to its top.
                nsv_teacher_index_root.fullScroll(View.FOCUS_UP);
                nsv_teacher_index_root.fullScroll(View.FOCUS_UP);
                nsv_teacher_index_root.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Stores the type string under the key "ARGUMENT_STR_TYPE".
     */
    public static TeacherHeadFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString("ARGUMENT_STR_TYPE", type);
        TeacherHeadFragment teacherHeadFragment = new TeacherHeadFragment();
        teacherHeadFragment.setArguments(args);
        return teacherHeadFragment;
    }

    /**
     * 新课精讲
     */
    private void initNewCourseListAdapter() {
        // This setup runs only once. The album and award init methods have no such guard and build
        // a new adapter on every call.
        if (teacherCourseListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGoodclass.setLayoutManager(linearLayoutManager);
            rvGoodclass.addItemDecoration(new TempDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            // Nested scrolling is off, so the list moves with the outer NestedScrollView instead
            // of scrolling on its own.
            rvGoodclass.setNestedScrollingEnabled(false);
            teacherCourseListAdapter = new TeacherCourseListAdapter(R.layout.item_course_horizontal, null);
            teacherCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewCourseList item = (NewCourseList) adapter.getData().get(position);
                    Intent intent = new Intent(hostActivity, CourseDetailActivity.class);
                    intent.putExtra("courseId", item.getId());
                    intent.putExtra("courseType", item.getCourseType());
                    startActivity(intent);
                }
            });
            rvGoodclass.setAdapter(teacherCourseListAdapter);
        }
    }

    /**
     * 相关相册
     */
    private void initEnclosureAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_teacherinfo_imgs.setLayoutManager(linearLayoutManager);
        // Starts empty; enclosureObserver supplies up to four rows.
        teacherHeadimgAdapter = new TeacherHeadimgAdapter(R.layout.teacherinfo_imgs, null);
        teacherHeadimgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(hostActivity, PhotoPreviewActivity.class);
                // position indexes the shown thumbnails, which are the first four entries of the
                // same reply, so it also indexes the full URL list: position 2 opens the third
                // picture.
                intent.putStringArrayListExtra("photoUrlList", teacherImgList);
                intent.putExtra("currentPhotoIndex",position);
                startActivity(intent);
            }
        });
        rv_teacherinfo_imgs.setAdapter(teacherHeadimgAdapter);
    }

    /**
     * 岗位奖励
     */
    private void initTeacherGwjLAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_teacher_info_teahcerjl.setLayoutManager(linearLayoutManager);
        rv_teacher_info_teahcerjl.setNestedScrollingEnabled(false);
        // Starts empty; teacherfirstpageObserver fills it with the award list when that list has
        // entries.
        teacherGwjlAdapter = new TeacherGwjlAdapter(R.layout.teacher_info_texts, null);
        rv_teacher_info_teahcerjl.setAdapter(teacherGwjlAdapter);
    }

}
