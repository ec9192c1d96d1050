/*
 * Declares the view and variable holders for a profile card layout that embeds an applications
 * list item. The constructor stores the card, title, spinner, subtitle and icon, plus the nested
 * binding of the included layout. Concrete subclasses supply the setters for the two view models.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

public abstract class CandidateProfileBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    /**
     * The included layout has its own binding object, so its views are reached through this field
     * and not directly from this binding.
     */
    @NonNull
    public final ApplicationsListItemBinding includedBinding;
    /**
     * Writing either view model field directly runs no code. The abstract setters below are where
     * a subclass can record the change and request a rebind.
     */
    @Bindable
    public CandidateProfileViewModel mProfileViewModel;
    @Bindable
    public ApplicationsListViewModel mApplicationsViewModel;

    public CandidateProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView card, TextView titleView, Spinner spinner, TextView subtitleView, ImageView iconView, ApplicationsListItemBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
        this.spinner = spinner;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.includedBinding = includedBinding;
    }

    public abstract void setProfileViewModel(@Nullable CandidateProfileViewModel profileViewModel);

    public abstract void setApplicationsViewModel(@Nullable ApplicationsListViewModel applicationsViewModel);
}
