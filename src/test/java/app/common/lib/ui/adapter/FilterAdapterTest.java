package app.common.lib.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    @Test
    public void clickHandsBackTheItemsTextViewAndPosition() {
        // Each test method gets a fresh instance, so the two lists start empty.
        Context context = RuntimeEnvironment.getApplication();
        final List<TextView> views = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        RecyclerView recyclerView = new RecyclerView(context);
        // Horizontal layout inside a 1200-pixel width, so all three short labels are laid out.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new FilterAdapter(context, Arrays.asList("all", "2024", "2023"), (tv, p) -> {
            views.add(tv);
            positions.add(p);
        }));
        // Without measure and layout no holders exist, and findViewHolderForAdapterPosition
        // returns null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1200, 100);

        // Position 2 is the last of the three labels.
        TextView item = (TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2023", item.getText().toString());
        item.performClick();
        // Exactly one callback, carrying the clicked position.
        assertEquals(Arrays.asList(2), positions);
        // The callback receives the clicked view itself, not a copy or another holder's view.
        assertSame(item, views.get(0));
    }
}
