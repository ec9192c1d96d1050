/*
 * Binds a card whose single text view shows a contract type string. setContractType stores the
 * value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. On either bit,
 * executeBindings hands the current string to setContractTypeText, which decides the displayed
 * text.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class MaterialCardTextBinding extends ContractTypeItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;

    /**
     * The bits are 0x1 for a changed contractType and 0x2 for a full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public MaterialCardTextBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the card at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    public MaterialCardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[0],
                (TextView) bindings[1]);
        this.card.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {}
        return false;
    }

    @Override
    public void setContractType(String ContractType) {
        this.contractType = ContractType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.contractType);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than contractType returns false without touching state. A non-String value
        // fails at the cast.
        if (BindingIds.contractType != variableId) return false;
        setContractType((String) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        // values
        long dirtyFlags = 0;

        // dereference synchronized block
        synchronized (this) {
            // Copying and clearing under the lock means a setContractType call made during binding
            // keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        } // close synchronized block

        // variables
        String contractType = this.contractType;

        // 0x3 covers both a new value and a full rebind. A null contractType is passed on
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            CandidateProfileBindingsKt.setContractTypeText(this.nameView, contractType);
        }
    }

}
