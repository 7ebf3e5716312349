/*
 * Drives SettingsActivity's three rows, each of which opens its dialog fragment under its tag.
 * Choosing a background stores the row and removes the list, and reopening shows that row checked
 * while the positive button closes without storing. The credits text carries links with
 * LinkMovementMethod. The consent dialog enables OK only while its box is ticked, stays open on
 * back, and its OK finishes the activity.
 */
package com.dorridor.forest.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.preferences.AppsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own set-up activity.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    @Test
    public void eachEntryOpensItsDialog() {
        assertTrue(open(R.id.settings_background, "BackgroundsListDialog") instanceof BackgroundsListDialog);
        assertTrue(open(R.id.settings_credits, "LicenceDialog") instanceof LicenceDialog);
        assertTrue(open(R.id.settings_withdraw_consent, "GDPR_Dlg") instanceof GDPR_Dlg);
    }

    @Test
    public void choosingABackgroundStoresItAndClosesTheListAndCancelStoresNothing() {
        Dialog list = open(R.id.settings_background, "BackgroundsListDialog").getDialog();
        // Tapping row 1 must store 1, close the dialog and remove its fragment.
        backgrounds(list, 1).performClick();
        idle();
        assertEquals(1, AppsPrefs.getBackground(activity));
        assertFalse(list.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BackgroundsListDialog"));

        list = open(R.id.settings_background, "BackgroundsListDialog").getDialog();
        // The new list binds from the stored value, so row 1 is checked and row 0 is not.
        assertFalse(backgrounds(list, 0).isChecked());
        assertTrue(backgrounds(list, 1).isChecked());
        ((AlertDialog) list).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(list.isShowing());
        // The positive button only closes; the stored background is still 1.
        assertEquals(1, AppsPrefs.getBackground(activity));
    }

    @Test
    public void creditsShowTappableLinksAndOkCloses() {
        AlertDialog credits = (AlertDialog) open(R.id.settings_credits, "LicenceDialog").getDialog();
        TextView text = credits.findViewById(R.id.txtLicence);
        // Non-empty getUrls means the text holds URL spans, and LinkMovementMethod makes them
        // tappable.
        assertTrue(text.getUrls().length > 0);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        credits.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(credits.isShowing());
    }

    @Test
    public void withdrawingNeedsTheBoxAndThenClosesTheApp() {
        Dialog gdpr = open(R.id.settings_withdraw_consent, "GDPR_Dlg").getDialog();
        CheckBox box = gdpr.findViewById(R.id.view_check_box_withdraw_consent);
        TextView ok = gdpr.findViewById(R.id.button_ok_withdraw_consent);
        assertFalse(ok.isEnabled());

        // The tap goes to the container around the box, which toggles the box and OK together.
        gdpr.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        assertTrue(box.isChecked() && ok.isEnabled());
        gdpr.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        assertFalse(box.isChecked() || ok.isEnabled());

        // The dialog stays open after back, as the next assert checks.
        gdpr.onBackPressed();
        idle();
        assertTrue(gdpr.isShowing());

        gdpr.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        ok.performClick();
        idle();
        // OK reaches withdrawClickBtnOk, whose finishAffinity leaves the activity finishing.
        assertTrue(activity.isFinishing());
        assertFalse(gdpr.isShowing());
    }

    private DialogFragment open(int entry, String tag) {
        activity.findViewById(entry).performClick();
        // Idling commits the show transaction, so the fragment can be found by tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static RadioButton backgrounds(Dialog list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_backgrounds);
        // The row must be laid out, and its item view is the RadioButton itself.
        return (RadioButton) rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        // Runs pending main-looper work such as fragment transactions and dismissals.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
