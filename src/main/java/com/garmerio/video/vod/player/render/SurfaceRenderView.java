package com.garmerio.video.vod.player.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.MeasureHelper;

/** Renders the video on a SurfaceView, sized by the screen scale type like the texture view. */
public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
    /**
     * measureHelper keeps the video size, rotation and scale type, and onMeasure asks it for the
     * final size. Every setter that changes one of these must call requestLayout for the change to
     * show.
     */
    private final MeasureHelper measureHelper = new MeasureHelper();
    private AbstractPlayer mediaPlayer;

    public SurfaceRenderView(Context context) {
        super(context);
        // Registers this view for surface lifecycle callbacks. release removes the same
        // registration.
        getHolder().addCallback(this);
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        mediaPlayer = player;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored, so the last valid size stays and no layout pass
        // is requested.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // The helper gets the degrees so the measured size accounts for the turn, and setRotation
        // turns the view itself, for example by 90.
        measureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setScaleType(int scaleType) {
        measureHelper.setScreenScale(scaleType);
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    /** A SurfaceView's pixels cannot be read back, so there is no screenshot. */
    @Override
    public Bitmap doScreenShot() {
        return null;
    }

    @Override
    public void release() {
        // After this call, surface events no longer reach this view, so surfaceCreated cannot hand
        // a new holder to the player.
        getHolder().removeCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper returns width at index 0 and height at index 1.
        int[] size = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // While no player is attached, the new holder is not passed on.
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
