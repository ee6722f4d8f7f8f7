package app.media.core.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** The recommendation posters under the details; the selected one is highlighted. */
public class RecommendAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<VodDataInfo> list;
    private final ImageLoader imageLoader;
    private final boolean showTitle;
    /**
     * -1 means no item is highlighted.
     */
    private int selected = -1;

    public RecommendAdapter(Context context, ArrayList<VodDataInfo> list, ImageLoader imageLoader, boolean showTitle) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;
        this.showTitle = showTitle;
    }

    /** Highlights the item at position; with clear set, or at -1, none is. */
    public void setSelected(int position, boolean clear) {
        // Redraws every item, because the previous selection is not tracked.
        selected = clear ? -1 : position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused, so each field below is set again on every call. This
            // keeps an old title, poster or highlight from showing.
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend, viewGroup, false);
        }
        VodDataInfo info = list.get(i);
        TextView title = view.findViewById(R.id.recommend_title);
        title.setText(info.getTitle());
        // GONE, not INVISIBLE, so a hidden title takes no space.
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        imageLoader.displayImage(info.getPic(), (ImageView) view.findViewById(R.id.recommend_poster));
        view.setSelected(i == selected);
        return view;
    }
}
