/*
 * Binds a job list item: a card whose text view shows the title variable. setTitle, directly or
 * via setVariable, stores the title, sets bit 0 and requests a rebind. invalidateAll sets bit 1
 * for the first pass, and executeBindings writes the title when either bit is set.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.BindingIds;

public class ItemJobBinding extends JobItemBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, because both views are reached through binding tags in slots 0 and 1, as the mapped
     * array of 2 shows.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;


    public ItemJobBinding(DataBindingComponent bindingComponents, View root) {
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemJobBinding(DataBindingComponent bindingComponents, View root, Object[] bindings) {
        super(bindingComponents, root, 0, ((MaterialCardView) bindings[0])
        ,(TextView) bindings[1]);

        this.card.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the initial binding. It lies inside the 0x3 mask, so the first pass writes
            // the title even if setTitle was never called, in which case the title is null.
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
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable isn't part of this
        // layout.
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        // read title
        title = this.title;


        // Either bit 0 (title changed) or bit 1 (initial) triggers the write. For example, a
        // setTitle after the first pass leaves flags 0x1, and 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
        }
    }


}
