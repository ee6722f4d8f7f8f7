package com.garmerio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that scrolls its text as a marquee whether or not it has focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A marquee only runs in a focused view, so this view always reports focus
    @Override
    public boolean isFocused() {
        // Reporting focus here lets the marquee run even when another view holds real focus.
        return true;
    }

    /**
     * A single line and MARQUEE ellipsize let the text scroll, and setSelected starts it.
     */
    public void startMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
