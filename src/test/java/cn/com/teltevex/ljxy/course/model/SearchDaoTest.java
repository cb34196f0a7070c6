package cn.com.teltevex.ljxy.course.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;

/** Local search history through SearchDao and greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class SearchDaoTest {

    private static SearchRecord record(String text) {
        SearchRecord record = new SearchRecord();
        record.setSearch_text(text);
        record.setSearch_type(1);
        record.setUser_id(0);
        return record;
    }

    @Before
    public void asGuest() {
        LJXYGlobalVariables.getInstance().clearUser();
    }

    @Test
    public void historyIsNewestFirstLimitedAndCleared() {
        SearchDao.insertSearchRecord(record("java"));
        SearchDao.insertSearchRecord(record("会计"));
        SearchDao.insertSearchRecord(record("英语"));

        List<SearchRecord> latest = SearchDao.queryCourseSearchRecordList(2);
        assertEquals(2, latest.size());
        assertEquals("英语", latest.get(0).getSearch_text());
        assertEquals("会计", latest.get(1).getSearch_text());

        SearchDao.deleteAllCourseSearchRecord();
        assertTrue(SearchDao.queryCourseSearchRecords().isEmpty());
    }

    @Test
    public void blankTextIsRefused() {
        TestObserver<Void> result = SearchDao.insertSearchRecord(record("  ")).test();
        for (int i = 0; i < 100 && result.errorCount() == 0; i++) {
            result.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
            shadowOf(getMainLooper()).idle();
        }
        result.assertErrorMessage("插入失败");
        assertTrue(SearchDao.queryCourseSearchRecords().isEmpty());
    }
}
