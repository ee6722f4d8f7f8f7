package com.garmerio.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlwaysMarqueeTextViewTest {

    @Test
    public void scrollsWithoutFocus() {
        AlwaysMarqueeTextView view = new AlwaysMarqueeTextView(RuntimeEnvironment.getApplication());
        // The marquee scrolls only for a focused or selected view; startMarquee makes this one
        // report both and sets single-line marquee ellipsizing.
        view.startMarquee();
        assertTrue(view.isFocused());
        assertTrue(view.isSelected());
        assertEquals(TextUtils.TruncateAt.MARQUEE, view.getEllipsize());
        assertEquals(1, view.getMaxLines());
    }
}
