/*
 * Shows the credits and licence text in an alert dialog whose links can be tapped, with one OK
 * button. The dialog is built, shown and returned from onCreateDialog, and onDismiss and onCancel
 * only pass through to DialogFragment.
 */
package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorridor.forest.R;

@SuppressWarnings("EmptyMethod")
public class LicenceDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder =
            new AlertDialog.Builder(requireActivity(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources res = inflater.getContext().getResources();
        builder.setTitle(res.getString(R.string.prefs_credentials));
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_licence, null);
        TextView licence = dialogView.findViewById(R.id.txtLicence);
        // Without LinkMovementMethod, links in the licence text would show but not respond to
        // taps.
        licence.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(dialogView)
            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // AlertDialog closes itself after a button click; this also forwards the
                    // clicked dialog to the fragment's onDismiss.
                    onDismiss(dialog);
                }
            });

        AlertDialog dialog = builder.create();
        // Outside touches are ignored, but the dialog stays cancelable, so the back key still
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
