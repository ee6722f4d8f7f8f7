package app.media.core.vod.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.garmerio.video.vod.domain.VodUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabAdaptersTest {
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * Binds a fresh holder each call, so each check reads the adapter's current selection, not
     * state left on an earlier view.
     */
    private TabAdapter.Holder bound(TabAdapter adapter, int position) {
        TabAdapter.Holder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void clickingAPartSelectsItAndScrollsToIt() {
        List<Integer> scrolled = new ArrayList<>();
        PartAdapter adapter = new PartAdapter(RuntimeEnvironment.getApplication(), scrolled::add);
        adapter.setData(Arrays.asList("1-10", "11-20", "21-25"));
        assertFalse(bound(adapter, 2).itemView.isSelected());

        // One click must both move the selection and pass position 2 to the scroll callback.
        bound(adapter, 2).itemView.performClick();
        assertEquals(Arrays.asList(2), scrolled);
        assertTrue(bound(adapter, 2).itemView.isSelected());
        assertFalse(bound(adapter, 0).itemView.isSelected());
    }

    @Test
    public void episodeSelectionFollowsDataThenClicks() {
        List<Integer> played = new ArrayList<>();
        EpisodeAdapter adapter = new EpisodeAdapter(RuntimeEnvironment.getApplication(), played::add);
        List<VodUrl> episodes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            VodUrl url = new VodUrl();
            url.setTitle("E" + i);
            episodes.add(url);
        }
        // The second argument selects position 1 before any click.
        adapter.setData(episodes, 1);
        assertTrue(bound(adapter, 1).itemView.isSelected());
        assertEquals("E2", ((android.widget.TextView) bound(adapter, 1).itemView).getText().toString());

        // A click moves the selection and reports its position to the play callback once.
        bound(adapter, 2).itemView.performClick();
        assertEquals(Arrays.asList(2), played);
        assertTrue(bound(adapter, 2).itemView.isSelected());
        assertFalse(bound(adapter, 1).itemView.isSelected());
    }

    @Test
    public void sourceFocusOnlyTellsWhileClickAlsoSelects() {
        List<String> events = new ArrayList<>();
        SourceAdapter adapter = new SourceAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new ArrayList<>(Arrays.asList(new com.garmerio.video.vod.domain.VideoList(),
                new com.garmerio.video.vod.domain.VideoList())), 0);
        adapter.setClickListener(new SourceClickListener() {
            @Override
            public void onSourceClick(int position) {
                events.add("click " + position);
            }

            @Override
            public void onSourceFocus(int position) {
                events.add("focus " + position);
            }
        });
        TabAdapter.Holder second = bound(adapter, 1);
        // Calls the focus listener directly, as a focus move would.
        second.itemView.getOnFocusChangeListener().onFocusChange(second.itemView, true);
        // Focus only reports its position; the selection moves on a click alone.
        assertFalse(bound(adapter, 1).itemView.isSelected());
        second.itemView.performClick();
        assertEquals(Arrays.asList("focus 1", "click 1"), events);
        assertTrue(bound(adapter, 1).itemView.isSelected());

        // Selecting from code moves the mark without a click.
        adapter.setSelected(0);
        assertTrue(bound(adapter, 0).itemView.isSelected());
        assertFalse(bound(adapter, 1).itemView.isSelected());
    }
}
