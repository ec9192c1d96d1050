/*
 * Concrete binding for the empty review layout. setState marks bit 0x1 and invalidateAll marks
 * 0x2. When either bit is set, executeBindings resolves the message from the selected filter's
 * empty text resource and writes it to emptyText. Both views come from the layout itself, with no
 * id lookups.
 */
package ratings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.rating.BR;

import com.norravia.velrafen.ratings.ui.ReviewFilter;
import com.norravia.velrafen.ratings.ui.data.RatingDashboardItem;

public class RatingDashboardReviewEmptyBindingImpl extends RatingDashboardReviewEmptyBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // runtime invalidation token
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;

    public RatingDashboardReviewEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root container and 1 is the empty text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public RatingDashboardReviewEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.emptyText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full rebind also sets the message.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.state is accepted; every other id returns false.
        if (variableId == BR.state) {
            setState((RatingDashboardItem.ReviewEmpty) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(RatingDashboardItem.ReviewEmpty State) {
        this.state = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        RatingDashboardItem.ReviewEmpty state = this.state;
        // 0x3 covers state and a full rebind.
        long stateDirty = dirtyFlags & 0x3L;
        ReviewFilter selectedFilter = null;
        String message = null;
        if (stateDirty != 0L) {
            // A null state, or a null selected filter, leaves the resource id at 0 before
            // getString.
            if (state != null) {
                selectedFilter = state.getSelectedFilter();
            }
            int messageRes = selectedFilter != null ? selectedFilter.getEmptyTextRes() : 0;
            message = getRoot().getContext().getString(messageRes);
        }

        if (stateDirty != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, message);
        }
    }
}
