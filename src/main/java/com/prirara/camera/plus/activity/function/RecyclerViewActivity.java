/*
 * Lists the photo files of the save folder in a two-column grid, newest first, and opens a tapped
 * one on the photo screen. The activity and its anonymous adapter share the photos list: onResume
 * clears, refills and sorts it, then notifies the adapter, which binds each position by reading
 * the same list. RecyclerView expects that list to change only on the main thread and to be
 * followed by a notify call. initView, run from onCreate, attaches the adapter before the first
 * onResume fills the list.
 */
package com.prirara.camera.plus.activity.function;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ImageLoader;
import unnamed.RequestOptions;

/**
 * The photos in AppConfig.SAVE_PATH, newest first. A tap opens the photo in PhotoActivity.
 */
public class RecyclerViewActivity extends BaseActivity {

    /** A list picture needs no more than this many pixels a side. */
    private static final RequestOptions THUMBNAIL_OPTIONS = new RequestOptions(512);

    /**
     * Filled only in onResume; the adapter's positions are indexes into it.
     */
    private final List<File> photos = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the item
            // layout's root must be an ImageView, as onBindViewHolder casts itemView to one.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            File photo = photos.get(position);
            // The file is decoded again on every bind; the placeholder is set first, and a file
            // that fails to decode leaves it showing.
            ImageLoader.with(RecyclerViewActivity.this).load(photo).prepare().apply(THUMBNAIL_OPTIONS).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.itemView);
            // A recycled view gets a new listener on each bind, so a tap opens the file bound to
            // it now, not one from an earlier position.
            holder.itemView.setOnClickListener(view -> openPhoto(photo));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns; the cell size comes from the item layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The photos are read in onResume, so that one deleted on the photo screen is gone on return.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        photos.clear();
        // listFiles returns null, not an empty array, when the folder is missing or cannot be
        // read, so a missing folder gives an empty list.
        File[] files = new File(AppConfig.SAVE_PATH).listFiles();
        if (files != null) {
            photos.addAll(Arrays.asList(files));
        }
        // Comparing second to first gives descending order: of two files modified at times 100 and
        // 200, the one at 200 comes first.
        Collections.sort(photos, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        // The list was changed in place, so the whole adapter must rebind; without this the old
        // cells and count would stay.
        adapter.notifyDataSetChanged();
    }

    private void openPhoto(File photo) {
        Intent intent = new Intent(this, PhotoActivity.class);
        // The photo screen reads these two keys, and PhotoScreensTest builds a photo screen's
        // intent with the same ones.
        intent.putExtra("Camera_PATH", photo.getPath());
        intent.putExtra("Camera_Date", photo.lastModified());
        startActivity(intent);
    }
}
