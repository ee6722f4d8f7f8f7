package com.garmerio.video.vod.domain;

import android.content.Context;

/**
 * 请求参数
 */
public class RequestVo {
    /**
     * No defaults are set, so each field is null until the caller fills it.
     */
    public Context context;
    public String requestUrl;
    public String type;
}
