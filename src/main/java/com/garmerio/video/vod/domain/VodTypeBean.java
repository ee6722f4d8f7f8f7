package com.garmerio.video.vod.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 影片分类及其筛选项
 */
public class VodTypeBean implements Serializable {
    /**
     * Serializable, so it can travel whole inside a Bundle. SubclassBean must stay Serializable
     * too, or writing the list fails.
     */
    private int typeId;
    private String name;
    private List<SubclassBean> subclass;
    /**
     * The filter choices are plain strings, and each list may be null.
     */
    private List<String> extendArea;
    private List<String> extendClass;
    private List<String> extendYear;

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public List<SubclassBean> getSubclass() {
        return subclass;
    }

    public List<String> getExtendArea() {
        return extendArea;
    }

    public List<String> getExtendClass() {
        return extendClass;
    }

    public List<String> getExtendYear() {
        return extendYear;
    }

    /**
     * 子分类
     */
    public static class SubclassBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
