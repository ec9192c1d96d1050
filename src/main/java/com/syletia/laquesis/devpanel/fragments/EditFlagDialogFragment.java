/*
 * Shows a non-cancelable dialog for adding or editing a flag, with a name field and an enabled
 * checkbox, and reports the result through EditFlagDialogListener. newInstance packs the mode,
 * name and enabled state into the arguments. onCreate reads the mode back, and onCreateDialog
 * builds the dialog and prefills the views from those arguments. Button handlers are attached in
 * the show listener, so the positive button can keep the dialog open when the name is empty. In
 * edit mode, a neutral button appears only when the stored name passes DevPanelUtils.isDebugFlag,
 * and it reports a deletion.
 */
package com.syletia.laquesis.devpanel.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.syletia.laquesis.devpanel.DevPanelUtils;
import com.syletia.laquesis.devpanel.R;
import com.syletia.laquesis.devpanel.data.EditMode;

public class EditFlagDialogFragment extends DialogFragment {

    /**
     * Assigned in createContentView, so both views are null until onCreateDialog has run.
     */
    public TextInputEditText nameInput;
    public CheckBox enabledCheck;
    /**
     * Read from the "mode" argument in onCreate. It stays null when the fragment has no arguments,
     * and then it matches neither ADD nor EDIT.
     */
    public EditMode mode;
    /**
     * May be null; each call site checks it before calling.
     */
    public EditFlagDialogListener listener;

    /**
     * True only in EDIT mode when the "jiraId" argument is a debug flag; this decides whether the
     * neutral button exists.
     */
    private boolean isEditingDebugFlag() {
        return mode == EditMode.EDIT && hasDebugFlagArgument();
    }

    /**
     * Validates first and returns with the dialog still open on failure. The callback gets the
     * name untrimmed, since the trim is only used for the check.
     */
    private void submit() {
        if (!validateInput()) {
            return;
        }
        if (listener != null) {
            if (mode == EditMode.EDIT) {
                listener.onEditFlag(nameInput.getText().toString(), enabledCheck.isChecked());
            } else if (mode == EditMode.ADD) {
                listener.onAddFlag(nameInput.getText().toString(), enabledCheck.isChecked());
            }
        }
        dismiss();
    }

    private boolean validateInput() {
        // A name of only spaces, such as "   ", trims to empty and is rejected.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            Toast.makeText(getContext(), "Please fill out all the inputs", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void deleteFlag() {
        // Only debug-flag names can be deleted; for any other name the click does nothing and the
        // dialog stays open.
        if (hasDebugFlagArgument()) {
            if (listener != null)
                listener.onDeleteFlag(nameInput.getText().toString());
            dismiss();
        }
    }

    /**
     * Defaults to an empty name with enabled checked.
     */
    public static EditFlagDialogFragment newInstance(EditMode mode) {
        return newInstance(mode, "", true);
    }

    private View createContentView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ldp_dialog_edit_flag, null, false);

        nameInput = view.findViewById(R.id.testNameInput);
        enabledCheck = view.findViewById(R.id.enabledCheck);

        // In EDIT mode the name identifies the flag being edited, so the field is locked and focus
        // moves to the checkbox.
        if (mode == EditMode.EDIT) {
            nameInput.setFocusable(false);
            nameInput.setEnabled(false);
            nameInput.setCursorVisible(false);
            nameInput.setKeyListener(null);
            enabledCheck.requestFocus();
        }

        // Arguments prefill the views only on first creation; after recreation the views keep
        // their restored content rather than being reset.
        if (savedInstanceState == null) {
            Bundle args = getArguments();

            if (args != null) {
                nameInput.setText(args.getString("jiraId"));
                enabledCheck.setChecked(args.getBoolean("enabled"));
            }
        }
        return view;
    }

    private void onClearClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDeleteFlag(nameInput.getText().toString());
        }
    }

    private void onPositiveClicked(View view) {
        submit();
    }

    private void setupDialogButtons(AlertDialog alertDialog, boolean isEditingDebugFlag, DialogInterface dialogInterface) {
        // Setting the listener on the shown button replaces AlertDialog's default handling, which
        // would dismiss the dialog even when validation fails. submit and deleteFlag dismiss the
        // dialog themselves.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onPositiveClicked);
        if (isEditingDebugFlag) {
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(this::onNeutralClicked);
        }
    }

    private void onNeutralClicked(View view) {
        deleteFlag();
    }

    private boolean hasDebugFlagArgument() {
        // Assumes arguments are set, as both newInstance overloads do.
        return DevPanelUtils.isDebugFlag(getArguments().getString("jiraId"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.mode = EditMode.getValue(args.getString("mode"));
        }
        // Back presses and outside touches cannot close the dialog; only its buttons can.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.LDP_AlertDialogTheme_Normal));

        alertDialogBuilder.setTitle(mode == EditMode.ADD ? R.string.ldp_add_flag : R.string.ldp_edit_flag)
                .setNegativeButton(R.string.ldp_cancel, null)
                .setPositiveButton(R.string.ldp_save, null)
                .setView(createContentView(savedInstanceState));

        // Computed once, so the button added to the builder and the handler attached on show
        // agree.
        final boolean isEditingDebugFlag = isEditingDebugFlag();
        if (isEditingDebugFlag) {
            alertDialogBuilder.setNeutralButton(R.string.ldp_clear, this::onClearClicked);
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> setupDialogButtons(alertDialog, isEditingDebugFlag, dialog));
        return alertDialog;

    }

    public void setListener(EditFlagDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is stored as its value string and turned back into a mode by EditMode.getValue in
     * onCreate. A null enabled fails when it is unboxed for putBoolean.
     */
    public static EditFlagDialogFragment newInstance(EditMode mode, String jiraId, Boolean enabled) {
        Bundle args = new Bundle();
        args.putString("mode", mode.value);
        args.putString("jiraId", jiraId);
        args.putBoolean("enabled", enabled);
        EditFlagDialogFragment fragment = new EditFlagDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public interface EditFlagDialogListener {
        void onEditFlag(String name, boolean enabled);

        void onAddFlag(String name, boolean enabled);

        void onDeleteFlag(String name);
    }
}
