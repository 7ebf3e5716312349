/*
 * Opens each settings row's DialogFragment through the support fragment manager under a fixed tag,
 * and implements the two callbacks those dialogs call. The chosen background is checked and
 * stored, and withdrawing consent calls finishAffinity, which finishes this activity and those
 * below it in the task with the same affinity.
 */
package com.dorridor.forest.screens;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dorridor.forest.R;
import com.dorridor.forest.preferences.AppsPrefs;
import com.dorridor.forest.utils.BackgroundsListAdapter;

/**
 * Three entries, each opening its dialog: background, credits and withdrawing consent.
 */
public class SettingsActivity extends AppCompatActivity implements BackgroundsListClickListener,
        GDPR_DlgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The tag must be BackgroundsListAdapter.TAG, because the adapter finds this dialog by
        // that tag when a row is tapped.
        findViewById(R.id.settings_background).setOnClickListener(view ->
                new BackgroundsListDialog().show(getSupportFragmentManager(),
                        BackgroundsListAdapter.TAG));
        findViewById(R.id.settings_credits).setOnClickListener(view ->
                new LicenceDialog().show(getSupportFragmentManager(), "LicenceDialog"));
        findViewById(R.id.settings_withdraw_consent).setOnClickListener(view ->
                new GDPR_Dlg().show(getSupportFragmentManager(), "GDPR_Dlg"));
    }

    @Override
    public void chooseBackgroundFromList(RadioButton button, int radioButtonID) {
        button.setChecked(true);
        // The value is later compared with a row position when the list is bound, so it must be a
        // position in R.array.backgrounds.
        AppsPrefs.setBackground(this, radioButtonID);
    }

    /**
     * Withdrawing consent closes the app.
     */
    @Override
    public void withdrawClickBtnOk() {
        finishAffinity();
    }
}
