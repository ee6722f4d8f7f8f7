package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodTypeTitleAdapterTest {
    private final List<String> events = new ArrayList<>();
    private RecyclerView row;
    private VodTypeTitleAdapter adapter;
    private ArrayList<VodTypeBean> types;

    @Before
    public void setUp() {
        // A started activity holds the row as its content, so its children can take focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(row);
        adapter = new VodTypeTitleAdapter(activity, new VodTypeTitleAdapter.Callback() {
            @Override
            public void onItemFocus(int position) {
                events.add("focus " + position);
            }

            @Override
            public void onItemClick(int position) {
                events.add("click " + position);
            }
        });
        row.setAdapter(adapter);
        // Gson fills only the names; the other fields keep their defaults.
        types = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"Films\"},{\"name\":\"Series\"},{\"name\":\"Shows\"}]", VodTypeBean[].class)));
    }

    private void show(int selected, boolean loaded) {
        adapter.setData(types, selected, loaded);
        // Raw ints as measure specs carry mode UNSPECIFIED, so 2000 and 200 are not enforced here;
        // the layout call fixes the bounds.
        row.measure(2000, 200);
        row.layout(0, 0, 2000, 200);
        // Runs work the adapter posted to the main thread, such as a focus request, before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewRowMarksAndFocusesTheSelectedTitle() {
        // Not loaded: a new row both marks and focuses title 1 and reports that focus once.
        show(1, false);
        assertEquals("Series", ((TextView) row.getChildAt(1).findViewById(R.id.vod_type_title)).getText());
        assertTrue(row.getChildAt(1).isSelected());
        assertFalse(row.getChildAt(0).isSelected());
        assertTrue(row.getChildAt(1).hasFocus());
        assertEquals(Arrays.asList("focus 1"), events);
        row.getChildAt(2).performClick();
        assertEquals("click 2", events.get(1));
    }

    @Test
    public void aRefreshedRowLeavesTheFocusWhereItIs() {
        // Loaded: title 2 is marked but takes no focus and reports nothing.
        show(2, true);
        assertTrue(row.getChildAt(2).isSelected());
        assertFalse(row.getChildAt(2).hasFocus());
        assertTrue(events.isEmpty());
    }
}
