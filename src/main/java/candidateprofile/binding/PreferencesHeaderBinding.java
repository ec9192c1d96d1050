/*
 * Binds a fixed tips header (two text views, two cards and an image) to no variables. mapBindings
 * fills five slots, slot 0 from the tagged tips card and slots 1 to 4 through viewIds, and the
 * constructor hands them to PreferencesTipsBinding2. After that only a dirty flag changes:
 * invalidateAll raises it to 0x2 and executeBindings clears it.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class PreferencesHeaderBinding extends PreferencesTipsBinding2 {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public PreferencesHeaderBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, includedLayouts, viewIds));
    }

    public PreferencesHeaderBinding(
            DataBindingComponent component, View root, Object[] bindings
    ) {
        // The slots decide the fields. The view with id candidateProfilePreferencesTitle (slot 1)
        // is passed as descriptionView, and candidateProfilePreferencesDescription (slot 4) is
        // passed as titleView.
        super(component, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[1],
                (CardView) bindings[2],
                (CardView) bindings[0],
                (ImageView) bindings[3]);
        this.tipsCard.setTag(null);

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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is declined and no rebind is requested.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


    static {
        // Filled at class load, before any constructor calls mapBindings.
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.candidateProfilePreferencesTitle, 1);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.cardNotification, 2);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.tipsImageView, 3);
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.candidateProfilePreferencesDescription, 4);
    }
}
