/*
 * Declares the views of the candidate profile fragment layout as final fields, together with three
 * nullable variables: a CandidateProfileViewModel and two Kotlin callbacks for next and back that
 * take no arguments. Subclasses set those variables through the abstract setters. This class only
 * keeps the view references handed to its constructor.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CandidateProfileFragmentBinding extends ViewDataBinding {
    public final TextView skillsTitleText;

    public final TextView skillsText;

    public final CardView cardView;

    public final RecyclerView drivingLicenseList;

    public final TextView descriptionText;

    public final ImageView drivingLicensesGroup;

    public final View dividerTop;

    public final View dividerBottom;

    public final RecyclerView languagesList;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView locationText;

    public final TextView summaryText;

    public final ComposeView skillsComposeView;

    public final TextView footerText;

    public final TextView footerLinkText;

    @Nullable
    public com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel viewModel;

    /**
     * Kotlin Function0 returning Unit, so it is invoked with no arguments. It is null when no
     * handler is set, as is onBackClick below.
     */
    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onNextClick;

    @Nullable
    public kotlin.jvm.functions.Function0<? extends kotlin.Unit> onBackClick;

    /**
     * Takes every view already located by the caller and stores it unchanged. _localFieldCount is
     * passed to ViewDataBinding as the number of observable slots a subclass uses.
     */
    public CandidateProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView skillsTitleText, TextView skillsText, CardView cardView, RecyclerView drivingLicenseList, TextView descriptionText, ImageView drivingLicensesGroup, View dividerTop, View dividerBottom, RecyclerView languagesList, TextView nameText, TextView emailText, TextView phoneText, TextView locationText, TextView summaryText, ComposeView skillsComposeView, TextView footerText, TextView footerLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skillsTitleText = skillsTitleText;
        this.skillsText = skillsText;
        this.cardView = cardView;
        this.drivingLicenseList = drivingLicenseList;
        this.descriptionText = descriptionText;
        this.drivingLicensesGroup = drivingLicensesGroup;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.languagesList = languagesList;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.locationText = locationText;
        this.summaryText = summaryText;
        this.skillsComposeView = skillsComposeView;
        this.footerText = footerText;
        this.footerLinkText = footerLinkText;
    }

    public abstract void setViewModel(@Nullable com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel viewModel);

    public abstract void setOnNextClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onNextClick);

    public abstract void setOnBackClick(@Nullable kotlin.jvm.functions.Function0<? extends kotlin.Unit> onBackClick);

}
