/*
 * Binds one skill string into the text view of a card. It observes nothing, with zero observable
 * slots, so its only inputs are setSkill, which sets bit 1 of dirtyFlags, and invalidateAll, which
 * sets bit 2. executeBindings writes the stored skill into skillText whenever either bit is set.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.BindingIds;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class JobTitleCardBinding extends ItemOtherSkillBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because both views are located through layout tags rather than by id.
     */
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public JobTitleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the card and index 1 is the skill text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public JobTitleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialCardView) bindings[0],
                (TextView) bindings[1]);
        this.card.setTag(null);
        this.skillText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable slots are ever registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.skill == variableId) {
            setSkill((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSkill(String Skill) {
        // mSkill is a superclass field, and it is the value that executeBindings reads.
        this.mSkill = Skill;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.skill);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text  = this.mSkill;
        // Mask 3 covers bits 1 and 2. Example: setSkill with a new string sets bit 1, 1 & 3 is
        // nonzero, and the next pass applies the text.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.skillText, text);
        }
    }

}
