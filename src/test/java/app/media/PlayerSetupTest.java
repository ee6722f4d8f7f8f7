package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmerio.video.vod.player.controller.VideoCacheProxy;
import com.garmerio.video.vod.player.render.SurfaceRenderViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

@RunWith(RobolectricTestRunner.class)
public class PlayerSetupTest {
    /** Shows the factories PlayerSetup gave the view. */
    static class InspectableVideoView extends VideoView {
        InspectableVideoView() {
            super(RuntimeEnvironment.getApplication());
        }

        PlayerFactory playerFactory() {
            return mPlayerFactory;
        }

        RenderViewFactory renderFactory() {
            return mRenderViewFactory;
        }
    }

    @Test
    public void modeForcesThePlayerCoreAndTheStoredDefaultsPickTheSurfaceView() {
        InspectableVideoView view = new InspectableVideoView();
        // Mode 1 with true wraps the core in VideoCacheProxy; the render factory still comes from
        // the stored defaults, which pick the surface view.
        PlayerSetup.applyPlayer(view, 1, true);
        assertTrue(view.playerFactory().createPlayer(RuntimeEnvironment.getApplication()) instanceof VideoCacheProxy);
        assertEquals(SurfaceRenderViewFactory.class, view.renderFactory().getClass());

        // Modes 2, 3 and 4 each force their own core whatever type is stored.
        PlayerSetup.applyPlayer(view, 2, false);
        assertEquals(ExoMediaPlayerFactory.class, view.playerFactory().getClass());
        PlayerSetup.applyPlayer(view, 3, false);
        assertEquals(i.a.a.a.b_2.class, view.playerFactory().getClass());
        PlayerSetup.applyPlayer(view, 4, false);
        assertEquals(AndroidMediaPlayerFactory.class, view.playerFactory().getClass());
    }

    @Test
    public void theStoredPlayerTypeIsKeptInMode0() {
        InspectableVideoView view = new InspectableVideoView();
        // the first run stores player type 1 (Exo) as the default
        PlayerSetup.applyPlayer(view, 0, false);
        assertEquals(ExoMediaPlayerFactory.class, view.playerFactory().getClass());
    }

    @Test
    public void thePreRollAlwaysGetsTheIjkCoreOnATextureView() {
        InspectableVideoView view = new InspectableVideoView();
        // setupPlayer ignores the mode and the stored defaults: the pre-roll always gets the Ijk
        // core on a texture view.
        PlayerSetup.setupPlayer(view);
        assertEquals(IjkPlayerFactory.class, view.playerFactory().getClass());
        assertEquals(TextureRenderViewFactory.class, view.renderFactory().getClass());
    }
}
