/*
 * Callback the host of GDPR_Dlg implements, called when its OK button is pressed.
 */
package com.dorridor.forest.screens;

public interface GDPR_DlgListener {

    void withdrawClickBtnOk();

}
