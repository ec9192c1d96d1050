/*
 * Declares the views of the completed-profile dialog, plus a preferences view model and three
 * click actions as bound variables. The setters are abstract and left to subclasses. The getters
 * return the m-prefixed fields, which nothing in this class writes. The inflate overloads build
 * the binding from LayoutIds.dialog_completed_profile without a parent view.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import kotlin.jvm.functions.Function0;

public abstract class DialogCompletedProfileBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final TextView titleView;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final ConstraintLayout rootLayout;

    public final View dividerView;

    public final TextView subtitleView;

    /**
     * Null until subclass code assigns it; getPreferencesViewModel returns the field as it stands.
     */
    public PreferencesViewModel mPreferencesViewModel;

    /**
     * Raw Function0 values for the complete, later and close actions; each stays null until
     * assigned.
     */
    public Function0 mOnCompleteClick;
    public Function0 mOnLaterClick;
    public Function0 mOnCloseClick;

    /**
     * Each view argument is stored by position in the final field of the same name. Several
     * arguments share a type, so swapping two TextView or ImageView arguments still compiles but
     * binds the wrong view.
     */
    public DialogCompletedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button primaryButton,
                                         TextView titleView,
                                         ImageView iconOne,
                                         ImageView iconTwo,
                                         ImageView iconThree,
                                         ImageView iconFour,
                                         TextView labelOne,
                                         TextView labelTwo,
                                         TextView labelThree,
                                         ConstraintLayout rootLayout,
                                         View dividerView,
                                         TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
    }

    /**
     * Abstract setter for the preferences view model; this class defines no way to store the
     * value.
     */
    public abstract void setPreferencesViewModel(PreferencesViewModel preferencesViewModel);

    /**
     * Abstract setters for the three actions; the matching getters below read only the fields.
     */
    public abstract void setOnCompleteClick(Function0 onCompleteClick);
    public abstract void setOnLaterClick(Function0 onLaterClick);
    public abstract void setOnCloseClick(Function0 onCloseClick);

    public PreferencesViewModel getPreferencesViewModel() {
        return mPreferencesViewModel;
    }

    public Function0 getOnCompleteClick() {
        return mOnCompleteClick;
    }

    public Function0 getOnLaterClick() {
        return mOnLaterClick;
    }

    public Function0 getOnCloseClick() {
        return mOnCloseClick;
    }

    /**
     * Convenience overload that delegates with a null binding component.
     */
    public static DialogCompletedProfileBinding inflate(final LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static DialogCompletedProfileBinding inflate(final LayoutInflater inflater,
                                                        final Object bindingComponent) {
        // Because the parent is null and attachToRoot is false, the root is not added to any view
        // group and the layout params declared on it in XML are not applied. The caller must
        // attach the root view itself.
        return (DialogCompletedProfileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_completed_profile,
                null, false, bindingComponent);
    }

}
