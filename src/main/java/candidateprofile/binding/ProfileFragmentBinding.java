/*
 * Gathers the profile screen's top-level views: a text view, two ComposeViews, a
 * CardExpandableTextView, a NestedScrollView and seven included sections. Each section is held as
 * its own binding object rather than as a view. Five Function0 click callbacks and a
 * CandidateProfileViewModel are public fields whose setters a subclass implements. The inflate
 * pair builds it from LayoutIds.fragment_profile; the three-argument form looks up the default
 * component and hands it to the four-argument form.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.view.CardExpandableTextView;

public abstract class ProfileFragmentBinding extends ViewDataBinding  {

    public final TextView textView;
    public final ComposeView cvComposeView;
    public final ComposeView welmeRoComposeView;
    /**
     * These section fields are child binding objects, not views; their views are reached through
     * each binding's own fields.
     */
    public final ProfileListBinding sectionOne;
    public final ExperienceSectionBinding sectionTwo;
    public final ProfileInterestsBinding sectionThree;
    public final CandidateProfileFragmentBinding sectionFour;
    public final CandidateProfileBinding4 sectionFive;
    public final CardExpandableTextView descriptionView;
    public final SkillsBinding sectionSix;
    public final ProfileCompletionBaseBinding sectionSeven;
    public final NestedScrollView scrollView;
    public kotlin.jvm.functions.Function0 onRetryClick;
    public kotlin.jvm.functions.Function0 onSubmitClick;
    public kotlin.jvm.functions.Function0 onEditClick;
    public kotlin.jvm.functions.Function0 onAddClick;
    public kotlin.jvm.functions.Function0 onDeleteClick;
    public com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel viewModel;

    public ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
        , ComposeView cvComposeView
        , ComposeView welmeRoComposeView
        , ProfileListBinding sectionOne
        , ExperienceSectionBinding sectionTwo
        , ProfileInterestsBinding sectionThree
        , CandidateProfileFragmentBinding sectionFour
        , CandidateProfileBinding4 sectionFive
        , CardExpandableTextView descriptionView
        , SkillsBinding sectionSix
        , ProfileCompletionBaseBinding sectionSeven
        , NestedScrollView scrollView
    ) {
        // Every argument, the seven section bindings included, is stored unchanged and none is
        // checked for null.
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.cvComposeView = cvComposeView;
        this.welmeRoComposeView = welmeRoComposeView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.descriptionView = descriptionView;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.scrollView = scrollView;
    }

    /**
     * Uses the default component lookup and delegates to inflation with that component.
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into root, attaching only when attachToRoot is true, and casts the result to this
     * type.
     */
    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_profile, root, attachToRoot, bindingComponent);
    }

    /**
     * These setters are abstract; writing the public fields directly bypasses whatever a subclass
     * does in them.
     */
    public abstract void setOnRetryClick(kotlin.jvm.functions.Function0 onRetryClick);
    public abstract void setOnSubmitClick(kotlin.jvm.functions.Function0 onSubmitClick);
    public abstract void setOnEditClick(kotlin.jvm.functions.Function0 onEditClick);
    public abstract void setOnAddClick(kotlin.jvm.functions.Function0 onAddClick);
    public abstract void setOnDeleteClick(kotlin.jvm.functions.Function0 onDeleteClick);
    public abstract void setViewModel(com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel viewModel);
}
