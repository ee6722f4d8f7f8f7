package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VodUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtils2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildSignIsTheMd5OfThePrefixAndTheTime() {
        // the sign prefix setting is empty in tests
        assertEquals("24920decf83f6960b80f737a28eeafc1", AppUtils2.buildSign(context, "1700000000"));
        // One second's difference must give a different sign.
        assertNotEquals(AppUtils2.buildSign(context, "1700000000"), AppUtils2.buildSign(context, "1700000001"));
    }

    @Test
    public void urlEncodeAndDecodeRoundTrip() {
        // Covers a space, &, = and / plus one non-ASCII char, which takes several bytes when
        // encoded.
        String text = "a b&c=d/\u4e2d";
        String encoded = AppUtils2.urlEncode(text);
        // Those three chars must not survive encoding.
        assertFalse(encoded.contains(" ") || encoded.contains("&") || encoded.contains("="));
        assertEquals(text, AppUtils2.urlDecode(encoded));
    }

    @Test
    public void episodeRangesArePagesOfTenAndTheTail() {
        // 25 items give two full pages of ten, then a 21-25 tail.
        assertRanges(25, new String[][]{{"1", "10"}, {"11", "20"}, {"21", "25"}});
        // An exact multiple of ten leaves no empty tail.
        assertRanges(20, new String[][]{{"1", "10"}, {"11", "20"}});
        assertRanges(3, new String[][]{{"1", "3"}});
        // No items give no ranges.
        assertRanges(0, new String[][]{});
    }

    private static void assertRanges(int count, String[][] expected) {
        List<VodUrl> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Empty VodUrl objects suffice, because only the count decides the ranges.
            list.add(new VodUrl());
        }
        List<String> ranges = AppUtils2.buildEpisodeRanges(list, Boolean.FALSE);
        assertEquals(expected.length, ranges.size());
        for (int i = 0; i < expected.length; i++) {
            // Splitting on non-digit runs keeps only the two numbers. The range text must start
            // with a digit, or split yields a leading empty string.
            assertArrayEquals(expected[i], ranges.get(i).split("\\D+"));
        }
    }

    @Test
    public void episodePageOfNoListIsEmpty() {
        // A null list yields an empty page, not an exception.
        assertTrue(AppUtils2.getEpisodePage(null, 0).isEmpty());
    }

    @Test
    public void sameToastAgainWithinASecondIsDropped() {
        // the first toast inflates its layout slowly; the timed pair follows it
        AppUtils2.showToast(context, "first toast", R.drawable.toast_smile);
        AppUtils2.showToast(context, "saved once", R.drawable.toast_smile);
        // Same text within one second: dropped, so the count stays 2.
        AppUtils2.showToast(context, "saved once", R.drawable.toast_smile);
        assertEquals(2, ShadowToast.shownToastCount());
        // Different text shows immediately, even within the second.
        AppUtils2.showToast(context, "another text", R.drawable.toast_err);
        assertEquals(3, ShadowToast.shownToastCount());
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom view whose text sits in tv_smtv_toast.
        assertEquals("another text", ((TextView) toast.getView().findViewById(R.id.tv_smtv_toast)).getText().toString());
    }
}
