/*
 * Each ImageItem fills one row: onBindViewHolder sets both drawables and gives each ImageView a
 * listener. The listener casts the context to ImageClickListener and passes the number and row
 * captured at bind time. For example, the right picture of row 2 gets number 2 * 2 + 1 = 5.
 */
package com.dorridor.forest.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.screens.ImageClickListener;

import java.util.List;

/**
 * Gallery rows of two pictures. A tap tells the host activity, which must implement
 * ImageClickListener, the picture's number (row * 2, plus 1 on the right) and the row.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context context;
    private final List<ImageItem> imageItems;

    public ImageAdapter(Context context, List<ImageItem> imageItems) {
        this.context = context;
        // The list is kept as given, not copied, so getItemCount follows later changes to it.
        this.imageItems = imageItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageItem item = imageItems.get(position);
        bindImage(holder.imageLeft, item.imageSrc, position * 2, position);
        bindImage(holder.imageRight, item.imageSrc1, position * 2 + 1, position);
    }

    private void bindImage(ImageView imageView, int imageSrc, int imageNumber, int position) {
        imageView.setImageResource(imageSrc);
        // A context that does not implement ImageClickListener throws ClassCastException only when
        // a picture is tapped, not at bind.
        imageView.setOnClickListener(view ->
                ((ImageClickListener) context).imageClickListener(imageNumber, position));
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageLeft;
        final ImageView imageRight;

        ViewHolder(View view) {
            super(view);
            // item_image must contain both ids.
            imageLeft = view.findViewById(R.id.image_left);
            imageRight = view.findViewById(R.id.image_right);
        }
    }
}
