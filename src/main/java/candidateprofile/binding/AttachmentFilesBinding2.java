/*
 * Binds one attachment row: the attachment's file name goes into titleTextView, and removeButton
 * is visible only while the attachment is not sent. A click on removeButton runs the current
 * onRemoveClick callback. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits touch. Clicks reach onClick through a ClickCallback.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public class AttachmentFilesBinding2 extends ApplyFormAttachmentItemBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by view id rather than by a binding tag, and lands in slot 3 of
        // the four-slot bindings array that the second constructor reads.
        sViewsWithIds.put(ViewIds.attachmentFilesContainer, 3);
    }

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener clickListener;

    public AttachmentFilesBinding2(DataBindingComponent bindingComponents, View root) {
        // mapBindings fills four slots from root; the second constructor casts them by index, so
        // each slot must hold the view type its cast expects.
        this(bindingComponents, root, ViewDataBinding.mapBindings(bindingComponents, root, 4, sIncludes, sViewsWithIds));
    }

    public AttachmentFilesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange has no slot to handle and
        // returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[1], (Button) bindings[2]);

        this.titleTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // setTag(null) clears the binding tags left on the bound views once they have been mapped.
        this.rootLayout.setTag(null);

        this.removeButton.setTag(null);

        setRootTag(root);

        // Source id 1 comes back to onClick, which ignores it, because removeButton is the only
        // view given this listener.
        clickListener = new ClickCallback(this, 1);

        this.invalidateAll();
    }


    /**
     * Bits: 0x1 onRemoveClick, 0x2 attachment, 0x4 full rebind. The field starts at -1 (all bits)
     * until invalidateAll in the constructor replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits collapse into 0x4, which still passes
            // both the 0x6 and 0x4 checks in executeBindings and refreshes every view.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The callback is read at click time, so setOnRemoveClick needs no view update and its 0x1
        // bit is never tested in executeBindings; a null callback makes the click do nothing.
        kotlin.jvm.functions.Function0<Unit> cb = mOnRemoveClick;

        if (cb != null) {
            cb.invoke();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.attachment == variableId) {
            setAttachment((JobsAttachment) variable);
        } else if (BindingIds.onRemoveClick == variableId) {
            setOnRemoveClick((kotlin.jvm.functions.Function0<Unit>) variable);
        } else {
            // False tells the caller that this layout has no such variable; the value is ignored.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachment(JobsAttachment attachment) {
        this.mAttachment = attachment;

        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes the title and the
            // remove button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.attachment);
        super.requestRebind();
    }

    @Override
    public void setOnRemoveClick(kotlin.jvm.functions.Function0<Unit> onRemoveClick) {
        this.mOnRemoveClick = onRemoveClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onRemoveClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        JobsAttachment attachment = mAttachment;

        boolean attachmentIsNotSent = false;
        String attachmentFileName = null;
        // 0x6 covers a new attachment (0x2) or a full rebind (0x4). Example: after setAttachment
        // alone dirtyFlags is 0x2, so the title and visibility update but the click listener is
        // not set again.
        boolean attachmentFlag = (dirtyFlags & 0x6L) != 0;

        // With a null attachment the defaults stay: the title text is set to null and setVisible
        // receives false for removeButton.
        if (attachmentFlag && (attachment != null)) {
            attachmentIsNotSent = attachment.isNotSent();

            attachmentFileName = attachment.getFileName();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(titleTextView, attachmentFileName);

            VisibilityBindingAdapters.setVisible(removeButton, attachmentIsNotSent);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Needed only on a full rebind, because the listener object never changes after
            // construction.
            this.removeButton.setOnClickListener(clickListener);
        }
    }
}
