/*
 * Concrete data binding for the no-results card: it shows how many results exist within a distance
 * and runs a retry action when the card is tapped. mapBindings first fills a four-slot view array
 * (0 card, 1 relaxation text, 2 icon, 3 details), and the constructor then marks the whole binding
 * dirty. executeBindings later takes and clears the dirty bits under the object's lock and applies
 * only the parts those bits select. It reads mNoResultDistance and mRetryAction straight from
 * their fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.TextBindingAdapter;
import callbacks.BindingClickListener;
import callbacks.BindingClickListener.ClickHandler;
import resources.ResourceIds;
import resources.ResourceStrings;

import com.norravia.listing.AdsTotal;

import kotlin.jvm.functions.Function0;

public class FilterRelaxationBinding extends NoResultsBinding implements ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final CardView cardView;
    @NonNull
    public final View.OnClickListener detailsClickListener;
    /**
     * Dirty bits guarded by this; the value starts with every bit set, and bit 4 means a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array.
        sViewsWithIds.put(android.R.id.icon, 2);
        sViewsWithIds.put(ResourceIds.details, 3);
    }

    public FilterRelaxationBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public FilterRelaxationBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 0, (TextView) bindings[1], (TextView) bindings
                [3], (ImageView) bindings[2]);
        // Clears the tag that mapBindings used to locate this view.
        this.relaxationText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        this.detailsClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the variables are set through their fields.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read at click time, so a retry action assigned after binding is used without a rebind;
        // with no action set, the click is ignored.
        Function0 function0 = mRetryAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copy and reset under the lock, so a change made while bindings run sets fresh bits
            // for the next pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AdsTotal.NoResultDistance distance = this.mNoResultDistance;
        // Mask 6 is bit 2 plus the full-rebind bit 4, so the text is rebuilt on every full rebind.
        long distanceFlags = flags & 6;
        String text;
        if (distanceFlags != 0) {
            int totalCount;
            int distValue;
            if (distance != null) {
                totalCount = distance.getTotalCount();
                distValue = distance.getDistValue();
            } else {
                // A null distance is formatted as a total of zero and a distance of zero.
                totalCount = 0;
                distValue = 0;
            }
            // Arguments fill the format placeholders in order: a total of 12 and a distance of 5
            // go in as the first and second arguments.
            text = this.relaxationText.getResources().getString(ResourceStrings.filters_relaxation_line_one, totalCount, distValue);
        } else {
            text = null;
        }
        if (distanceFlags != 0) {
            TextBindingAdapter.setText(this.relaxationText, text);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((flags & 4) != 0) {
            this.cardView.setOnClickListener(this.detailsClickListener);
        }
    }
}
