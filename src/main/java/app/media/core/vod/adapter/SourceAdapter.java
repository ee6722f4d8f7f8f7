package app.media.core.vod.adapter;

import android.content.Context;

import com.garmerio.video.vod.domain.VideoList;

import java.util.ArrayList;
import java.util.List;

/** The play sources of a title; a click selects one, a focus only tells the listener. */
public class SourceAdapter extends TabAdapter {
    /**
     * May stay null; both callbacks check for null before they use it.
     */
    private SourceClickListener clickListener;
    private List<VideoList> sources = new ArrayList<>();

    public SourceAdapter(Context context) {
        super(context);
    }

    public void setData(List<VideoList> sources, int selected) {
        this.sources = sources;
        // An index into sources; -1 shows no source as selected.
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setClickListener(SourceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    String labelAt(int position) {
        return sources.get(position).getShow();
    }

    @Override
    void onItemClick(int position) {
        setSelected(position);
        if (clickListener != null) clickListener.onSourceClick(position);
    }

    @Override
    void onItemFocus(int position) {
        // A focus leaves the selection where it is; only a click moves it.
        if (clickListener != null) clickListener.onSourceFocus(position);
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }
}
