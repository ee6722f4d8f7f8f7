package app.media.core.vod.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartAdapterTest {
    @Test
    public void clickingAPartSelectsItAndScrollsToIt() {
        List<Integer> scrolled = new ArrayList<>();
        PartAdapter adapter = new PartAdapter(RuntimeEnvironment.getApplication(), scrolled::add);
        adapter.setData(Arrays.asList("1-10", "11-20", "21-25"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TabAdapter.Holder first = adapter.createViewHolder(parent, 0);
        TabAdapter.Holder third = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(third, 2);
        assertFalse(third.itemView.isSelected());

        third.itemView.performClick();
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(third, 2);
        assertEquals(Arrays.asList(2), scrolled);
        assertTrue(third.itemView.isSelected());
        assertFalse(first.itemView.isSelected());
    }
}
