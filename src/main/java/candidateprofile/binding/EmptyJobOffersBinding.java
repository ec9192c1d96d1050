/*
 * Binds a fixed empty-state layout with an image, a title, a subtitle and a button leading to job
 * offers; none of it depends on variables. mapBindings fills a five-slot array, slot 0 from the
 * tagged root and slots 1 to 4 through the ids in viewIds, and the constructor hands those views
 * to EmptyStateBinding. After that only a dirty flag changes: invalidateAll raises it and
 * executeBindings clears it.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class EmptyJobOffersBinding extends EmptyStateBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to array slots. The static block fills it at class load, before any
     * constructor reads it through mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x1.
     */
    public long dirtyFlags = -1L;

    public EmptyJobOffersBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, includedLayouts, viewIds));
    }

    public EmptyJobOffersBinding(
            DataBindingComponent component, View root, Object[] bindings
    ) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the view has been captured in slot 0.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every change notification
        // is reported as not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    static {
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.attachmentImageView, 1);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.emptyTitleTextView, 2);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.emptySubtitleTextView, 3);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.goToJobOffersListButton, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here, so every id is declined and the flag stays as it is.
        return false;
    }
}
