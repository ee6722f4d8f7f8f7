package com.garmerio.video.vod.player.render;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

/**
 * Lets the player build a SurfaceRenderView wherever it asks this factory for a render view.
 */
public class SurfaceRenderViewFactory extends RenderViewFactory {
    /**
     * Returns a new factory on every call, and it holds no state.
     */
    public static SurfaceRenderViewFactory create() {
        return new SurfaceRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new SurfaceRenderView(context);
    }
}
