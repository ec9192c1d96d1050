/*
 * Declares the typed handle for the review header layout, exposing only its title text view and
 * static inflate entry points; it has no bindable variables.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

public abstract class RatingDashboardReviewHeaderBinding extends ViewDataBinding {

    /**
     * Final reference set once in the constructor. No variable of this binding writes to it.
     */
    public final TextView titleText;

    public RatingDashboardReviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static RatingDashboardReviewHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on the review header layout id producing a subclass of this type.
     */
    public static RatingDashboardReviewHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RatingDashboardReviewHeaderBinding) ViewDataBinding.inflateInternal(inflater, Layouts.view_rating_dashboard_review_header, root, attachToRoot, bindingComponent);
    }

}
