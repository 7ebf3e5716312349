/*
 * Shows a consent-withdrawal dialog that the user cannot back out of, and tells the host activity
 * when withdrawal is confirmed. At attach time the activity is cast to GDPR_DlgListener and kept.
 * onCreateDialog builds the view, and its OK button calls the listener's withdrawClickBtnOk. OK is
 * enabled by tapping the checkbox area, and onStart makes the dialog non-cancelable after it has
 * been created.
 */
package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.dorridor.forest.R;

@SuppressWarnings("EmptyMethod")
public class GDPR_Dlg extends DialogFragment {

    private AlertDialog dialog;
    private GDPR_DlgListener gdpr_dlgListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {
                // The rethrown exception carries only the activity's toString as its message, so a
                // host without GDPR_DlgListener fails on attach.
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below M the older attach callback assigns the same listener with the same cast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources res = inflater.getContext().getResources();
        // The title is the app name, a space, then the GDPR title text.
        builder.setTitle(res.getString(R.string.app_name) + " " + res.getString(R.string.text_dialog_gdpr_title));
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_gdpr, null);
        TextView gdprText = dialogView.findViewById(R.id.txtGDPR);
        gdprText.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnOk = dialogView.findViewById(R.id.button_ok_withdraw_consent);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gdpr_dlgListener.withdrawClickBtnOk();
                // The listener is told first; then the stored dialog is passed to onDismiss, which
                // here only defers to DialogFragment.
                onDismiss(dialog);
            }

        });

        final AppCompatCheckBox withdrawConsentCheckbox = dialogView.findViewById(R.id.view_check_box_withdraw_consent);

        View container = dialogView.findViewById(R.id.container_check_box_withdraw_consent);
        // Taps land on the container, not on the box itself. Each tap flips the checkbox and sets
        // the OK button's enabled state to match, so after any tap OK is enabled exactly when the
        // box is ticked.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(withdrawConsentCheckbox.isChecked()) {
                    btnOk.setEnabled(false);
                    withdrawConsentCheckbox.setChecked(false);
                }
                else {
                    btnOk.setEnabled(true);
                    withdrawConsentCheckbox.setChecked(true);
                }
            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so the dialog field is set; with outside touches
        // already ignored, the back key now cannot close the dialog either.
        dialog.setCancelable(false);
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
