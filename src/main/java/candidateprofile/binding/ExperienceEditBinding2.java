/*
 * Abstract data-binding holder for the experience edit form. It keeps final references to the
 * save, delete, back and cancel controls, the job title, employer and description inputs with
 * their labels and input layouts, the start and end month and year spinners, and currentCheckBox.
 * Nullable slots hold the view model, the experience being edited and four action callbacks.
 * Abstract setters leave it to a subclass to apply each of these. The static inflate methods
 * inflate the fragment_profile_experience_edit layout through ViewDataBinding and cast the result
 * to this type.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import profile.ProfilePageFragment.ExperienceData;

public abstract class ExperienceEditBinding2 extends ViewDataBinding {
    
    @NonNull
    public final Button saveButton;
    
    @NonNull
    public final ImageView backImage;
    
    @NonNull
    public final TextView cancelText;
    
    @NonNull
    public final EditText descriptionEdit;
    
    @NonNull
    public final TextView descriptionLabel;
    
    /**
     * Fields come as a label and an OlxTextInputLayout pair for description, employer name, job
     * title, and start and end month and year. The first three also have edit views here, and the
     * month and year fields have Spinners.
     */
    @NonNull
    public final OlxTextInputLayout descriptionLayout;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final TextInputEditText employerEdit;
    
    @NonNull
    public final TextView employerNameLabel;
    
    @NonNull
    public final OlxTextInputLayout employerNameLayout;
    
    @NonNull
    public final TextView endDateLabel;
    
    @NonNull
    public final LinearLayout endDateLayout;
    
    @NonNull
    public final TextView endMonthLabel;
    
    @NonNull
    public final OlxTextInputLayout endMonthLayout;
    
    @NonNull
    public final TextView endYearLabel;
    
    @NonNull
    public final OlxTextInputLayout endYearLayout;
    
    @NonNull
    public final TextView experienceHintLabel;
    
    @NonNull
    public final TextInputEditText jobTitleEdit;
    
    @NonNull
    public final TextView jobTitleLabel;
    
    @NonNull
    public final OlxTextInputLayout jobTitleLayout;
    
    @NonNull
    public final LinearLayout linearLayout;
    
    /**
     * currentCheckBox relates to the end-date views by name only; nothing in this class links its
     * state to endDateLayout or the end spinners.
     */
    @NonNull
    public final CheckBox currentCheckBox;
    
    @NonNull
    public final Button deleteButton;
    
    @NonNull
    public final Spinner endMonthSpinner;
    
    @NonNull
    public final Spinner endYearSpinner;
    
    @NonNull
    public final Spinner startMonthSpinner;
    
    @NonNull
    public final Spinner startYearSpinner;
    
    @NonNull
    public final TextView startDateLabel;
    
    @NonNull
    public final LinearLayout startDateLayout;
    
    @NonNull
    public final TextView startMonthLabel;
    
    @NonNull
    public final OlxTextInputLayout startMonthLayout;
    
    @NonNull
    public final TextView startYearLabel;
    
    @NonNull
    public final OlxTextInputLayout startYearLayout;
    
    @NonNull
    public final TextView titleTextView;
    
    /**
     * viewModel and experience may be null until the setters run; subclasses must tolerate
     * that.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;
    
    @Nullable
    public ExperienceData experience;
    
    /**
     * Four separate no-argument action slots. Nothing in this class invokes them, so which control
     * triggers which callback is left to the subclass and layout.
     */
    @Nullable
    public Function0<Unit> onSaveAction;
    
    @Nullable
    public Function0<Unit> onDeleteAction;
    
    @Nullable
    public Function0<Unit> onCancelAction;
    
    @Nullable
    public Function0<Unit> onDismissAction;
    
    /**
     * Thirty-four views in a fixed order. Many share a type (TextView, OlxTextInputLayout,
     * Spinner, LinearLayout), so a swapped argument compiles and binds the wrong view to a field
     * without any error.
     */
    public ExperienceEditBinding2(final Object _bindingComponent, final View _root, 
                                  final int _localFieldCount, final Button saveButton, 
                                  final ImageView backImage, final TextView cancelText, 
                                  final EditText descriptionEdit, final TextView descriptionLabel, 
                                  final OlxTextInputLayout descriptionLayout, 
                                  final ConstraintLayout rootLayout, 
                                  final TextInputEditText employerEdit, 
                                  final TextView employerNameLabel, 
                                  final OlxTextInputLayout employerNameLayout, 
                                  final TextView endDateLabel, final LinearLayout endDateLayout, 
                                  final TextView endMonthLabel, 
                                  final OlxTextInputLayout endMonthLayout, 
                                  final TextView endYearLabel, 
                                  final OlxTextInputLayout endYearLayout, final TextView experienceHintLabel, 
                                  final TextInputEditText jobTitleEdit, 
                                  final TextView jobTitleLabel, 
                                  final OlxTextInputLayout jobTitleLayout, 
                                  final LinearLayout linearLayout, 
                                  final CheckBox currentCheckBox, final Button deleteButton, 
                                  final Spinner endMonthSpinner, 
                                  final Spinner endYearSpinner, 
                                  final Spinner startMonthSpinner, 
                                  final Spinner startYearSpinner, 
                                  final TextView startDateLabel, final LinearLayout startDateLayout, 
                                  final TextView startMonthLabel, 
                                  final OlxTextInputLayout startMonthLayout, 
                                  final TextView startYearLabel, 
                                  final OlxTextInputLayout startYearLayout, 
                                  final TextView titleTextView) {
        // The observable-field count is passed through unchanged; this class registers no observed
        // fields itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.backImage = backImage;
        this.cancelText = cancelText;
        this.descriptionEdit = descriptionEdit;
        this.descriptionLabel = descriptionLabel;
        this.descriptionLayout = descriptionLayout;
        this.rootLayout = rootLayout;
        this.employerEdit = employerEdit;
        this.employerNameLabel = employerNameLabel;
        this.employerNameLayout = employerNameLayout;
        this.endDateLabel = endDateLabel;
        this.endDateLayout = endDateLayout;
        this.endMonthLabel = endMonthLabel;
        this.endMonthLayout = endMonthLayout;
        this.endYearLabel = endYearLabel;
        this.endYearLayout = endYearLayout;
        this.experienceHintLabel = experienceHintLabel;
        this.jobTitleEdit = jobTitleEdit;
        this.jobTitleLabel = jobTitleLabel;
        this.jobTitleLayout = jobTitleLayout;
        this.linearLayout = linearLayout;
        this.currentCheckBox = currentCheckBox;
        this.deleteButton = deleteButton;
        this.endMonthSpinner = endMonthSpinner;
        this.endYearSpinner = endYearSpinner;
        this.startMonthSpinner = startMonthSpinner;
        this.startYearSpinner = startYearSpinner;
        this.startDateLabel = startDateLabel;
        this.startDateLayout = startDateLayout;
        this.startMonthLabel = startMonthLabel;
        this.startMonthLayout = startMonthLayout;
        this.startYearLabel = startYearLabel;
        this.startYearLayout = startYearLayout;
        this.titleTextView = titleTextView;
    }
    
    /**
     * Because these setters are abstract, assigning the public fields directly bypasses whatever a
     * subclass does in them to refresh the views.
     */
    public abstract void setViewModel(
                                      @Nullable final CandidateProfileViewModel viewModel);
    
    public abstract void setExperience(@Nullable final ExperienceData experience);
    
    public abstract void setOnSaveAction(@Nullable final Function0<Unit> onSaveAction);
    
    public abstract void setOnDeleteAction(@Nullable final Function0<Unit> onDeleteAction);
    
    public abstract void setOnCancelAction(@Nullable final Function0<Unit> onCancelAction);
    
    public abstract void setOnDismissAction(@Nullable final Function0<Unit> onDismissAction);
    
    /**
     * This overload uses the default binding component by passing it below.
     */
    @NonNull
    public static ExperienceEditBinding2 inflate(@NonNull final LayoutInflater inflater, 
                                                 @NonNull final ViewGroup root, 
                                                 final boolean attachToRoot) {
        // The result of getDefaultComponent is passed on as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Unlike the three-argument overload, root may be null here; with a null root LayoutInflater
     * does not attach the inflated view and gives it no parent layout params.
     */
    @NonNull
    public static ExperienceEditBinding2 inflate(@NonNull final LayoutInflater inflater, 
                                                 @Nullable final ViewGroup root, 
                                                 final boolean attachToRoot, 
                                                 @Nullable final Object bindingComponent) {
        // The cast holds only if the binding created for this layout extends
        // ExperienceEditBinding2; otherwise it throws ClassCastException.
        return (ExperienceEditBinding2)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_profile_experience_edit, root, attachToRoot, bindingComponent);
    }
}
