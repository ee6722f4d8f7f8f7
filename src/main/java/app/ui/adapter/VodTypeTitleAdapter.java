package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VodTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's row of category titles. The selected title is marked; focus and clicks on a
 * title go to the callback.
 */
public class VodTypeTitleAdapter extends RecyclerView.Adapter<VodTypeTitleAdapter.TitleHolder> {

    public interface Callback {
        void onItemFocus(int position);

        void onItemClick(int position);
    }

    private final Context context;
    private final Callback callback;
    private List<VodTypeBean> vodTypes = new ArrayList<>();
    /**
     * An index into vodTypes; a value out of range marks no title.
     */
    private int selectedIndex;
    // set while the selected title still has to take the focus
    private boolean focusSelected;

    public VodTypeTitleAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param loaded false when the row is shown anew, so that the selected title takes the focus
     */
    public void setData(ArrayList<VodTypeBean> vodTypes, int selectedIndex, boolean loaded) {
        // The list is kept, not copied.
        this.vodTypes = vodTypes;
        this.selectedIndex = selectedIndex;
        // Only a fresh showing asks for focus, so a reload leaves focus where the user had it.
        this.focusSelected = !loaded;
        notifyDataSetChanged();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_vod_type_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        holder.title.setText(vodTypes.get(position).getName());
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                callback.onItemFocus(holder.getAdapterPosition());
            }
        });
        // Positions are read when the event happens, because the position from binding may be
        // stale once items move.
        holder.itemView.setOnClickListener(view -> callback.onItemClick(holder.getAdapterPosition()));
        if (focusSelected && position == selectedIndex) {
            // Cleared at once so that binding the same row again, for example after scrolling,
            // does not take the focus a second time.
            focusSelected = false;
            // the view is attached to the row only after binding
            holder.itemView.post(holder.itemView::requestFocus);
        }
    }

    @Override
    public int getItemCount() {
        return vodTypes.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.vod_type_title);
        }
    }
}
