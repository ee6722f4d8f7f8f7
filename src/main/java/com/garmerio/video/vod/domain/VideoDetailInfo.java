package com.garmerio.video.vod.domain;

import java.util.List;

/** The detail answer for one title. */
public class VideoDetailInfo {
    /**
     * There are only getters and no defaults, so any field may be null. The arrays and lists can
     * also be empty.
     */
    private String id;
    private String title;
    /**
     * Director, type, actor and area are arrays, so one title can carry several of each.
     */
    private String[] director;
    private String[] type;
    private String[] actor;
    private String[] area;
    private String intro;
    private String img_url;
    private String pubtime;
    private String cur_episode;
    private String trunk;
    /**
     * The play sources of the title. Each source holds its own episode list.
     */
    private List<VideoList> videolist;
    private AboutInfo about;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String[] getDirector() {
        return director;
    }

    public String[] getType() {
        return type;
    }

    public String[] getActor() {
        return actor;
    }

    public String[] getArea() {
        return area;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getCur_episode() {
        return cur_episode;
    }

    public String getTrunk() {
        return trunk;
    }

    public List<VideoList> getVideolist() {
        return videolist;
    }

    public AboutInfo getAbout() {
        return about;
    }
}
