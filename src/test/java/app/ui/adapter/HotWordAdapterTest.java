package app.ui.adapter;

import static org.junit.Assert.assertEquals;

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
public class HotWordAdapterTest {

    @Test
    public void itemsShowTheWordsAndReportTheirPositionOnClickAndLongClick() {
        Context context = RuntimeEnvironment.getApplication();
        HotWordAdapter adapter = new HotWordAdapter(context, Arrays.asList("alpha", "beta", "gamma"));
        final List<String> calls = new ArrayList<>();
        // Click and long click go to separate callbacks, each given the adapter position.
        adapter.setOnClickListener(new SourceClickListener() {
            @Override
            public void onItemClick(int position) {
                calls.add("click " + position);
            }

            @Override
            public void onItemLongClick(int position) {
                calls.add("long " + position);
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Holders exist only for laid-out rows; 800 pixels of height must hold all three rows, or
        // position 2 has no holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);

        View second = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("beta", ((TextView) second).getText().toString());
        second.performClick();
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        // The order shows the click was reported before the long click.
        assertEquals(Arrays.asList("click 1", "long 2"), calls);
    }
}
