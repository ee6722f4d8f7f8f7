package com.garmerio.video.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.batian.tv.R;
import com.garmerio.video.vod.db.Album;

import app.media.album.AlbumDao;
import common.app.core.adapter.AlbumGridAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Shows the play history that the player keeps (albums of typeId 2), newest first.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The list returned is handed to the adapter as it is, so reversing it here reorders what
        // is shown.
        List<Album> albums = new AlbumDao(this).findByTypeId(2);
        // This reverses the DAO's order in place so that the newest entry comes first.
        Collections.reverse(albums);
        GridView grid = findViewById(R.id.history_grid);
        // The empty view is shown instead of the grid while the list has no items.
        grid.setEmptyView(findViewById(R.id.history_empty));
        grid.setAdapter(new AlbumGridAdapter<>(this, albums, imageLoader, false));
    }
}
