package app.common.lib.ui.adapter;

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

/**
 * 影片海报网格
 */
public class VodGridAdapter extends BaseAdapter {
    /**
     * This field is static, so it holds whichever list was set last by any instance. The
     * constructor and updateData both overwrite it.
     */
    public static ArrayList<VodDataInfo> dataList;
    private ArrayList<VodDataInfo> list;
    private final Context context;
    private final ImageLoader imageLoader;

    public VodGridAdapter(Context context, ArrayList<VodDataInfo> list, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.list = list;
        dataList = list;
    }

    public void updateData(ArrayList<VodDataInfo> list) {
        // The same list object is shared with dataList, not copied.
        this.list = list;
        dataList = list;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused when given, so every field must be set again below.
        if (view == null) {
            // attachToRoot must stay false because the AdapterView adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_vod_grid, viewGroup, false);
        }
        VodDataInfo info = list.get(i);
        ((TextView) view.findViewById(R.id.vod_grid_title)).setText(info.getTitle());
        // Rows may be reused, so the image view is given a new source on every call.
        imageLoader.displayImage(info.getPic(), (ImageView) view.findViewById(R.id.vod_grid_pic));
        return view;
    }
}
