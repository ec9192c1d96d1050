/*
 * Binds a layout that holds a card and one label but declares no variables, so its update cycle
 * only tracks and clears a pending-rebind flag. The constructor maps the views, clears the card's
 * tag and queues the first pass through invalidateAll.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.ViewIds;

public class AppComponent extends CardBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // The label is found by its id rather than a binding tag, so it goes into slot 1 of the
        // mapped view array; the card root takes slot 0.
        sViewsWithIds.put(ViewIds.notAvaliableLabel, 1);
    }

    public AppComponent(DataBindingComponent bindingComponents, View root) {
        // Two slots hold the card and the label.
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 2, sIncludes, sViewsWithIds));
    }

    public AppComponent(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        super(bindingComponents, root, 0, ((CardView) bindings[0])

                , (TextView) bindings[1]);

        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (value 2) marks the initial binding. Assigning it replaces the -1 the field
            // starts with, rather than adding to it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound, only the pending flags are cleared
        synchronized(this) {
            // With the flags cleared, hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }


}
