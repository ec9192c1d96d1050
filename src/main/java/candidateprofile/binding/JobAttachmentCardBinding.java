/*
 * Shows one attachment card: the attachment's file name goes to the name view, and the remove
 * button calls the stored onRemove function. setVariable stores either variable and marks its
 * dirty bit. executeBindings writes the name when the attachment changes and attaches the click
 * listener only on a full rebind. Because onClick reads onRemove at click time, replacing that
 * function needs no rebinding.
 */
package candidateprofile.binding;

import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment;

import adapters.BindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import callback.ClickCallback;

import kotlin.jvm.functions.Function0;

public class JobAttachmentCardBinding extends AttachmentItemBinding implements ClickCallback.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cvImageView has an id but no binding expression, so it only gets slot 3 of the 4-slot
        // array.
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.cvImageView, 3);
    }

    /**
     * Created once in the constructor with this binding as its listener and source id 1, and
     * reused on every full rebind.
     */
    public final android.view.View.OnClickListener cardClickListener;
    /**
     * Bit 0x1 marks onRemove, 0x2 the attachment and 0x4 a full rebind.
     */
    public long dirtyFlags = -1L;

    public JobAttachmentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public JobAttachmentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[0], (android.widget.ImageView) bindings[3], (android.widget.Button) bindings[2], (android.widget.TextView) bindings[1]);
        this.card.setTag(null);
        this.removeButton.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobsAttachment attachment = this.mAttachment;
        long attachmentFlags = dirtyFlags & 0x6L;
        // Mask 0x6 covers a new attachment or a full rebind. A null attachment yields a null name.
        java.lang.String attachmentFileName = attachmentFlags != 0 && attachment != null ? attachment.getFileName() : null;
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind (0x4), since the listener object never changes.
            this.removeButton.setOnClickListener(cardClickListener);
        }
        if (attachmentFlags != 0) {
            BindingAdapters.setText(this.nameView, attachmentFileName);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        long bit;
        // Each accepted variable sets its own bit before a rebind is requested. Unknown ids return
        // false with no change in state.
        if (BindingIds.attachment == variableId) { mAttachment = (JobsAttachment) variable; bit = 0x2L; }
        else if (BindingIds.onRemoveClick == variableId) { mOnRemove = (Function0) variable; bit = 0x1L; }
        else return false;
        synchronized (this) { dirtyFlags |= bit; }
        requestRebind();
        return true;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not consulted, because the only callback is the remove button's. A null
        // onRemove makes the click do nothing.
        Function0 onRemove = this.mOnRemove;
        if (onRemove != null) {
            onRemove.invoke();
        }
    }
}
