package com.dorridor.forest.screens;

import android.widget.RadioButton;

//Interface with method requirements for choosing the background from the gallery
public interface BackgroundsListClickListener {

    /**
     * BackgroundsListDialog passes these calls on unchanged to its host activity.
     */
    void chooseBackgroundFromList(RadioButton button, int radioButtonID);

}
