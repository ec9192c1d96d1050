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

/**
 * Base for the experience edit form: every input, label and layout view plus the bound data and
 * click callbacks.
 */
public abstract class ExperienceEditBinding2 extends ViewDataBinding {
    
    @NonNull
    public final Button saveButton;
    
    @NonNull
    public final ImageView closeButton;
    
    @NonNull
    public final TextView titleLabel;
    
    @NonNull
    public final EditText titleEdit;
    
    @NonNull
    public final TextView companyLabel;
    
    @NonNull
    public final OlxTextInputLayout companyLayout;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final TextInputEditText companyEdit;
    
    @NonNull
    public final TextView positionLabel;
    
    @NonNull
    public final OlxTextInputLayout positionLayout;
    
    @NonNull
    public final TextView locationLabel;
    
    @NonNull
    public final LinearLayout dateLayout;
    
    @NonNull
    public final TextView startDateLabel;
    
    @NonNull
    public final OlxTextInputLayout startDateLayout;
    
    @NonNull
    public final TextView startDateText;
    
    @NonNull
    public final OlxTextInputLayout endDateLayout;
    
    @NonNull
    public final TextView endDateText;
    
    @NonNull
    public final TextInputEditText descriptionEdit;
    
    @NonNull
    public final TextView descriptionLabel;
    
    @NonNull
    public final OlxTextInputLayout descriptionLayout;
    
    @NonNull
    public final LinearLayout currentLayout;
    
    @NonNull
    public final CheckBox currentCheckBox;
    
    @NonNull
    public final Button deleteButton;
    
    @NonNull
    public final Spinner employmentSpinner;
    
    @NonNull
    public final Spinner workingHoursSpinner;
    
    @NonNull
    public final Spinner contractTypeSpinner;
    
    @NonNull
    public final Spinner drivingLicenceSpinner;
    
    @NonNull
    public final TextView skillsLabel;
    
    @NonNull
    public final LinearLayout skillsLayout;
    
    @NonNull
    public final TextView skillsText;
    
    @NonNull
    public final OlxTextInputLayout skillsInputLayout;
    
    @NonNull
    public final TextView durationLabel;
    
    @NonNull
    public final OlxTextInputLayout durationLayout;
    
    @NonNull
    public final TextView durationText;
    
    /**
     * viewModel and experienceData may be null until the setters run; subclasses must tolerate
     * that.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;
    
    @Nullable
    public ExperienceData experienceData;
    
    @Nullable
    public Function0<Unit> onSaveClick;
    
    @Nullable
    public Function0<Unit> onDeleteClick;
    
    @Nullable
    public Function0<Unit> onStartDateClick;
    
    @Nullable
    public Function0<Unit> onEndDateClick;
    
    /**
     * The constructor only stores views; binding values happen later in the generated subclass.
     */
    public ExperienceEditBinding2(final Object _bindingComponent, final View _root, 
                                  final int _localFieldCount, final Button saveButton, 
                                  final ImageView closeButton, final TextView titleLabel, 
                                  final EditText titleEdit, final TextView companyLabel, 
                                  final OlxTextInputLayout companyLayout, 
                                  final ConstraintLayout contentLayout, 
                                  final TextInputEditText companyEdit, 
                                  final TextView positionLabel, 
                                  final OlxTextInputLayout positionLayout, 
                                  final TextView locationLabel, final LinearLayout dateLayout, 
                                  final TextView startDateLabel, 
                                  final OlxTextInputLayout startDateLayout, 
                                  final TextView startDateText, 
                                  final OlxTextInputLayout endDateLayout, final TextView endDateText, 
                                  final TextInputEditText descriptionEdit, 
                                  final TextView descriptionLabel, 
                                  final OlxTextInputLayout descriptionLayout, 
                                  final LinearLayout currentLayout, 
                                  final CheckBox currentCheckBox, final Button deleteButton, 
                                  final Spinner employmentSpinner, 
                                  final Spinner workingHoursSpinner, 
                                  final Spinner contractTypeSpinner, 
                                  final Spinner drivingLicenceSpinner, 
                                  final TextView skillsLabel, final LinearLayout skillsLayout, 
                                  final TextView skillsText, 
                                  final OlxTextInputLayout skillsInputLayout, 
                                  final TextView durationLabel, 
                                  final OlxTextInputLayout durationLayout, 
                                  final TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.titleLabel = titleLabel;
        this.titleEdit = titleEdit;
        this.companyLabel = companyLabel;
        this.companyLayout = companyLayout;
        this.contentLayout = contentLayout;
        this.companyEdit = companyEdit;
        this.positionLabel = positionLabel;
        this.positionLayout = positionLayout;
        this.locationLabel = locationLabel;
        this.dateLayout = dateLayout;
        this.startDateLabel = startDateLabel;
        this.startDateLayout = startDateLayout;
        this.startDateText = startDateText;
        this.endDateLayout = endDateLayout;
        this.endDateText = endDateText;
        this.descriptionEdit = descriptionEdit;
        this.descriptionLabel = descriptionLabel;
        this.descriptionLayout = descriptionLayout;
        this.currentLayout = currentLayout;
        this.currentCheckBox = currentCheckBox;
        this.deleteButton = deleteButton;
        this.employmentSpinner = employmentSpinner;
        this.workingHoursSpinner = workingHoursSpinner;
        this.contractTypeSpinner = contractTypeSpinner;
        this.drivingLicenceSpinner = drivingLicenceSpinner;
        this.skillsLabel = skillsLabel;
        this.skillsLayout = skillsLayout;
        this.skillsText = skillsText;
        this.skillsInputLayout = skillsInputLayout;
        this.durationLabel = durationLabel;
        this.durationLayout = durationLayout;
        this.durationText = durationText;
    }
    
    /**
     * Each setter is expected to store its value and schedule a rebind.
     */
    public abstract void setViewModel(
                                      @Nullable final CandidateProfileViewModel viewModel);
    
    public abstract void setExperienceData(@Nullable final ExperienceData experienceData);
    
    public abstract void setOnSaveClick(@Nullable final Function0<Unit> onSaveClick);
    
    public abstract void setOnDeleteClick(@Nullable final Function0<Unit> onDeleteClick);
    
    public abstract void setOnStartDateClick(@Nullable final Function0<Unit> onStartDateClick);
    
    public abstract void setOnEndDateClick(@Nullable final Function0<Unit> onEndDateClick);
    
    /**
     * This overload uses the default binding component by passing null below.
     */
    @NonNull
    public static ExperienceEditBinding2 inflate(@NonNull final LayoutInflater inflater, 
                                                 @NonNull final ViewGroup root, 
                                                 final boolean attachToRoot) {
        // The result of getDefaultComponent is discarded; the null passed next selects the default
        // component anyway.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    
    @NonNull
    public static ExperienceEditBinding2 inflate(@NonNull final LayoutInflater inflater, 
                                                 @Nullable final ViewGroup root, 
                                                 final boolean attachToRoot, 
                                                 @Nullable final Object bindingComponent) {
        // The cast holds only if the layout fragment_profile_experience_edit is generated into an
        // ExperienceEditBinding2 subclass.
        return (ExperienceEditBinding2)ViewDataBinding.inflateInternal(inflater, com.syletia.jobs.candidateprofile.impl.LayoutIds.fragment_profile_experience_edit, root, attachToRoot, bindingComponent);
    }
}
