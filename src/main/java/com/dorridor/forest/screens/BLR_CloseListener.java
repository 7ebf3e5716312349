package com.dorridor.forest.screens;

//Interface with method requirements for closing the backgrounds list dialog
public interface BLR_CloseListener {

    /**
     * BackgroundsListDialog implements this by dismissing itself.
     */
    void closeBackgroundListDialog();

}
