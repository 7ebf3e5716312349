package com.dorridor.forest.utils;

/**
 * One gallery row: the drawable ids of its left and right pictures.
 */
public class ImageItem {

    final int imageSrc;
    final int imageSrc1;

    public ImageItem(int imageSrc, int imageSrc1) {
        this.imageSrc = imageSrc;
        this.imageSrc1 = imageSrc1;
    }
}
