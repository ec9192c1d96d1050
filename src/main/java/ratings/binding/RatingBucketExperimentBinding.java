/*
 * Declares the typed handle for the rating bucket layout: six final view references fixed at
 * construction, seven bindable variables and static inflate entry points that pass the layout to
 * the data binding runtime. The concrete subclass supplies the setters, which store a value and
 * schedule a rebind. Callers inflate, then set variables, and the subclass's executeBindings
 * writes those values into the views.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

import com.norravia.velrafen.ratings.Rating;

import sunset.SunsetData;

import kotlin.jvm.functions.Function0;

public abstract class RatingBucketExperimentBinding extends ViewDataBinding {

    /**
     * View references are final and assigned once by the constructor from views the subclass has
     * already located, so they stay valid for the binding's lifetime.
     */
    public final ImageView infoIcon;
    public final TextView titleText;
    public final Button actionButton;
    public final ImageView bucketIcon;
    public final ConstraintLayout container;
    public final TextView subtitleText;
    /**
     * Bindable variables hold the last value passed to the matching setter. They are public and
     * non-final, so assigning one directly skips the dirty marking a setter does, and no rebind
     * follows.
     */
    public Boolean active;
    public SunsetData ratingInfo;
    public Rating rating;
    public Boolean selected;
    public Boolean visible;
    public Function0 onItemClick;
    public Function0 onActionClick;

    /**
     * The subclass passes 0 as _localFieldCount because none of these variables is observed for
     * field changes.
     */
    public RatingBucketExperimentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView infoIcon
        , TextView titleText
        , Button actionButton
        , ImageView bucketIcon
        , ConstraintLayout container
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoIcon = infoIcon;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.bucketIcon = bucketIcon;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    /**
     * Forwards to the four-argument overload with a null component, so inflation uses no custom
     * binding component.
     */
    public static RatingBucketExperimentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on this layout id producing a subclass of this type.
     */
    public static RatingBucketExperimentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RatingBucketExperimentBinding) ViewDataBinding.inflateInternal(inflater, Layouts.view_rating_bucket_experiment, root, attachToRoot, bindingComponent);
    }

    /**
     * The concrete class implements each setter. Click callbacks given here are read when a click
     * arrives, not when binding runs.
     */
    public abstract void setOnActionClick(Function0 onActionClick);

    public abstract void setOnItemClick(Function0 onItemClick);

    public abstract void setRating(Rating rating);

    public abstract void setVisible(Boolean visible);

    public abstract void setActive(Boolean active);

    public abstract void setRatingInfo(SunsetData ratingInfo);

    public abstract void setSelected(Boolean selected);

}
