/*
 * Builds an AlertDialog around dialog_rate whose RatingBar starts at AppsPrefs.getRating. The OK
 * lambda reads that same RatingBar later, writes its value back and then calls openStorePage.
 * Cancel has no listener and only dismisses.
 */
package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorridor.forest.R;
import com.dorridor.forest.preferences.AppsPrefs;

import static com.dorridor.forest.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.dorridor.forest.preferences.Constants.GP_MAIN_LINK;

/**
 * Five stars showing the stored rating. OK stores the new one and opens the app's store page.
 */
public class RateDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // dialog can only be built while it has a host.
        FragmentActivity context = requireActivity();
        @SuppressLint("InflateParams")
        View dialogView = context.getLayoutInflater().inflate(R.layout.dialog_rate, null);
        RatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);
        ratingBar.setRating(AppsPrefs.getRating(context));

        return new AlertDialog.Builder(context, R.style.DialogTheme)
                .setTitle(R.string.text_rate)
                .setView(dialogView)
                .setPositiveButton(R.string.btn_ok, (dialog, id) -> {
                    // The rating is written before the store is launched, so it is kept whatever
                    // the launch does.
                    AppsPrefs.setRating(context, ratingBar.getRating());
                    openStorePage(context);
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create();
    }

    /**
     * The market link, or the web link where nothing handles the market link.
     */
    private void openStorePage(Context context) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app resolves the
            // intent, and that exception is what sends control to the catch below.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(GP_MAIN_LINK + context.getPackageName())));
        } catch (ActivityNotFoundException exception) {
            // Only the first launch is inside the try, so an exception from this one leaves the
            // method.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(GP_ADDITIONAL_LINK + context.getPackageName())));
        }
    }
}
