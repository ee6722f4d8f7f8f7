package com.garmerio.video.domain;

/**
 * One topic tile and what its topic screen shows (Gson model).
 */
public class TopicInfo {
    /**
     * Gson fills the fields by name. id stays 0 and the strings stay null when their keys are
     * missing.
     */
    private int id;
    private String videoid;
    private String typename;
    private String ztdescribe;
    private String bigpic;
    private String linkurl;
    private String ztcontent;
    private String zttag;
    private String smallpic;
    private String ztname;

    public int getId() {
        return id;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getTypename() {
        return typename;
    }

    public String getZtdescribe() {
        return ztdescribe;
    }

    public String getBigpic() {
        return bigpic;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getZtcontent() {
        return ztcontent;
    }

    public String getZttag() {
        return zttag;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getZtname() {
        return ztname;
    }
}
