package app.media.core.vod.adapter;

import android.content.Context;

import com.garmerio.video.vod.domain.VodUrl;

import java.util.ArrayList;
import java.util.List;

/** The episodes of a source; a click selects and plays one. */
public class EpisodeAdapter extends TabAdapter {
    private final EpisodeListener listener;
    private List<VodUrl> episodes = new ArrayList<>();

    public interface EpisodeListener {
        void onEpisodeSelected(int position);
    }

    public EpisodeAdapter(Context context, EpisodeListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setData(List<VodUrl> episodes, int selected) {
        // The list is kept, not copied, so changing it later needs another notify.
        this.episodes = episodes;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    String labelAt(int position) {
        return episodes.get(position).getTitle();
    }

    @Override
    void onItemClick(int position) {
        // The highlight moves before the listener runs, so it already shows the new episode.
        setSelected(position);
        listener.onEpisodeSelected(position);
    }

    /**
     * A focus alone does nothing here; only a click plays an episode.
     */
    @Override
    void onItemFocus(int position) {
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
