package com.garmerio.video.domain;

/**
 * One recommendation tile: its name, pictures and the video it opens (Gson model).
 */
public class RecommendInfo {
    /**
     * Gson maps the fields by name, so renaming one of them drops its value, which then stays
     * null.
     */
    private String tjinfo;
    private String tjpicur;
    private String tjpicslideur;
    private String tjurl;
    private String state;
    private String tjtype;

    public String getTjinfo() {
        return tjinfo;
    }

    public String getTjpicur() {
        return tjpicur;
    }

    public String getTjpicslideur() {
        return tjpicslideur;
    }

    public String getTjurl() {
        return tjurl;
    }

    public String getState() {
        return state;
    }

    public String getTjtype() {
        return tjtype;
    }
}
