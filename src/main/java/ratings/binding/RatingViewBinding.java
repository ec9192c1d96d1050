/*
 * Abstract data-binding base for the old rating summary layout, view_rating. It exposes the info
 * icon and shutdown text views, together with the visible, ratingInfo and two click-callback
 * variables, which a concrete subclass stores and binds. inflate passes the default binding
 * component from DataBindingUtil.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.rating.Layouts;

import sunset.SunsetData;

import kotlin.jvm.functions.Function0;

/**
 * Base binding for the old rating's summary view (RatingSunsetViewRenderer.createRatingSummaryView): the info icon,
 * the shutdown info and the variables the renderer sets.
 */
public abstract class RatingViewBinding extends ViewDataBinding {

    public final ImageView imgInfoBoxIcon;
    public final TextView shutdownInfo;
    /**
     * A nullable Boolean; the implementation shows the view only for TRUE, so null and false both
     * hide it.
     */
    public Boolean visible;
    public SunsetData ratingInfo;
    /**
     * Raw no-argument Kotlin functions, so Kotlin lambdas can be passed straight in as callbacks.
     */
    public Function0 onItemClick;
    public Function0 onActionClick;

    public RatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgInfoBoxIcon
        , TextView shutdownInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgInfoBoxIcon = imgInfoBoxIcon;
        this.shutdownInfo = shutdownInfo;
    }

    public static RatingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RatingViewBinding) ViewDataBinding.inflateInternal(inflater, Layouts.view_rating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setOnActionClick(Function0 onActionClick);

    public abstract void setOnItemClick(Function0 onItemClick);

    public abstract void setVisible(Boolean visible);

    public abstract void setRatingInfo(SunsetData ratingInfo);
}
