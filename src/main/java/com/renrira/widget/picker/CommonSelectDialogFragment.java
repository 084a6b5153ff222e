/*
 * The static show methods build the fragment through create, which puts a copy of the items and
 * the checked index into the arguments, and then set one callback field on the instance.
 * onCreateDialog reads the arguments back and builds a single-choice AlertDialog.
 */
package com.renrira.widget.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list dialog: shows the items with the current one checked; tapping an item reports
 * its index and closes the dialog.
 */
public class CommonSelectDialogFragment extends DialogFragment {
    private List<String> items;
    private int selected;
    private OnSaveAction onSaveAction;
    private SelectResult selectResult;

    public interface OnSaveAction {
        void save(int id);
    }

    public interface SelectResult {
        void selectResult(int position);
    }

    /** type is accepted as the callers pass it; the list looks the same for every type. */
    public static void show(FragmentManager fm, List<String> items, int selected, int type, OnSaveAction action) {
        CommonSelectDialogFragment f = create(items, selected);
        // Callbacks are kept in fields, not in the arguments, so only the items and the checked
        // index are restored if the system recreates the fragment.
        f.onSaveAction = action;
        f.show(fm, "CommonSelectDialogFragment");
    }

    public static void show(FragmentManager fm, List<String> items, int selected, int type, SelectResult result) {
        CommonSelectDialogFragment f = create(items, selected);
        f.selectResult = result;
        f.show(fm, "CommonSelectDialogFragment");
    }

    private static CommonSelectDialogFragment create(List<String> items, int selected) {
        CommonSelectDialogFragment f = new CommonSelectDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the bundle stores that type; later changes to the
        // caller's list do not reach the dialog.
        args.putStringArrayList("items", new ArrayList<>(items));
        args.putInt("selected", selected);
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        items = getArguments().getStringArrayList("items");
        selected = getArguments().getInt("selected");
        // A selected index of -1 shows no item checked.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items.toArray(new String[0]), selected, (dialog, which) -> {
                    // The dialog closes before the callbacks run, and each show sets only one of
                    // them.
                    dismiss();
                    if (onSaveAction != null) onSaveAction.save(which);
                    if (selectResult != null) selectResult.selectResult(which);
                })
                .create();
    }
}
