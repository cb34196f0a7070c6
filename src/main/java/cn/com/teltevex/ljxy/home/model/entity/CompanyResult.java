/*
 * Holds one entry of the getHotRecruitList payload as plain string properties with getters and
 * setters and no other logic. Every field starts as null and stays null until it is set, so a
 * missing value reaches the caller as null rather than as an empty string.
 */
package cn.com.teltevex.ljxy.home.model.entity;

public class CompanyResult {
    private String attendeeToken;
    private String companyName;
    /**
     * Stored as a String like every other field here, so any conversion to a number is left to the
     * code that reads it.
     */
    private String liveCourseNumber;
    private String jobNameTag;
    private String liveTimeStr;
    private String liveCourseId;

    private String companyVedioName;

    public String getCompanyVedioName() {
        return companyVedioName;
    }

    public void setCompanyVedioName(String companyVedioName) {
        this.companyVedioName = companyVedioName;
    }

    public String getAttendeeToken() {
        return attendeeToken;
    }

    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLiveCourseNumber() {
        return liveCourseNumber;
    }

    public void setLiveCourseNumber(String liveCourseNumber) {
        this.liveCourseNumber = liveCourseNumber;
    }

    public String getJobNameTag() {
        return jobNameTag;
    }

    public void setJobNameTag(String jobNameTag) {
        this.jobNameTag = jobNameTag;
    }

    public String getLiveTimeStr() {
        return liveTimeStr;
    }

    public void setLiveTimeStr(String liveTimeStr) {
        this.liveTimeStr = liveTimeStr;
    }

    public String getLiveCourseId() {
        return liveCourseId;
    }

    public void setLiveCourseId(String liveCourseId) {
        this.liveCourseId = liveCourseId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * These four fields, and type, are declared below accessors that already use them. Java allows
     * this because field order inside a class does not affect access, so new fields can go
     * anywhere, though keeping them together makes the class easier to read.
     */
    private String type;
    private String companyPhoto;
    private String companyVedioId;
    private String companyVedioStatus;

    public String getCompanyPhoto() {
        return companyPhoto;
    }

    public void setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
    }

    public String getCompanyVedioId() {
        return companyVedioId;
    }

    public void setCompanyVedioId(String companyVedioId) {
        this.companyVedioId = companyVedioId;
    }

    public String getCompanyVedioStatus() {
        return companyVedioStatus;
    }

    public void setCompanyVedioStatus(String companyVedioStatus) {
        this.companyVedioStatus = companyVedioStatus;
    }
}
