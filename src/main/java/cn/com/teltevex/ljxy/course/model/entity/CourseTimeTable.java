/*
 * Wraps a list of time-table rows, each holding one timelist string; the outer getter returns the
 * stored list itself, which is null until setLists is called.
 */
package cn.com.teltevex.ljxy.course.model.entity;

import java.util.List;

/**
 * @类描述：课程时间表
 */
public class CourseTimeTable {

  private List<TimeTableList> lists;

    public List<TimeTableList> getLists() {
        return lists;
    }

    public void setLists(List<TimeTableList> lists) {
        this.lists = lists;
    }

    public static class TimeTableList{
        private String timelist;

        public String getTimelist() {
            return timelist;
        }

        public void setTimelist(String timelist) {
            this.timelist = timelist;
        }
    }

}
