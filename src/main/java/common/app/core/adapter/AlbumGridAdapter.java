package common.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.application.AppItem;
import com.garmerio.video.vod.db.Album;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of saved videos ({@link Album}: poster and title) or, in user mode, of installed apps
 * ({@link AppItem}: icon, name and, in {@code R.id.packflag}, the package to launch).
 */
public class AlbumGridAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> items;
	private final ImageLoader imageLoader;
	/**
	 * Unboxed in getView, so a null here throws NullPointerException there.
	 */
	private final Boolean userMode;

	public AlbumGridAdapter(Context context, List<T> items, ImageLoader imageLoader, Boolean userMode) {
		this.context = context;
		// Kept by reference, not copied. removeAt and clear change the caller's list too.
		this.items = items;
		this.imageLoader = imageLoader;
		this.userMode = userMode;
	}

	/**
	 * Takes the item at position, just deleted from the database, out of the grid.
	 */
	public void removeAt(int position) {
		// Does not call notifyDataSetChanged; the caller must. A position outside the list throws
		// IndexOutOfBoundsException.
		items.remove(position);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so every item after a removed one changes id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused. Image and title are set on every call, so no earlier item
		// shows through.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false);
		ImageView image = view.findViewById(R.id.item_image);
		TextView title = view.findViewById(R.id.app_title);
		if (userMode) {
			// Casts by mode. A list whose element type does not match userMode throws
			// ClassCastException.
			AppItem app = (AppItem) items.get(position);
			image.setImageDrawable(app.getIcon());
			title.setText(app.getAppName());
			((TextView) view.findViewById(R.id.packflag)).setText(app.getPackageName());
		} else {
			Album album = (Album) items.get(position);
			// Called with the target view for the item's getAlbumPic() value.
			imageLoader.displayImage(album.getAlbumPic(), image);
			title.setText(album.getAlbumTitle());
		}
		return view;
	}
}
