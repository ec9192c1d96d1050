/*
 * Concrete binding for the tips card: it locates the card, image and title by slot, registers
 * itself on the root and schedules a first bind. The model is only stored and no view reads it, so
 * executeBindings has nothing to apply and just clears the pending bits.
 */
package candidateprofile.binding;

import android.view.View;

public class PreferencesTipsBindingImpl extends PreferencesTipsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The image and title are found by id into slots 1 and 2,
        // and the root card fills slot 0 of the three.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.tipsImageView, 1);
        sViewsWithIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.cpPreferencesHintTitleTextView, 2);
    }
    public long mDirtyFlags = -1L;

    public PreferencesTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PreferencesTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.tipsCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit. No other method here sets bits, so hasPendingBindings
                // stays true only until the next executeBindings.
                mDirtyFlags = 4L;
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
    public void setModel(com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel Model) {
        this.mModel = Model;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the model id; any other id returns false, telling the caller this binding
        // has no such variable.
        if (com.syletia.jobs.candidateprofile.impl.BindingIds.model != variableId) return false;
        setModel((com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
