/*
 * Declares the abstract binding for the interests edit screen: a text field inside an input
 * layout, a close icon, and primary and secondary buttons under a title and subtitle. Besides the
 * view fields it exposes three variables, a CandidateProfileViewModel and two click callbacks,
 * whose setters the generated subclass implements so it can mark dirty bits and rebind. The static
 * helpers inflate LayoutIds.fragment_profile_interest_edit through ViewDataBinding.inflateInternal
 * and cast the result, either with the default binding component or with one the caller supplies.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norravia.ui.view.OlxTextInputLayout;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Abstract base; the view fields are final, while the three variables are public fields written by
 * the subclass setters.
 */
abstract public class FragmentProfileInterestEditBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final ImageView closeImageView;
    public final ConstraintLayout rootLayout;
    public final EditText interestsEditText;
    public final OlxTextInputLayout inputLayout;
    public final LinearLayout linearLayout;
    public final Button secondaryButton;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * Source of the profile LiveData whose summary the subclass copies into interestsEditText.
     */
    public CandidateProfileViewModel viewModel;
    /**
     * Kotlin no-argument callbacks; the subclass reads them at click time, so they can be changed
     * without rebinding.
     */
    public Function0 onPrimaryClick;
    public Function0 onSecondaryClick;

    /**
     * Stores each view reference as passed; localFieldCount is the number of observable slots the
     * subclass uses.
     */
    public FragmentProfileInterestEditBinding(Object bindingComponent, View root, int localFieldCount,
                                              Button primaryButton, ImageView closeImageView,
                                              ConstraintLayout rootLayout, EditText interestsEditText,
                                              OlxTextInputLayout inputLayout, LinearLayout linearLayout,
                                              Button secondaryButton, TextView subtitleTextView,
                                              TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.closeImageView = closeImageView;
        this.rootLayout = rootLayout;
        this.interestsEditText = interestsEditText;
        this.inputLayout = inputLayout;
        this.linearLayout = linearLayout;
        this.secondaryButton = secondaryButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Implementations must record the change and request a rebind so the edit text is refilled.
     */
    public abstract void setViewModel(CandidateProfileViewModel viewModel);

    public abstract void setOnPrimaryClick(Function0 listener);

    public abstract void setOnSecondaryClick(Function0 listener);

    /**
     * Inflates with the default binding component, so adapters resolve from the default component.
     */
    public static FragmentProfileInterestEditBinding inflateView(LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout and casts it; the cast holds only if that layout's generated binding
     * extends this type.
     */
    public static FragmentProfileInterestEditBinding inflateWithComponent(LayoutInflater inflater,
                                                                          ViewGroup root,
                                                                          boolean attachToRoot,
                                                                          Object component) {
        return (FragmentProfileInterestEditBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.fragment_profile_interest_edit, root, attachToRoot, component);
    }
}
