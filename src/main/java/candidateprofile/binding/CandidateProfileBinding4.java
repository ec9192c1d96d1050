/*
 * Abstract binding base for the candidate profile's basic-info card. It holds final references to
 * eighteen views: labels, value texts, per-field missing icons, an add button, an edit icon, a
 * completion text and the card itself. It also holds a mutable view-model field.
 * CandidateProfileBindingImpl supplies the views from its bindings array and implements
 * setViewModel. The views are fixed after construction, while the model can be swapped at any
 * time.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class CandidateProfileBinding4 extends ViewDataBinding {

    public final TextView addBasicInfoButton;
    public final TextView basicInfoLabelText;
    public final TextView completionPercentText;
    public final TextView birthYearLabelText;
    public final TextView birthYearText;
    public final CardView profileCardView;
    public final ImageView editBasicInfoIcon;
    public final ImageView birthYearMissingIcon;
    public final ImageView emailMissingIcon;
    public final ImageView fullNameMissingIcon;
    public final ImageView phoneNumberMissingIcon;
    public final TextView emailLabelText;
    public final TextView emailText;
    public final TextView fullNameLabelText;
    public final TextView fullNameNotCompletedText;
    public final TextView fullNameText;
    public final TextView phoneNumberLabelText;
    public final TextView phoneNumberText;
    /**
     * Public and non-final: CandidateProfileBindingImpl writes it in setViewModel and reads it
     * during binding and in click handling.
     */
    public CandidateProfileViewModel mViewModel;
    /**
     * Views are matched by position in this parameter order, which is neither alphabetical nor
     * slot order. A subclass passing them differently assigns views to the wrong fields.
     */
    public CandidateProfileBinding4(Object bindingComponent, View root, int localFieldCount
        , TextView addBasicInfoButton
        , TextView basicInfoLabelText
        , TextView completionPercentText
        , TextView birthYearLabelText
        , TextView birthYearText
        , CardView profileCardView
        , ImageView editBasicInfoIcon
        , ImageView birthYearMissingIcon
        , ImageView emailMissingIcon
        , ImageView fullNameMissingIcon
        , ImageView phoneNumberMissingIcon
        , TextView emailLabelText
        , TextView emailText
        , TextView fullNameLabelText
        , TextView fullNameNotCompletedText
        , TextView fullNameText
        , TextView phoneNumberLabelText
        , TextView phoneNumberText
    ) {
        // localFieldCount sizes the observer slots the base tracks; CandidateProfileBindingImpl
        // passes 1.
        super(bindingComponent, root, localFieldCount);
        this.addBasicInfoButton = addBasicInfoButton;
        this.basicInfoLabelText = basicInfoLabelText;
        this.completionPercentText = completionPercentText;
        this.birthYearLabelText = birthYearLabelText;
        this.birthYearText = birthYearText;
        this.profileCardView = profileCardView;
        this.editBasicInfoIcon = editBasicInfoIcon;
        this.birthYearMissingIcon = birthYearMissingIcon;
        this.emailMissingIcon = emailMissingIcon;
        this.fullNameMissingIcon = fullNameMissingIcon;
        this.phoneNumberMissingIcon = phoneNumberMissingIcon;
        this.emailLabelText = emailLabelText;
        this.emailText = emailText;
        this.fullNameLabelText = fullNameLabelText;
        this.fullNameNotCompletedText = fullNameNotCompletedText;
        this.fullNameText = fullNameText;
        this.phoneNumberLabelText = phoneNumberLabelText;
        this.phoneNumberText = phoneNumberText;
    }
    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
