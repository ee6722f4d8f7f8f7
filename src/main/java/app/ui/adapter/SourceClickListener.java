package app.ui.adapter;

/**
 * 列表项点击回调
 */
public interface SourceClickListener {
    /**
     * position comes from getAdapterPosition and may be -1 during a removal.
     */
    void onItemClick(int position);

    void onItemLongClick(int position);
}
