package app.media.core.vod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.batian.tv.R;

/**
 * A row of labels for the D-pad with one selected item. Subclasses give the labels and what a
 * click and a focus on an item do.
 */
abstract class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {
    protected final Context context;
    protected int selected = -1;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    TabAdapter(Context context) {
        this.context = context;
    }

    abstract String labelAt(int position);

    abstract void onItemClick(int position);

    abstract void onItemFocus(int position);

    /** Marks the item at position as selected; -1 marks none. */
    public void setSelected(int position) {
        int old = selected;
        selected = position;
        if (old >= 0) notifyItemChanged(old);
        if (position >= 0) notifyItemChanged(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_details_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(labelAt(position));
        view.setSelected(position == selected);
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) onItemFocus(holder.getAdapterPosition());
        });
    }
}
