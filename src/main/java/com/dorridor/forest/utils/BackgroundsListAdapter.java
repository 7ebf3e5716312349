/*
 * Binds each name in R.array.backgrounds to a RadioButton and checks the row whose position equals
 * AppsPrefs.getBackground. A tap looks the dialog up in the context's support fragment manager,
 * hands it the button and the row's current position, and asks it to close. The context must
 * therefore be a FragmentActivity showing that dialog.
 */
package com.dorridor.forest.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.preferences.AppsPrefs;
import com.dorridor.forest.screens.BackgroundsListDialog;

/**
 * The backgrounds as radio buttons, the stored one checked. A tap hands the choice to the
 * BackgroundsListDialog shown under TAG, then closes it.
 */
public class BackgroundsListAdapter extends RecyclerView.Adapter<BackgroundsListAdapter.ViewHolder> {

    /** The tag the host shows BackgroundsListDialog with. */
    public static final String TAG = "BackgroundsListDialog";

    private final Context context;
    private final String[] backgrounds;

    public BackgroundsListAdapter(Context context) {
        this.context = context;
        this.backgrounds = context.getResources().getStringArray(R.array.backgrounds);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RadioButton radioButton = holder.radioButton;
        radioButton.setText(backgrounds[position]);
        // Set on every bind, not only when true, because holders are recycled and a reused button
        // would keep its old check.
        radioButton.setChecked(position == AppsPrefs.getBackground(context));
        radioButton.setOnClickListener(view -> {
            // A context that is not a FragmentActivity throws ClassCastException here, and a
            // dialog not shown under TAG gives null.
            BackgroundsListDialog dialog = (BackgroundsListDialog) ((FragmentActivity) context)
                    .getSupportFragmentManager().findFragmentByTag(TAG);
            // getAdapterPosition is read at tap time, so it is the row's current position; it is
            // NO_POSITION (-1) while the holder is being removed.
            dialog.chooseBackgroundFromList(radioButton, holder.getAdapterPosition());
            dialog.closeBackgroundListDialog();
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RadioButton radioButton;

        ViewHolder(View view) {
            super(view);
            // The item layout's root view must itself be the RadioButton.
            radioButton = (RadioButton) view;
        }
    }
}
