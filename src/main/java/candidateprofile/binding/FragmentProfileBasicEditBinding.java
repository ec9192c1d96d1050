/*
 * Base binding for the fragment_profile_basic_edit layout: a dialog with first name, surname,
 * email and phone inputs, a years spinner, and save and close controls. It keeps each view as a
 * final field, plus three variables: the CandidateProfileViewModel and the save and cancel
 * callbacks. These variables change through abstract setters that a concrete subclass implements.
 * The static inflate methods create the layout and return its binding, typed as this class.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FragmentProfileBasicEditBinding extends ViewDataBinding {

    public final Button closeButton;

    public final ImageView closeIcon;

    public final ConstraintLayout dialogContainer;

    public final TextInputEditText emailEditText;

    public final TextView emailLabel;

    public final OlxTextInputLayout emailLayout;

    public final TextInputEditText firstNameEditText;

    public final TextView firstNameLabel;

    public final OlxTextInputLayout firstNameLayout;

    public final LinearLayout linearLayout;

    public final TextInputEditText phoneEditText;

    public final TextView phoneLabel;

    public final OlxTextInputLayout phoneLayout;

    public final Button saveButton;

    public final Spinner spinnerYears;

    /**
     * Assigning this field directly schedules no rebind; changes meant for the views go through
     * setViewModel.
     */
    public CandidateProfileViewModel viewModel;

    public final TextInputEditText surnameEditText;

    public final TextView surnameLabel;

    public final OlxTextInputLayout surnameLayout;

    /**
     * Kotlin () -> Unit callbacks; as with viewModel, writing these fields directly schedules no
     * rebind.
     */
    public Function0<Unit> onSaveClick;

    public Function0<Unit> onCancelClick;

    public final TextView titleTextView;

    public final TextView yearLabel;

    /**
     * The views arrive in this parameter order, which differs from the field declaration order. A
     * subclass must follow the parameter list exactly, or views of the same type, such as the four
     * TextInputEditText fields, would be swapped without any cast error.
     */
    public FragmentProfileBasicEditBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, ImageView closeIcon, ConstraintLayout dialogContainer, TextInputEditText emailEditText, TextView emailLabel, OlxTextInputLayout emailLayout, TextInputEditText firstNameEditText, TextView firstNameLabel, OlxTextInputLayout firstNameLayout, LinearLayout linearLayout, TextInputEditText phoneEditText, TextView phoneLabel, OlxTextInputLayout phoneLayout, Button saveButton, Spinner spinnerYears, TextInputEditText surnameEditText, TextView surnameLabel, OlxTextInputLayout surnameLayout, TextView titleTextView, TextView yearLabel) {

        super(bindingComponent, root, localFieldCount);

        this.closeButton = closeButton;

        this.closeIcon = closeIcon;

        this.dialogContainer = dialogContainer;

        this.emailEditText = emailEditText;

        this.emailLabel = emailLabel;

        this.emailLayout = emailLayout;

        this.firstNameEditText = firstNameEditText;

        this.firstNameLabel = firstNameLabel;

        this.firstNameLayout = firstNameLayout;

        this.linearLayout = linearLayout;

        this.phoneEditText = phoneEditText;

        this.phoneLabel = phoneLabel;

        this.phoneLayout = phoneLayout;

        this.saveButton = saveButton;

        this.spinnerYears = spinnerYears;

        this.surnameEditText = surnameEditText;

        this.surnameLabel = surnameLabel;

        this.surnameLayout = surnameLayout;

        this.titleTextView = titleTextView;

        this.yearLabel = yearLabel;

    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);

    public abstract void setOnSaveClick(Function0<Unit> onSaveClick);

    public abstract void setOnCancelClick(Function0<Unit> onCancelClick);

    /**
     * attachToRoot has the LayoutInflater meaning: when true, the inflated view is added to root.
     */
    public static FragmentProfileBasicEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up and used for inflation
        // The delegate receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBasicEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal creates the binding registered for this layout id; the cast assumes that
        // binding extends this class.
        return (FragmentProfileBasicEditBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile_basic_edit, root, attachToRoot, component);
    }

}
