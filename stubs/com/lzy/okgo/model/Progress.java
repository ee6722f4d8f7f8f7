// Stand-in for OkGo 3's com.lzy.okgo.model.Progress: how much of a download has arrived.
package com.lzy.okgo.model;

public class Progress {
    /** From 0 to 1. */
    public float fraction;
}
