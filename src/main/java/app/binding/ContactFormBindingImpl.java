/*
 * Sets the visibility of a contact form's views from a ContactFormViewModel through data binding.
 * The model arrives through setVariable or setViewModel, and two of its StateFlow<Boolean> values
 * are observed as local fields 0 and 1, reported through onFieldChange. Each change only ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under
 * the lock, recomputes only the values whose inputs changed and passes them to
 * VisibilityBindingAdapters. Bit 0x1 marks the chat flow, 0x2 the contact flow, 0x4 a new model
 * and 0x8 full invalidation; 0x10 and 0x20 arise only inside executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;

import app.callback.VisibilityBindingAdapters;

public class ContactFormBindingImpl extends ContactFormBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding tag get array slots 5 to 8; slots 0 to 4 are found
        // through tags that the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fixeads.olxportugal.R.id.chatLoginWallViewStub, 5);
        sViewsWithIds.put(com.fixeads.olxportugal.R.id.chatLimitWarning, 6);
        sViewsWithIds.put(com.fixeads.olxportugal.R.id.btnChatAndPhone, 7);
        sViewsWithIds.put(com.fixeads.olxportugal.R.id.contactBarrier, 8);
    }

    public ContactFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 9-slot array, which the three-argument
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ContactFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching the two StateFlows registered under
        // ids 0 and 1.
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
        this.contentCompose.setTag(null);

        // Makes the layout that the stub inflates later bind as a child of this binding.
        this.loadingState.setContainingBinding(this);

        this.formLayout.setTag(null);

        this.progressBar.setTag(null);

        this.bottomCompose.setTag(null);
        
        this.errorContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 falls inside every mask used in executeBindings
                // (0xf, 0xd, 0xe, 0xc), so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 139 is the only variable id accepted here; any other id returns false, telling the
        // caller it was not applied.
        if (139 == variableId) {
            setViewModel((com.syletia.olx.contact.ContactFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syletia.olx.contact.ContactFormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 139 that setVariable matches before scheduling the rebind.
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the chat flow registered in the 0x20 branch of executeBindings and id 1
                // the contact flow; unknown ids return false and cause no rebind.
                return onChangeModelFirstFlow((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSecondFlow((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks the contact flow dirty; returning true asks the
     * base class to rebind.
     */
    public final boolean onChangeModelSecondFlow(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelContactEnabled, int fieldId) {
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
     * Sets 0x1, which lies in mask 0xd, so a chat-flow emission also recomputes isAdDetailEnabled
     * and rereads the chat value.
     */
    public final boolean onChangeModelFirstFlow(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelChatEnabledState, int fieldId) {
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
            // Snapshot and clear under the lock, so changes arriving during this pass set new bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelContactEnabledState = null;
        com.syletia.olx.contact.ContactFormViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean1 = false;
        boolean isAdDetailEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabled = false;
        boolean viewModelIsAdDetailEnabledViewModelContactEnabled = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelChatEnabledState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabledIsChatVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // read viewModel != null
                viewModelIsAdDetailEnabledViewModelContactEnabled = (viewModel) != (null);
            // 0xd = 0x1|0x4|0x8; a null model makes isAdDetailEnabled false.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.isAdDetailEnabled() : false
                    isAdDetailEnabled = ((viewModelIsAdDetailEnabledViewModelContactEnabled) ? (viewModel.isAdDetailEnabled()) : (false));

                    // read !(viewModel != null ? viewModel.isAdDetailEnabled() : false)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabled = !isAdDetailEnabled;
                // Records which side of the later ternary is needed. Only 0x20 leads to the chat
                // flow being fetched and registered, so while ad detail is enabled that flow is
                // left alone.
                if((dirtyFlags & 0xdL) != 0) {
                    if(isAdDetailEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0xe = 0x2|0x4|0x8: contact flow changed, model replaced or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactEnabled
                        ViewModelContactEnabledState = viewModel.getContactEnabled();
                    }
                    // Registers local field 1 on the current flow so its emissions reach
                    // onFieldChange; with a null model, null is passed and nothing stays
                    // registered.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, ViewModelContactEnabledState);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contactEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelContactEnabledState != null ? ViewModelContactEnabledState.getValue() : null);
            }
        }
        // Example: a new model whose isAdDetailEnabled() is false gives flags 0x4|0x20, so the
        // chat flow is read here; safeUnbox turns a null flow or value into false.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chatEnabledState
                    ViewModelChatEnabledState = viewModel.getChatEnabledState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ViewModelChatEnabledState);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.chatEnabledState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelChatEnabledState != null ? ViewModelChatEnabledState.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The progress bar gets true only when ad detail is off and the chat flow holds
                // true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabledIsChatVisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabled) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean1) : (false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            VisibilityBindingAdapters.setVisible(this.contentCompose, androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean);
            VisibilityBindingAdapters.setVisibleOrGone(this.formLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelContactEnabledBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            VisibilityBindingAdapters.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAdDetailEnabledIsChatVisible);
        }
        // 0xc = 0x4|0x8: isAdDetailEnabled is a plain call, not an observed flow, so flow
        // emissions skip this update.
        if ((dirtyFlags & 0xcL) != 0) {

            VisibilityBindingAdapters.setVisibleOrGone(this.bottomCompose, isAdDetailEnabled);
        }
        // Runs the stub's inflated binding in the same pass; before inflation getBinding is null
        // and this is skipped.
        if (loadingState.getBinding() != null) {
            executeBindingsOn(loadingState.getBinding());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
