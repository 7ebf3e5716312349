package com.dorridor.forest.utils;

import android.content.Context;

import static com.dorridor.forest.preferences.Constants.IMG_PREFIX;

public class Image {

    /**
     * The drawable id of IMG_PREFIX + number, so 3 gives R.drawable.img_3.
     */
    public static int getImageSRC(Context context, int number) {
        return context.getResources().getIdentifier(IMG_PREFIX + number, "drawable",
                context.getPackageName());
    }
}
