/*
 * One shared instance builds a new full-screen dialog on each call. The dialog holds a ViewPager2
 * whose adapter makes one ImageView per path and loads it through the single MediaLoader. A text
 * view near the bottom shows the one-based page number over the count. The start index is clamped
 * into range, and the indicator is set before the dialog is shown.
 */
package com.talvoria.nova.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Full-screen preview of images (local paths or URLs), swiped left and right, starting at a given
 * index; a tap closes it. Images are drawn by the album loader (MediaLoader).
 */
public class AlbumTransUtil {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AlbumTransUtil INSTANCE = new AlbumTransUtil();

    private final MediaLoader loader = new MediaLoader();

    public static AlbumTransUtil getInstance() {
        return INSTANCE;
    }

    /** Shows the images full screen over [context], from [index]; the preview, or null when there is nothing to show. */
    public Dialog previewNetImages(Context context, String[] paths, int index) {
        // A null context, null paths or an empty array shows nothing and returns null.
        if (context == null || paths == null || paths.length == 0) {
            return null;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager2 pager = new ViewPager2(context);
        TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page closes the dialog made in this call, so a tap on any image ends the
                // preview.
                imageView.setOnClickListener(v -> dialog.dismiss());
                // An empty anonymous subclass, because RecyclerView.ViewHolder cannot be created
                // directly.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                loader.load((ImageView) holder.itemView, paths[position]);
            }

            @Override
            public int getItemCount() {
                return paths.length;
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the second of three pages shows "2/3".
                indicator.setText((position + 1) + "/" + paths.length);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This is 48 raw pixels, not dp, so the gap varies with screen density.
        indicatorParams.bottomMargin = 48;
        root.addView(indicator, indicatorParams);
        dialog.setContentView(root);
        // Clamps the start index: with 3 paths, an index of 5 becomes 2 and -1 becomes 0. Passing
        // false jumps to the page without a scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(index, paths.length - 1)), false);
        // The text is set right away from the current item rather than left to the page callback,
        // e.g. "1/3" for index 0.
        indicator.setText((pager.getCurrentItem() + 1) + "/" + paths.length);
        dialog.show();
        return dialog;
    }
}
