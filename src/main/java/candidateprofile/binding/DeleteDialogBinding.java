/*
 * Binds a delete confirmation layout whose two buttons forward clicks to Kotlin actions set by the
 * caller. The constructor maps the layout's seven views and creates two ClickCallback listeners.
 * It then calls invalidateAll, so the first executeBindings attaches those listeners. The action
 * setters store a function and set a dirty bit. onClick reads the stored function at click time,
 * so a replaced action takes effect without reattaching any listener. Dirty state lives in
 * mDirtyFlags, and every access to it synchronizes on this.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeleteDialogBinding extends DeleteProfileBinding implements ClickCallback.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions, found by id and mapped to their slot in the array that
     * mapBindings returns; slots 0 to 2 are the tagged views that carry bindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.topView, 3);
        sViewsWithIds.put(ViewIds.deleteTitleTextView, 4);
        sViewsWithIds.put(ViewIds.deleteSubtitleTextView, 5);
        sViewsWithIds.put(ViewIds.groupDivider, 6);
    }

    public final View.OnClickListener mConfirmListener;
    public final View.OnClickListener mCancelListener;

    /**
     * Bit 1 marks the cancel action, bit 2 the delete action and bit 8 a full invalidation. The
     * initial -1 marks every bit until the constructor's invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1L;

    public DeleteDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array from the root's view tree, and the other
        // constructor casts those slots into the parent binding's fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public DeleteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        super(bindingComponent, root, 0, (TextView) component[2], (TextView) component[5], (TextView) component[4], (ConstraintLayout) component[0], (View) component[6], (Button) component[1], (View) component[3]);
        // Clears the binding tags that mapBindings used to find these three views.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        // The number given to each ClickCallback is the id that onClick switches on: 2 means
        // delete and 1 means cancel.
        this.mConfirmListener = new ClickCallback(this, 2);
        this.mCancelListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so afterwards only bit 8 is set, which is exactly the bit
            // executeBindings needs to attach the listeners.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during binding sets
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only a full invalidation attaches listeners. Bits 1 and 2 from the action setters fail
        // this test, which works because the listeners look up the actions at click time.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.titleText.setOnClickListener(this.mCancelListener);
            this.deleteButton.setOnClickListener(this.mConfirmListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Both cases share this local variable; when the stored action is null the click does
        // nothing.
        Function0<Unit> viewModelOnCancelAction;
        switch (viewId) {
            case 1:
                viewModelOnCancelAction = this.mOnCancelAction;
                if (viewModelOnCancelAction != null) {
                    viewModelOnCancelAction.invoke();
                    return;
                }
                break;
            case 2:

                viewModelOnCancelAction = this.mOnDeleteAction;
                if (viewModelOnCancelAction != null) {
                    viewModelOnCancelAction.invoke();
                    return;
                }
                break;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the two action variables, which tells the caller
        // that the value was not taken.
        if (BindingIds.onDeleteAction == variableId) {
            setOnDeleteAction((Function0) variable);
        } else if (BindingIds.onCancelAction == variableId) {
            setOnCancelAction((Function0) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnDeleteAction(Function0 OnDeleteAction) {
        this.mOnDeleteAction = OnDeleteAction;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.onDeleteAction);
        super.requestRebind();
    }

    @Override
    public void setOnCancelAction(Function0 OnCancelAction) {
        this.mOnCancelAction = OnCancelAction;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.onCancelAction);
        super.requestRebind();
    }
}
