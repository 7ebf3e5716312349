/*
 * Callback interface with one method receiving an image number and a position.
 */
package com.dorridor.forest.screens;

public interface ImageClickListener {

    void imageClickListener(int imageNumber, int position);

}
