/*
 * Binds a layout that has no variables. The constructor maps three views, keeps the root as
 * attachmentFilesContainer and hands a LinearLayout and a TextView to the base binding.
 * invalidateAll marks one dirty bit and requests a rebind. executeBindings then only clears the
 * flags, because setVariable accepts no id and onFieldChange watches nothing.
 */
package candidateprofile.binding;

import android.view.View;

public class AttachmentFilesBinding extends AttachmentFilesBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two id'd views land in slots 1 and 2 of the mapped array; slot 0 is the root
        // container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.attachmentFilesContainer, 1);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.filenameTextView, 2);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout attachmentFilesContainer;
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    public AttachmentFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AttachmentFilesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is ever registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.attachmentFilesContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.attachmentFilesContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings reports false once it
            // has run.
            this.dirtyFlags = 0;
        }
    }
}
