/*
 * Binds a static header made of a logo image and a text view with no variables. Its views are
 * found through viewIdMap and never updated, so executeBindings only clears the pending flag.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderBinding extends IconTextBaseBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    // Landroid/util/SparseIntArray;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES = null;
        viewIdMap = new SparseIntArray();
        // The two id-only views go to slots 1 and 2 of a three-slot array whose slot 0 is the root
        // layout.
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.olxLogoImageVIew, 1);
        viewIdMap.put(com.syletia.jobs.candidateprofile.impl.ViewIds.textView, 2);
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    // J
    public long dirtyFlags = -1L;

    public HeaderBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, viewIdMap));
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit; it keeps hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
