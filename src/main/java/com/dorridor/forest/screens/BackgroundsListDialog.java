/*
 * Shows the list of forest backgrounds in a modal dialog and relays the user's pick to the hosting
 * activity. When attached, the fragment casts its activity to BackgroundsListClickListener and
 * keeps it. onCreateDialog then builds the alert dialog around a RecyclerView fed by
 * BackgroundsListAdapter. Choices passed to chooseBackgroundFromList go straight to that activity,
 * and closeBackgroundListDialog or the single button close the stored dialog.
 */
package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.utils.BackgroundsListAdapter;

//The dialog with backgrounds list for the forest animation
public class BackgroundsListDialog extends DialogFragment implements BackgroundsListClickListener,
        BLR_CloseListener {

    private AlertDialog dialog;
    private BackgroundsListClickListener backgroundsListAdapterClickListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement BackgroundsListClickListener fails here at
        // attach time with a ClassCastException, instead of later when a background is chosen.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                backgroundsListAdapterClickListener = (BackgroundsListClickListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On platforms below M this older callback also assigns the listener, with the same cast
        // and the same failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                backgroundsListAdapterClickListener = (BackgroundsListClickListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireActivity(), R.style.WaitTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.dialog_backgrounds_list, null);

        RecyclerView rvBackgrounds = dialogView.findViewById(R.id.rv_backgrounds);
        // Declares that adapter changes never alter the list's own size, so the list need not
        // re-layout its bounds for them.
        rvBackgrounds.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvBackgrounds.setLayoutManager(layoutManager);

        BackgroundsListAdapter adapter = new BackgroundsListAdapter(getActivity());
        rvBackgrounds.setAdapter(adapter);

        builder.setTitle(R.string.prefs_background_title);
        builder.setView(dialogView)
                .setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dismiss();
                    }
                });

        // The dialog is kept in a field because dismiss below closes it directly; it is shown here
        // before being handed back to the fragment.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void chooseBackgroundFromList(RadioButton rb, int id) {
        backgroundsListAdapterClickListener.chooseBackgroundFromList(rb, id);
    }

    @Override
    public void closeBackgroundListDialog() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // Closes the stored alert dialog instead of calling DialogFragment's own dismiss, so it
        // relies on onCreateDialog having run first.
        this.dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
