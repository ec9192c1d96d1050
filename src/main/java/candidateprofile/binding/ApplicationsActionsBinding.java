/*
 * Binds a layout with a confirm button, a cancel button and an icon to two Kotlin click lambdas
 * held in the parent class. The constructor takes the seven views from the bindings array, wraps
 * three ClickCallback listeners and calls invalidateAll, whose full-rebind bit makes
 * executeBindings attach those listeners. A later click reaches onClick with the callback id, and
 * onClick reads the current lambda field at that moment, so replacing a lambda never requires the
 * listeners to be attached again. dirtyFlags is the shared pending-work mask: setters set bits in
 * it under the object lock, and executeBindings takes and clears it.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.ClickCallback;

public class ApplicationsActionsBinding extends ApplicationsListCancelBinding
        implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps views with no binding expression to their slots in the bindings array (4 to 6), so
     * mapBindings can find them by view id. Slots 0 to 3 are found by their tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.badgeImageView, 4);
        VIEW_IDS.put(ViewIds.titleTextView, 5);
        VIEW_IDS.put(ViewIds.subtitleTextView, 6);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs. The bits are 0x1 for a changed onCancelClick, 0x4 for a changed
     * onConfirmClick and 0x8 for a full rebind.
     */
    public long dirtyFlags = -1L;
    // OnClickListener
    public final View.OnClickListener onSecondaryClickListener;
    public final View.OnClickListener onPrimaryClickListener;
    public final View.OnClickListener onTertiaryClickListener;

    public ApplicationsActionsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, one slot for each view index from 0 to 6 that the
        // other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public ApplicationsActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (Button) bindings[2],
                (Button) bindings[3],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        // The layout tags used to locate these views are cleared once the views are held in
        // fields.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.iconView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // These numbers are the ids that onClick switches on. Ids 1 and 3 both call onCancelClick
        // and id 2 calls onConfirmClick. executeBindings puts id 2 on confirmButton, id 3 on
        // cancelButton and id 1 on iconView.
        this.onSecondaryClickListener = new ClickCallback(this, 3);
        this.onPrimaryClickListener = new ClickCallback(this, 1);
        this.onTertiaryClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the mask under the same lock that the setters and executeBindings use, so a
            // bit set on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x8 is the only bit executeBindings acts on and a
            // full rebind covers any partial bits.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int _inverse_binding_id, View callbackArg_0) {
        Unit onCancelClickResult;
        Unit onConfirmClickResult;

        switch (_inverse_binding_id) {
            case 1: {
                Function0 onCancelClick = this.onCancelClick;
                // onCancelClick != null
                if (onCancelClick != null) {
                    // onCancelClick.invoke()
                    onCancelClickResult = (Unit) onCancelClick.invoke();
                }
                break;
            }
            case 2: {
                Function0 onConfirmClick = this.onConfirmClick;
                // onConfirmClick != null
                if (onConfirmClick != null) {
                    // onConfirmClick.invoke()
                    onConfirmClickResult = (Unit) onConfirmClick.invoke();
                }
                break;
            }
            // Case 3 behaves like case 1, so both cancelButton and iconView end in onCancelClick.
            case 3: {
                Function0 onCancelClick = this.onCancelClick;
                // onCancelClick != null
                if (onCancelClick != null) {
                    // onCancelClick.invoke()
                    onCancelClickResult = (Unit) onCancelClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each recognised id goes to its typed setter and returns true. An unknown id returns
        // false, so the caller can treat the variable as not belonging to this layout. A value of
        // the wrong type throws ClassCastException at the cast.
        if (BindingIds.onCancelClick == variableId) setOnCancelClick((Function0) variable);
        else if (BindingIds.onConfirmClick == variableId) setOnConfirmClick((Function0) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((ApplicationsListViewModel) variable);
        else return false;
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {}
        return false;
    }

    @Override
    public void setOnCancelClick(Function0 OnCancelClick) {
        this.onCancelClick = OnCancelClick;
        synchronized (this) {
            // Marks the change so that hasPendingBindings reports true. executeBindings has
            // nothing to redo for this bit, since onClick reads the field directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onCancelClick);
        super.requestRebind();
    }

    @Override
    public void setOnConfirmClick(Function0 OnConfirmClick) {
        this.onConfirmClick = OnConfirmClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onConfirmClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApplicationsListViewModel viewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        // values
        long dirtyFlags = 0;

        // dereference synchronized block
        synchronized (this) {
            // Copies and clears the mask in one locked step. A setter that runs during binding
            // therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        } // close synchronized block

        // Listeners are attached only when the full-rebind bit is set, which happens through
        // invalidateAll, as in the constructor. The lambda bits 0x1 and 0x4 do not touch the
        // views.
        if ((dirtyFlags & 0x8L) != 0) {
            // view callbacks
            this.confirmButton.setOnClickListener(this.onTertiaryClickListener);
            this.cancelButton.setOnClickListener(this.onSecondaryClickListener);
            this.iconView.setOnClickListener(this.onPrimaryClickListener);
        }
    }

}
