package app.media.core.vod.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The parts of a source, ten episodes each; a click or a focus on a part shows its episodes. */
public class PartAdapter extends TabAdapter {
    private final PartListener listener;
    private List<String> parts = new ArrayList<>();

    public interface PartListener {
        void scrollToPart(int position);
    }

    public PartAdapter(Context context, PartListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setData(List<String> parts) {
        this.parts = parts;
        // Every new list starts with no part selected, since the old position may not exist in it.
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    String labelAt(int position) {
        return parts.get(position);
    }

    @Override
    void onItemClick(int position) {
        // A click does the same as a focus.
        onItemFocus(position);
    }

    @Override
    void onItemFocus(int position) {
        // Focus moves the selection, so walking the row with the D-pad scrolls the episodes along.
        setSelected(position);
        listener.scrollToPart(position);
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }
}
