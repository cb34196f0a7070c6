/*
 * Loads the home screen's data: banners, today's lives, first-level categories, recommended
 * courses, a click rate, the hot recruit list and a page of courses. Each method takes a module
 * from getModule, starts one call and publishes the answer into its own public LiveData field,
 * which views observe. Observable-based methods publish only the payload, through BaseObserver or
 * BaseSingleObserver built with the call. Enqueue-based methods publish the whole ModuleResult.
 * The fields are the only shared state: methods may run in any order, and a newer answer replaces
 * the older value, since setValue keeps just one.
 */
package cn.com.teltevex.ljxy.home.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import cn.com.teltevex.ljxy.common.BaseObserver;
import cn.com.teltevex.ljxy.common.BaseSingleObserver;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.BaseViewModel;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallback;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.model.entity.RecommendCourseResult;
import cn.com.teltevex.ljxy.course.model.module.CourseCategoryModule;
import cn.com.teltevex.ljxy.home.model.entity.BannerResult;
import cn.com.teltevex.ljxy.home.model.entity.CompanyResult;
import cn.com.teltevex.ljxy.home.model.entity.ReseresCouse;
import cn.com.teltevex.ljxy.home.model.entity.TodayLiveResult;
import cn.com.teltevex.ljxy.home.model.module.ClickRateModule;
import cn.com.teltevex.ljxy.home.model.module.HomeModule;
import cn.com.teltevex.ljxy.home.model.module.ReseresModule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HomeVM extends BaseViewModel {

    /**
     * Holds only the banner picture URLs, in the order the rows arrived.
     */
    public final MutableLiveData<List<String>> bannerListResult = new MutableLiveData<>();
    public final MutableLiveData<TodayLiveResult> todayLivesResult = new MutableLiveData<>();
    public final MutableLiveData<RecommendCourseResult<Course>> recommendCourseResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity>> clickrateResult = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ResultEntity<CompanyResult>>> companyReuslt = new MutableLiveData<>();
    public final MutableLiveData<ModuleResult<ReseresCouse>> reseresCouseReuslt = new MutableLiveData<>();


    /**
     * Flattens the response rows into single items, maps each to its picture URL and collects them
     * into one list. Collect emits once, when the source completes. For example, rows with URLs a
     * and b give [a, b], and empty rows give an empty list.
     */
    public void getBannerList() {
        final ModuleCall<ResultEntity<BannerResult>> call = getModule(HomeModule.class).getBannerList();
        call.getObservable().
                flatMap(new Function<ResultEntity<BannerResult>, ObservableSource<BannerResult>>() {
                    @Override
                    public ObservableSource<BannerResult> apply(ResultEntity<BannerResult> bannerResultEntity) throws Exception {
                        return Observable.fromIterable(bannerResultEntity.getRows());
                    }
                }).
                map(new Function<BannerResult, String>() {
                    @Override
                    public String apply(BannerResult bannerResult) throws Exception {
                        return bannerResult.getPicUrl();
                    }
                }).
                collect(new Callable<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() throws Exception {
                        return new ArrayList<String>();
                    }
                }, new BiConsumer<ArrayList<String>, String>() {
                    @Override
                    public void accept(ArrayList<String> strings, String url) throws Exception {
                        strings.add(url);
                    }
                }).
                subscribe(new BaseSingleObserver<ArrayList<String>>(call) {
                    @Override
                    public void onSuccess(ArrayList<String> strings) {
                        // The super call keeps BaseSingleObserver's own handling for the call
                        // running before the list is published.
                        super.onSuccess(strings);
                        bannerListResult.setValue(strings);
                    }
                });
    }

    public void getTodayLives() {
        final ModuleCall<TodayLiveResult> call = getModule(HomeModule.class).getTodayLives();
        call.getObservable().subscribe(new BaseObserver<TodayLiveResult>(call) {
            @Override
            public void onNext(TodayLiveResult liveCourseTodayLiveResult) {
                super.onNext(liveCourseTodayLiveResult);
                // Every emitted result is published, so if the observable emits more than once,
                // the last emission stays in the field.
                todayLivesResult.setValue(liveCourseTodayLiveResult);
            }
        });
    }

    public void getCourseCategroylevel1() {
        final ModuleCall<ResultEntity<CourseCategory>> call = getModule(CourseCategoryModule.class).getCategoryList("0");
        // The full ModuleResult is stored unwrapped, so observers see it as the module produced
        // it.
        call.enqueue(new ModuleCallback<ResultEntity<CourseCategory>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CourseCategory>> result) {
                courseCategoryResult.setValue(result);
            }
        });
    }


    public void getRecommendCourses() {
        // Works like getTodayLives, but stores the recommended courses instead.
        final ModuleCall<RecommendCourseResult<Course>> call = getModule(HomeModule.class).getRecommendCourses();
        call.getObservable().subscribe(new BaseObserver<RecommendCourseResult<Course>>(call) {
            @Override
            public void onNext(RecommendCourseResult<Course> recommendResult) {
                super.onNext(recommendResult);
                recommendCourseResult.setValue(recommendResult);
            }
        });
    }

    /**
     * Passes courseId unchanged to the click-rate module; the raw ResultEntity type carries no
     * typed payload.
     */
    public void getclickrate(String courseId) {
        final ModuleCall<ResultEntity> call = getModule(ClickRateModule.class).getclickrate(courseId);
        call.enqueue(new ModuleCallback<ResultEntity>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity> result) {
                clickrateResult.setValue(result);
            }
        });

    }
    public void getHotRecruitList() {
        final ModuleCall<ResultEntity<CompanyResult>> call = getModule(HomeModule.class).getHotRecruitList();
        call.enqueue(new ModuleCallback<ResultEntity<CompanyResult>>() {
            @Override
            public void onModuleCallback(ModuleResult<ResultEntity<CompanyResult>> result) {
                companyReuslt.setValue(result);
            }
        });
    }

    /**
     * nowPage is passed through as given. Each page replaces the previous value, so any observer
     * that shows several pages must keep them itself.
     */
    public void getReseresCouse(String nowPage) {
        final ModuleCall<ReseresCouse> call = getModule(ReseresModule.class).getReseresCouse(nowPage);
        call.enqueue(new ModuleCallback<ReseresCouse>() {
            @Override
            public void onModuleCallback(ModuleResult<ReseresCouse> result) {
                reseresCouseReuslt.setValue(result);
            }
        });

    }
}
