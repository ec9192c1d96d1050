/*
 * Binds one checkable list row (a flag icon plus name and level texts) from three variables: a
 * Boolean selection, a language item and a remove callback. Each setter stores its value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the object's lock and updates only the views whose inputs changed. The selection drives the
 * icon's visibility, the item feeds both texts, and a click on the icon runs the remove callback,
 * which onClick reads at click time.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.ClickCallback;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.callback.VisibilityBindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;
import profile.ProfilePageFragment;

public class CheckableItemBinding extends LanguageItemBinding implements ClickCallback.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views that are looked
     * up by id alone.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    // Landroid/util/SparseIntArray;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES = null;
        viewIdMap = null;
    }
    // Landroid/view/View$OnClickListener;
    @androidx.annotation.NonNull
    public final android.view.View.OnClickListener toggleClickListener;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    // J
    public long dirtyFlags = -1L;

    public CheckableItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // The 4 is the size of the array mapBindings fills: slot 0 is the root layout and slots 1
        // to 3 are the icon and the two texts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, viewIdMap));
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.flagIcon.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Id 1 comes back to onClick as sourceId; since this is the only callback, onClick never
        // checks it.
        toggleClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 (0x10) is the full-rebind bit; the other bits are 0x1 for the remove callback,
            // 0x2 for the selection and 0x4 for the language. Assigning rather than OR-ing loses
            // nothing, because 0x10 is in every mask that executeBindings tests.
            dirtyFlags = 16L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setter that runs during the view
        // updates leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        ProfilePageFragment.ActionItem language = this.language;

        // 0x12 means selection or full rebind, and 0x14 means language or full rebind. Example:
        // after setLanguage alone dirtyFlags is 0x4, so only the two texts are rebound and the
        // icon's visibility is left as it was.
        long dirtyFlagsDataBindingMutableLiveDataForBoolean20 = dirtyFlags & 0x12L;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        long dirtyFlagsDataBindingMutableLiveDataForBoolean21 = dirtyFlags & 0x14L;
        // safeUnbox turns a null selection into false before it reaches the visibility adapter.
        if (dirtyFlagsDataBindingMutableLiveDataForBoolean20 != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
        }

        if (dirtyFlagsDataBindingMutableLiveDataForBoolean20 != 0) {
            VisibilityBindingAdapters.setVisibility(this.flagIcon, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        if (dirtyFlagsDataBindingMutableLiveDataForBoolean21 != 0) {
            CandidateProfileBindingsKt.setLanguageName(this.nameText, language);
            CandidateProfileBindingsKt.setLanguageProficiency(this.levelText, language);
        }
        // The listener is attached only on a full rebind. The callback it reaches is read at click
        // time, which is why bit 0x1 from setOnRemoveClick appears in no mask.
        if ((dirtyFlags & 0x10L) != 0) {
            this.flagIcon.setOnClickListener(toggleClickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // OnRemoveClick
        Function0 OnRemoveClick = onRemoveClick;
        // onRemoveClick != null
        boolean onRemoveClickJavaLangObjectNull = false;
        // onRemoveClick.invoke()
        Unit onRemoveClickInvoke = null;

        onRemoveClickJavaLangObjectNull = (OnRemoveClick) != (null);
        // With no callback set, a click does nothing.
        if (onRemoveClickJavaLangObjectNull) {
            onRemoveClickInvoke = (Unit) OnRemoveClick.invoke();
        }
    }

    @Override
    public void setSelected(@androidx.annotation.Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setLanguage(@androidx.annotation.Nullable ProfilePageFragment.ActionItem Language) {
        this.language = Language;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.language);
        super.requestRebind();
    }

    @Override
    public void setOnRemoveClick(@androidx.annotation.Nullable Function0 OnRemoveClick) {
        this.onRemoveClick = OnRemoveClick;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onRemoveClick);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false and changes nothing; a known id casts the value to that
        // variable's type before calling its setter.
        if (BindingIds.selected == variableId) setSelected((Boolean) variable);
        else if (BindingIds.language == variableId) setLanguage((ProfilePageFragment.ActionItem) variable);
        else if (BindingIds.onRemoveClick == variableId) setOnRemoveClick((Function0) variable);
        else return false;
        return true;
    }
}
