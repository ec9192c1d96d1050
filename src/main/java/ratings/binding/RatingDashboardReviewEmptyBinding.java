/*
 * Declares the typed handle for the empty review list layout: one text view, the ReviewEmpty state
 * and static inflate entry points. The subclass turns the state's selected filter into the message
 * text.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

public abstract class RatingDashboardReviewEmptyBinding extends ViewDataBinding {

    /**
     * Assigning state directly bypasses setState and marks nothing dirty.
     */
    public RatingDashboardItem.ReviewEmpty state;
    public final TextView emptyText;

    public RatingDashboardReviewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static RatingDashboardReviewEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on the empty review layout id producing a subclass of this type.
     */
    public static RatingDashboardReviewEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RatingDashboardReviewEmptyBinding) ViewDataBinding.inflateInternal(inflater, Layouts.view_rating_dashboard_review_empty, root, attachToRoot, bindingComponent);
    }

    public abstract void setState(RatingDashboardItem.ReviewEmpty state);

}
