/*
 * Binds one row of an "other skill" list: it shows a skill name and wires an edit icon and a
 * remove icon to callbacks. The row observes no LiveData, so changes arrive only through the three
 * setters. Each setter ORs a bit into mDirtyFlags (1 name, 2 remove callback, 4 text callback)
 * before requesting a rebind, and bit 8 marks a full rebind. executeBindings applies the name on
 * bit 1 or 8 and attaches the listeners only on bit 8.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickCallback;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class OtherSkillBinding extends OtherSkillEditBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardOtherSkill, 4);
    }

    public final View.OnClickListener mEditListener;

    public final View.OnClickListener mRemoveListener;

    /**
     * Root ConstraintLayout taken from slot 0 and untagged in the constructor.
     */
    public final ConstraintLayout mRootLayout;
    public long mDirtyFlags;

    public OtherSkillBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: 0–3 hold the tagged views and 4 holds the card from sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public OtherSkillBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 declares no observable slots, which is why onFieldChange always returns false.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (CardView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        this.nameText.setTag((Object) null);
        this.editIcon.setTag((Object) null);
        this.removeIcon.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        setRootTag(view);
        this.mRemoveListener = new ClickCallback((ClickCallback.Listener)this, 2);
        this.mEditListener = new ClickCallback((ClickCallback.Listener)this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void onClick(int id, View view) {
        if(id != 1) {
            if(id == 2) {
                Function0 onRemoveClick = this.onRemoveClick;
                if(onRemoveClick != null) {
                    onRemoveClick.invoke();
                }

            }

            return;

        }
        String skillNameValue = this.skillName;
        Function1 onTextChanged = this.onTextChanged;
        if(onTextChanged != null) {
            onTextChanged.invoke(skillNameValue);
        }
    }

    @Override
    public void setOnRemoveClick(Function0 onRemoveClick) {
        super.onRemoveClick = onRemoveClick;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(BindingIds.onRemoveClick);
        super.requestRebind();
    }

    @Override
    public void setOnTextChanged(Function1 onTextChanged) {
        super.onTextChanged = onTextChanged;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(BindingIds.onTextChanged);
        super.requestRebind();
    }

    @Override
    public void setSkillName(String skillName) {
        super.skillName = skillName;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(BindingIds.skillName);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.skillName == variableId) setSkillName((String) variable);
        else if (BindingIds.onRemoveClick == variableId) setOnRemoveClick((Function0) variable);
        else if (BindingIds.onTextChanged == variableId) setOnTextChanged((Function1) variable);
        else return false;
        return true;
    }

    @Override
    public void executeBindings() {
        String inputText;
        long dirtyFlagSnapshot;

        synchronized (this) {
            dirtyFlagSnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        inputText = this.skillName;
        // Mask 9 is the name bit plus the full-rebind bit; a null name is passed to
        // BindingAdapters.setText unchanged.
        if ((dirtyFlagSnapshot & 9L) != 0) {
            BindingAdapters.setText(nameText, inputText);
        }

        // The listeners depend on no variable, so they are set only on a full rebind.
        if ((dirtyFlagSnapshot & 8L) != 0) {
            this.editIcon.setOnClickListener(this.mEditListener);
            removeIcon.setOnClickListener(this.mRemoveListener);
        }
    }
}
