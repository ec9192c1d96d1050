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

/**
 * Base binding for fragment_profile_basic_edit. Its bindable inputs are the view model and the
 * save and cancel callbacks.
 */
public abstract class FragmentProfileBasicEditBinding extends ViewDataBinding {

    public final Button saveButton;

    public final ImageView avatarImage;

    public final ConstraintLayout formLayout;

    public final TextInputEditText nameInput;

    public final TextView nameLabel;

    public final OlxTextInputLayout nameLayout;

    public final TextInputEditText emailInput;

    public final TextView emailLabel;

    public final OlxTextInputLayout emailLayout;

    public final LinearLayout phoneLayout;

    public final TextInputEditText phoneInput;

    public final TextView locationLabel;

    public final OlxTextInputLayout phoneInputLayout;

    public final Button submitButton;

    /**
     * This field holds a Spinner, not a TextView.
     */
    public final Spinner textView;

    public CandidateProfileViewModel viewModel;

    public final TextInputEditText cityInput;

    public final TextView cityLabel;

    public final OlxTextInputLayout cityLayout;

    /**
     * The callbacks start as null until their setters run.
     */
    public Function0<Unit> onSaveClick;

    public Function0<Unit> onCancelClick;

    public final TextView errorLabel;

    public final TextView footerText;

    /**
     * Callers must pass views in exactly this parameter order. The many TextInputEditText,
     * TextView and OlxTextInputLayout parameters would swap silently if reordered.
     */
    public FragmentProfileBasicEditBinding(Object bindingComponent, View root, int localFieldCount, Button saveButton, ImageView avatarImage, ConstraintLayout formLayout, TextInputEditText nameInput, TextView nameLabel, OlxTextInputLayout nameLayout, TextInputEditText emailInput, TextView emailLabel, OlxTextInputLayout emailLayout, LinearLayout phoneLayout, TextInputEditText phoneInput, TextView locationLabel, OlxTextInputLayout phoneInputLayout, Button submitButton, Spinner textView, TextInputEditText cityInput, TextView cityLabel, OlxTextInputLayout cityLayout, TextView errorLabel, TextView footerText) {

        super(bindingComponent, root, localFieldCount);

        this.saveButton = saveButton;

        this.avatarImage = avatarImage;

        this.formLayout = formLayout;

        this.nameInput = nameInput;

        this.nameLabel = nameLabel;

        this.nameLayout = nameLayout;

        this.emailInput = emailInput;

        this.emailLabel = emailLabel;

        this.emailLayout = emailLayout;

        this.phoneLayout = phoneLayout;

        this.phoneInput = phoneInput;

        this.locationLabel = locationLabel;

        this.phoneInputLayout = phoneInputLayout;

        this.submitButton = submitButton;

        this.textView = textView;

        this.cityInput = cityInput;

        this.cityLabel = cityLabel;

        this.cityLayout = cityLayout;

        this.errorLabel = errorLabel;

        this.footerText = footerText;

    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);

    public abstract void setOnSaveClick(Function0<Unit> onSaveClick);

    public abstract void setOnCancelClick(Function0<Unit> onCancelClick);

    public static FragmentProfileBasicEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but inflation goes on without one
        DataBindingUtil.getDefaultComponent();
        // The delegate receives a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentProfileBasicEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is checked only at run time. A layout bound to another class throws
        // ClassCastException here.
        return (FragmentProfileBasicEditBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile_basic_edit, root, attachToRoot, component);
    }

}
