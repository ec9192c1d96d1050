/*
 * Keeps the visibility of the light contact form's views in step with a ContactFormViewModel.
 * setModel or setVariable stores the model. The model's contact-enabled and chat-enabled
 * StateFlows are registered as observable local fields, and their emissions come back through
 * onFieldChange as dirty bits. executeBindings clears the accumulated bits atomically, rebuilds
 * only the values whose inputs changed and passes each boolean to VisibilityBindingAdapters. Bits:
 * 0x1 chat flow, 0x2 contact flow, 0x4 model set, 0x8 invalidate-all; 0x10 and 0x20 are derived
 * locally.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import app.callback.VisibilityBindingAdapters;

public class ContactFormLightBindingImpl extends ContactFormLightBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 5 to 8 belong to ID-only views found by resource ID; indices 0 to 4 come from
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(res.R.id.chatLoginWallViewStub, 5);
        sViewsWithIds.put(res.R.id.chatLimitWarning, 6);
        sViewsWithIds.put(res.R.id.btnChatAndPhone, 7);
        sViewsWithIds.put(res.R.id.contactBarrier, 8);
    }

    public ContactFormLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 9-element view array in one tree walk and hands it to the casting
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ContactFormLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two StateFlows registered under ids 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.norravia.ui.view.OlxIndefiniteProgressBar) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.chatLoginWall.setTag(null);

        // Lets a later stub inflation attach its binding beneath this one.
        this.chatLoginWallStub.setContainingBinding(this);

        this.contactLayout.setTag(null);

        this.progressBar.setTag(null);

        this.contactComposeView.setTag(null);

        this.rootLayout.setTag(null);

        // Tags the root with this binding before the first full invalidation.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: 0x8 satisfies every mask in executeBindings, so the next
                // pass recomputes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set while a pass ran, counts as pending.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 139 maps to the model; any other id returns false.
        if (139 == variableId) {
            setModel((com.syletia.olx.contact.ContactFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.syletia.olx.contact.ContactFormViewModel Model) {
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 matches the chat flow registration and id 1 the contact flow registration;
                // other ids return false.
                return onChangeModelFirstFlow((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSecondFlow((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, sets 0x2; returning true requests a rebind.
     */
    private boolean onChangeModelSecondFlow(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelContactEnabled, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1; because 0x1 lies in 0xd, the next pass recomputes isAdDetailEnabled and reads the
     * chat value again.
     */
    private boolean onChangeModelFirstFlow(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelChatEnabledState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving mid-pass
            // leaves bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabled = false;
        boolean viewModelIsAdDetailEnabledModelContactEnabled = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelContactEnabledState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabledIsChatVisible = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ModelChatEnabledState = null;
        boolean isAdDetailEnabled = false;
        com.syletia.olx.contact.ContactFormViewModel model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean1 = false;

        // 0xf covers every input bit; the null check is shared by both branches below.
        if ((dirtyFlags & 0xfL) != 0) {



                // read model != null
                viewModelIsAdDetailEnabledModelContactEnabled = (model) != (null);
            // 0xd = 0x1|0x4|0x8. Example: model null gives isAdDetailEnabled false and its
            // negation true.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read model != null ? model.isAdDetailEnabled() : false
                    isAdDetailEnabled = ((viewModelIsAdDetailEnabledModelContactEnabled) ? (model.isAdDetailEnabled()) : (false));

                    // read !(model != null ? model.isAdDetailEnabled() : false)
                    androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabled = !isAdDetailEnabled;
                // Chooses which branch of the later ternary matters: enabled sets 0x10, not
                // enabled sets 0x20, and only 0x20 reads the chat flow.
                if((dirtyFlags & 0xdL) != 0) {
                    if(isAdDetailEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0xe = 0x2|0x4|0x8: contact flow emitted, model replaced or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.contactEnabled
                        ModelContactEnabledState = model.getContactEnabled();
                    }
                    // Moves local field 1 onto the current flow; null, as with a null model,
                    // leaves nothing registered.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, ModelContactEnabledState);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.contactEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ModelContactEnabledState != null ? ModelContactEnabledState.getValue() : null);
            }
        }
        // Example: isAdDetailEnabled() false with a chat flow holding true gives true here; a null
        // flow or value unboxes to false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (model != null) {
                    // read model.chatEnabledState
                    ModelChatEnabledState = model.getChatEnabledState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ModelChatEnabledState);


                // read androidx.databinding.ViewDataBinding.safeUnbox(model.chatEnabledState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(ModelChatEnabledState != null ? ModelChatEnabledState.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // True only when ad detail is off and the chat flow is true; otherwise false
                // without consulting the chat value.
                androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabledIsChatVisible = ((androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabled) ? (androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean1) : (false));
        }
        // The contact value feeds two different adapter calls for the two views.
        if ((dirtyFlags & 0xeL) != 0) {

            VisibilityBindingAdapters.setVisible(this.chatLoginWall, androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean);
            VisibilityBindingAdapters.setVisibleOrGone(this.contactLayout, androidxDatabindingViewDataBindingSafeUnboxModelContactEnabledBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            VisibilityBindingAdapters.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxModelIsAdDetailEnabledIsChatVisible);
        }
        // 0xc = 0x4|0x8: isAdDetailEnabled is not observed, so only a new model or invalidation
        // updates this view.
        if ((dirtyFlags & 0xcL) != 0) {

            VisibilityBindingAdapters.setVisibleOrGone(this.contactComposeView, isAdDetailEnabled);
        }
        // Binds the stub's inflated layout in the same pass; before inflation there is no binding
        // and nothing runs.
        if (chatLoginWallStub.getBinding() != null) {
            executeBindingsOn(chatLoginWallStub.getBinding());
        }
    }
    /**
     * All bits set at construction; invalidateAll in the constructor replaces them with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
