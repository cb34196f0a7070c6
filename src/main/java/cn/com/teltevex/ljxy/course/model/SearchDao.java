/*
 * Stores and reads local search history through the application's DAO session. Course searches
 * (type 1) and order searches (type 2) are kept apart, and every bulk query is scoped to the
 * current user. The user id comes from the global user object and falls back to "0" when it is
 * null. All database work runs on the calling thread as soon as a method is called, and the
 * returned Observables only pass on the result that was already computed. Newest-first order comes
 * from sorting by descending Id.
 */
package cn.com.teltevex.ljxy.course.model;

import android.support.annotation.IntRange;
import android.text.TextUtils;

import cn.com.teltevex.ljxy.LJXYApplication;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecordDao;
import cn.com.teltevex.ljxy.mine.model.entity.User;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no state: every method is static and reads the DAO session and the current user again on
 * each call.
 */
public class SearchDao {

    public SearchDao() {
    }

    public static Observable<Void> insertSearchRecord(SearchRecord record) {
        // A null, empty or whitespace-only search_text is refused with an error Observable and
        // never reaches the database.
        if (record.getSearch_text() == null || TextUtils.isEmpty(record.getSearch_text().trim())) {
            return Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    e.onError(new Throwable("插入失败"));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            // insert returns the new row id, and any non-negative id counts as success; these
            // Observables only complete or fail and emit no items.
            if (LJXYApplication.getDaoInstant().getSearchRecordDao().insert(record) >= 0) {
                return Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> e) throws Exception {
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            } else
                return Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> e) throws Exception {
                        e.onError(new Throwable("插入失败"));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Removes a single record by primary key, synchronously and without an Observable, whatever
     * its type or owner.
     */
    public static void deleteSearchRecord(long id) {
        LJXYApplication.getDaoInstant().getSearchRecordDao().deleteByKey(id);
    }

    public static Observable<Void> deleteAllCourseSearchRecord() {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        // The bulk delete of this user's type-1 rows runs before the Observable is built;
        // executeDeleteWithoutDetachingEntities leaves cached entity objects in the DAO identity
        // scope.
        LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(1), SearchRecordDao.Properties.User_id.eq(uid))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        // Only signals completion on the main thread; the delete has already happened whether or
        // not anyone subscribes.
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the course variant but for type 2 rows.
     */
    public static Observable<Void> deleteAllOrderSearchRecord() {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(2), SearchRecordDao.Properties.User_id.eq(uid))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        // No schedulers are set here, so completion arrives on the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                e.onComplete();
            }
        });
    }

    /**
     * Writes all of the record's columns back to the row that matches its primary key.
     */
    public static void updateLove(SearchRecord record) {
        LJXYApplication.getDaoInstant().getSearchRecordDao().update(record);
    }

    /**
     * Returns every course search for the user, newest first, with no limit.
     */
    public static List<SearchRecord> queryCourseSearchRecords() {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
      return   LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(1), SearchRecordDao.Properties.User_id.eq(uid))
                .orderDesc(SearchRecordDao.Properties.Id)
                .list();

    }

    /**
     * Reads at most num of the newest course searches right away, and the Observable then emits
     * that list, with no schedulers set.
     */
    public static Observable<List<SearchRecord>> queryCourseSearchRecords(@IntRange(from = 1) int num) {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        List<SearchRecord> result = LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(1), SearchRecordDao.Properties.User_id.eq(uid))
                .orderDesc(SearchRecordDao.Properties.Id)
                .offset(0)
                .limit(num).list();

        // result is captured from the enclosing method, so every subscriber receives the same list
        // instance.
        return Observable.create(new ObservableOnSubscribe<List<SearchRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchRecord>> e) throws Exception {
                e.onNext(result);
            }
        });
    }


    /**
     * Synchronous form of the limited course query, with the same filter, order and limit,
     * returned directly.
     */
    public static List<SearchRecord> queryCourseSearchRecordList(@IntRange(from = 1) int num) {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        List<SearchRecord> result = LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(1), SearchRecordDao.Properties.User_id.eq(uid))
                .orderDesc(SearchRecordDao.Properties.Id)
                .offset(0)
                .limit(num).list();

        return result;
    }

    /**
     * Order-search (type 2) counterpart of the limited course query, emitting the list already
     * read without setting schedulers.
     */
    public static Observable<List<SearchRecord>> queryOrderSearchRecords(@IntRange(from = 1) int num) {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        List<SearchRecord> result = LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(2), SearchRecordDao.Properties.User_id.eq(uid))
                .orderDesc(SearchRecordDao.Properties.Id)
                .offset(0)
                .limit(num).list();


        return Observable.create(new ObservableOnSubscribe<List<SearchRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchRecord>> e) throws Exception {
                e.onNext(result);
            }
            });
    }

    /**
     * Same query as queryOrderSearchRecords(num), returned directly; the "0" user-id fallback is
     * written inline in the where clause.
     */
    public static List<SearchRecord> queryOrderSearchRecordList(@IntRange(from = 1) int num) {
        User user = LJXYGlobalVariables.getInstance().getUser();
        List<SearchRecord> result = LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(2), SearchRecordDao.Properties.User_id.eq(user.getId() == null ? "0" : user.getId()))
                .orderDesc(SearchRecordDao.Properties.Id)
                .offset(0)
                .limit(num).list();


        return result;
    }

    /**
     * Pages through course searches newest first with a 1-based pageNo: pageNo 3 with pageSize 10
     * skips 20 rows and returns rows 21 to 30.
     */
    public static List<SearchRecord> queryCourseSearchRecords(@IntRange(from = 1) int pageNo, @IntRange(from = 1) int pageSize) {
        User user = LJXYGlobalVariables.getInstance().getUser();
        String uid = user.getId() == null ? "0" : user.getId();
        return LJXYApplication.getDaoInstant().getSearchRecordDao().queryBuilder()
                .where(SearchRecordDao.Properties.Search_type.eq(1), SearchRecordDao.Properties.User_id.eq(uid))
                .orderDesc(SearchRecordDao.Properties.Id)
                .offset(((pageNo - 1) * pageSize))
                .limit(pageSize).list();
    }

}
