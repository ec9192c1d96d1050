/*
 * Declares the typed handle for the rating dashboard header detail layout: ten final view
 * references, a header state, three click callbacks and static inflate entry points. A concrete
 * subclass implements the setters. It maps the state into chip check states, paddings and a
 * background tint, and routes clicks on the container and the two filter chips to the callbacks.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

import kotlin.jvm.functions.Function0;

public abstract class RatingDashboardHeaderDetailBinding extends ViewDataBinding {

    /**
     * State and callbacks are plain public fields. Assigning them directly instead of through the
     * setters marks nothing dirty, so the views are not refreshed.
     */
    public RatingDashboardItem.RatingHeader state;
    public Function0 onHeaderClick;
    public Function0 onPositiveFilterClick;
    public Function0 onNegativeFilterClick;
    /**
     * Final references assigned once in the constructor from views the subclass has already
     * located.
     */
    public final View divider;
    public final View divider1;
    public final TextView feedbackTitle;
    public final ChipGroup filterGroup;
    public final TextView filterTitle;
    public final TextView subtitleText;
    public final ConstraintLayout containerLayout;
    public final Chip negativeChip;
    public final Chip positiveChip;
    public final TextView visibilityText;

    /**
     * Parameters arrive in a fixed order that the subclass mirrors when casting its mapped views.
     * Adding a view means changing both lists together.
     */
    public RatingDashboardHeaderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , View divider1
        , TextView feedbackTitle
        , ChipGroup filterGroup
        , TextView filterTitle
        , TextView subtitleText
        , ConstraintLayout containerLayout
        , Chip negativeChip
        , Chip positiveChip
        , TextView visibilityText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.divider1 = divider1;
        this.feedbackTitle = feedbackTitle;
        this.filterGroup = filterGroup;
        this.filterTitle = filterTitle;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.negativeChip = negativeChip;
        this.positiveChip = positiveChip;
        this.visibilityText = visibilityText;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static RatingDashboardHeaderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on the header detail layout id producing a subclass of this type.
     */
    public static RatingDashboardHeaderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RatingDashboardHeaderDetailBinding) ViewDataBinding.inflateInternal(inflater, Layouts.view_rating_dashboard_header_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the value and schedule a rebind. The callbacks are read when a click
     * happens.
     */
    public abstract void setState(RatingDashboardItem.RatingHeader state);

    public abstract void setOnHeaderClick(Function0 onHeaderClick);

    public abstract void setOnNegativeFilterClick(Function0 onNegativeFilterClick);

    public abstract void setOnPositiveFilterClick(Function0 onPositiveFilterClick);

}
