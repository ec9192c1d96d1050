/*
 * Holds the views of the profile disclaimer card and the candidate profile view model bound to
 * them. A subclass implements setViewModel and the binding logic. The static inflate overloads
 * build an instance from the layout id through the data binding library.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class CardProfileDisclaimerBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final CardView cardView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ConstraintLayout rootLayout;

    /**
     * Nothing in this class reads or writes this field, so its value comes from subclass code; it
     * is null until then.
     */
    public CandidateProfileViewModel mViewModel;

    public CardProfileDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView iconView, CardView cardView, TextView titleView, TextView subtitleView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);

    /**
     * Convenience overload that delegates with a null binding component.
     */
    public static CardProfileDisclaimerBinding inflate(final LayoutInflater inflater,
                                                       final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CardProfileDisclaimerBinding inflate(final LayoutInflater inflater,
                                                       final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        // inflateInternal inflates LayoutIds.card_profile_disclaimer under root and returns the
        // binding made for it. The cast succeeds only if that binding is an instance of this type.
        return (CardProfileDisclaimerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.card_profile_disclaimer,
                root, attachToRoot, bindingComponent);
    }

}
