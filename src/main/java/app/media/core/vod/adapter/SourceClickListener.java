package app.media.core.vod.adapter;

/** Clicks and focus moves on the play sources. */
public interface SourceClickListener {
    /**
     * position is the index of the source tab in the row.
     */
    void onSourceClick(int position);

    void onSourceFocus(int position);
}
