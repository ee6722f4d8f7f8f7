package com.garmerio.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.batian.tv.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks the home screen's wallpaper: the chosen picture is saved where the home screen reads it,
 * and the home screen's wallpaper broadcast names it.
 */
public class SettingWallpaperActivity extends BaseActivity implements View.OnClickListener {
    // in the order of the choices in the layout
    private static final int[] WALLPAPERS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2,
            R.drawable.wallpaper_3};

    private ViewGroup wallpaperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wallpaper);
        wallpaperList = findViewById(R.id.wallpaper_list);
        for (int i = 0; i < wallpaperList.getChildCount(); i++) {
            wallpaperList.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked child's position picks the wallpaper, so the list's children and WALLPAPERS
        // must keep the same order and count.
        int wallpaper = WALLPAPERS[wallpaperList.indexOfChild(view)];
        // The resource entry name is used both as the file name and as the broadcast extra.
        String name = getResources().getResourceEntryName(wallpaper);
        // try-with-resources closes the file even when compress throws.
        try (FileOutputStream out = new FileOutputStream(HomeActivity.wallpaperPath(this, name))) {
            BitmapFactory.decodeResource(getResources(), wallpaper)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write sends no broadcast, so the home screen keeps its current wallpaper.
            return;
        }
        // setPackage limits the broadcast to this app's own receivers.
        sendBroadcast(new Intent(HomeActivity.wallpaperAction()).setPackage(getPackageName())
                .putExtra(HomeActivity.wallpaperExtraKey, name));
        finish();
    }
}
