/*
 * An abstract base for a card binding. It holds the views the layout exposes plus two bindable
 * variables, a retry callback and the view model, while subclasses implement the setters and the
 * bind cycle. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

public abstract class SkillsBinding extends ViewDataBinding {

    /**
     * Stored here but set only through the abstract setOnRetry, so each subclass decides whether a
     * change triggers a rebind.
     */
    public Function0 mOnRetry;

    public CandidateProfileViewModel mViewModel;

    public final CardView cardView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView actionView;

    public final TextView labelView;

    public final TextView hintView;

    public final TextView countView;

    public final ImageView badgeView;

    /**
     * Views arrive in the same order as the fields. _localFieldCount tells ViewDataBinding how
     * many observable slots the subclass uses.
     */
    public SkillsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ImageView iconView, TextView titleView, TextView subtitleView
            , TextView detailView, TextView actionView, TextView labelView
            , TextView hintView, TextView countView, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.countView = countView;
        this.badgeView = badgeView;
    }

    public abstract void setOnRetry(Function0 OnRetry);

    public abstract void setViewModel(CandidateProfileViewModel ViewModel);
}
