/*
 * Declares the binding for the profile interests card: a CardView holding a title, an interests
 * summary, an add-interests text, a percentage text and a check icon, along with a nullable
 * CandidateProfileViewModel. It has no inflate methods, and the concrete subclass implements
 * setViewModel and decides how the views are filled.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class ProfileInterestsBinding extends ViewDataBinding {
    @NonNull
    public final TextView addInterestsText;

    @NonNull
    public final CardView interestsCard;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView interestsText;

    /**
     * Set through the subclass's setViewModel; clicks and the interests summary are read from it.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;

    /**
     * The subclass passes these views from fixed slots of its bindings array, so the parameter
     * order has to stay in step with those indices.
     */
    public ProfileInterestsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addInterestsText, CardView interestsCard, ImageView checkIcon, TextView titleText, TextView percentText, TextView interestsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addInterestsText = addInterestsText;
        this.interestsCard = interestsCard;
        this.checkIcon = checkIcon;
        this.titleText = titleText;
        this.percentText = percentText;
        this.interestsText = interestsText;
    }

    public abstract void setViewModel(@Nullable CandidateProfileViewModel value);
}
