/*
 * Holds the live calendar that the getLiveCalendar result carries, as a list of strings behind a
 * plain getter and setter.
 */
package cn.com.teltevex.ljxy.mine.model.entity;

import java.util.List;

public class LiveDate {

    private List<String> liveCalendar;

    public List<String> getLiveCalendar() {
        return liveCalendar;
    }

    public void setLiveCalendar(List<String> liveCalendar) {
        this.liveCalendar = liveCalendar;
    }

}
