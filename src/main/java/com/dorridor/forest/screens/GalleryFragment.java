/*
 * Fills a vertical RecyclerView with rows of two images each and hands them to ImageAdapter. Each
 * row's pair comes from Image.getImageSRC using consecutive indexes, so NUM_LINES rows cover
 * indexes 0 through 2*NUM_LINES-1.
 */
package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.utils.Image;
import com.dorridor.forest.utils.ImageAdapter;
import com.dorridor.forest.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

import static com.dorridor.forest.preferences.Constants.NUM_LINES;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class GalleryFragment extends Fragment {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the fragment container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.gallery, null);
        setUpListThemes(view);
        return view;
    }

    private void setUpListThemes(View v) {

        FragmentActivity activity = requireActivity();
        RecyclerView rvImages = v.findViewById(R.id.rv_images);
        rvImages.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvImages.setLayoutManager(layoutManager);
        List<ImageItem> imageItems = new ArrayList<>();
        // Each line shows two images
        for(int i = 0; i < NUM_LINES; i++) {
            // Row i uses indexes 2i and 2i+1: with NUM_LINES at 5, row 0 gets 0 and 1, and the
            // last row, i=4, gets 8 and 9.
            int imageSrc = Image.getImageSRC(activity, i * 2);
            int imageSrc1 = Image.getImageSRC(activity, i * 2 + 1);
            ImageItem item = new ImageItem(imageSrc, imageSrc1);
            imageItems.add(item);
        }
        ImageAdapter adapter = new ImageAdapter(activity, imageItems);
        rvImages.setAdapter(adapter);
    }
}
