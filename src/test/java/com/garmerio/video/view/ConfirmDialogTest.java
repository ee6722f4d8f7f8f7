package com.garmerio.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.batian.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void positiveButtonGoesToItsListenerAndAMissingButtonIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the lambda record what it was called with.
        DialogInterface[] clicked = new DialogInterface[1];
        int[] which = new int[1];
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity, false)
                .setTitleText("update")
                .setPositiveText("now", (d, w) -> {
                    clicked[0] = d;
                    which[0] = w;
                })
                .create();
        dialog.show();
        // No negative text was set, so that button is hidden rather than shown empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_negative).getVisibility());
        ((Button) dialog.findViewById(R.id.confirm_positive)).performClick();
        // The listener receives the dialog itself and BUTTON_POSITIVE, as AlertDialog listeners
        // do.
        assertSame(dialog, clicked[0]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        // the listener decides whether the dialog closes, and Back does not close a forced update
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
