package com.garmerio.video.vod.player.render;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/** A texture view whose buffer is adjusted to each new video size, so frames are not rescaled twice. */
public class AdjustingRenderViewFactory extends RenderViewFactory {
    public static AdjustingRenderViewFactory create() {
        return new AdjustingRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // Zero sizes can arrive before the video is known, and the texture is null until
                // the view has one. Either case skips the resize.
                if (videoWidth > 0 && videoHeight > 0 && getSurfaceTexture() != null) {
                    getSurfaceTexture().setDefaultBufferSize(videoWidth, videoHeight);
                }
            }
        };
    }
}
