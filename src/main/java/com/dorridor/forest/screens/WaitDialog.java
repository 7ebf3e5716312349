package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorridor.forest.R;

/**
 * A small progress dialog shown while the share image is written. Only its owner closes it.
 */
public class WaitDialog extends DialogFragment {

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity(), R.style.WaitTheme)
                .setView(requireActivity().getLayoutInflater().inflate(R.layout.dialog_wait, null))
                .create();
    }
}
