/*
 * Concrete binding for the old rating summary view: it maps three views from the layout, applies
 * visibility and the shutdown text on each rebind, and forwards root taps to onItemClick. Each
 * setter stores its variable and marks the whole binding dirty, so any change re-runs every
 * binding in executeBindings. dirtyFlags is read and written under the object's lock.
 */
package ratings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sunset.SunsetData;

import kotlin.jvm.functions.Function0;

/**
 * Binds the old rating's summary view: shown when visible, the shutdown info's text, and a tap on the view runs
 * onItemClick.
 */
public class RatingViewBindingImpl extends RatingViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the info icon is found by id, at slot 2; the root and the shutdown text take slots
        // 0 and 1 through their binding tags.
        sViewsWithIds.put(com.fixeads.olxportugal.R.id.imgInfoBoxIcon, 2);
    }
    public final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so a new binding starts with everything pending; the constructor's
     * invalidateAll then narrows it to the single bit in use.
     */
    public long dirtyFlags = -1L;

    public RatingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RatingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared once mapping is done, since they only served to locate the views.
        this.rootLayout.setTag(null);
        this.shutdownInfo.setTag(null);
        setRootTag(root);
        // onItemClick is read at tap time, so a callback set later is used without re-registering,
        // and a null callback makes the tap do nothing.
        this.rootLayout.setOnClickListener(v -> {
            Function0 onItemClick = this.onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit stands for all variables, so any setter forces a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the variables are set only through the typed setters.
        return false;
    }

    @Override
    public void setOnActionClick(Function0 onActionClick) {
        this.onActionClick = onActionClick;
        invalidateAll();
    }

    @Override
    public void setOnItemClick(Function0 onItemClick) {
        this.onItemClick = onItemClick;
        invalidateAll();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        invalidateAll();
    }

    @Override
    public void setRatingInfo(SunsetData ratingInfo) {
        this.ratingInfo = ratingInfo;
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the variables are read, so a setter that runs during
            // binding marks the binding dirty again.
            dirtyFlags = 0;
        }
        SunsetData ratingInfo = this.ratingInfo;
        // Boolean.TRUE.equals treats null like false; for example, a null visible gives GONE.
        this.rootLayout.setVisibility(Boolean.TRUE.equals(this.visible) ? View.VISIBLE : View.GONE);
        // A null ratingInfo sets null, which clears the text.
        TextViewBindingAdapter.setText(this.shutdownInfo, ratingInfo != null ? ratingInfo.getText() : null);
    }
}
