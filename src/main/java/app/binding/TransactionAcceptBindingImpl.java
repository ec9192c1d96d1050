/*
 * Concrete data binding for the transaction acceptance contact layout. It maps the inflated views
 * into inherited fields and records pending changes as bits in mDirtyFlags. Setters and StateFlow
 * emissions only set bits and request a rebind. executeBindings then clears the flags and updates
 * only the views whose bits were set, filling seller details from the view model and name and
 * phone inputs from the user StateFlow. Clicks on the secondary button come back through onClick
 * and run the cancel action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;

import com.norravia.ui.view.OlxTextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.domain.model.UserModel;
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel;

import app.callback.VisibilityBindingAdapters;
import callbacks.BindingClickListener;
import res.IdRes;

public class TransactionAcceptBindingImpl extends DeliveryContactBinding implements BindingClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout contentLayout;
    public final View.OnClickListener clickCallback;
    
    /**
     * Bit meanings: 1 means the user StateFlow emitted, 2 the view model changed, 4 the cancel
     * action changed, and 8 a full invalidation. The field starts with every bit set, and the
     * constructor's invalidateAll narrows it to 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps four views that have ids but no binding expressions to slots 10 to 13 of the array
        // mapBindings fills. Slot 0 is the root LinearLayout, and the remaining slots are found
        // through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.surname, 10);
        sViewsWithIds.put(IdRes.firstName, 11);
        sViewsWithIds.put(IdRes.patronymic, 12);
        sViewsWithIds.put(IdRes.changePhoneBtn, 13);
    }

    public TransactionAcceptBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 14, sIncludes, sViewsWithIds));
    }

    public TransactionAcceptBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 1, (FragmentContainerView) bindings[5], (Button) bindings[13], (OlxTextInputLayout) bindings[11], (OlxTextInputEditText) bindings[2], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (OlxTextInputLayout) bindings[12], (OlxTextInputEditText) bindings[3], (OlxTextInputEditText) bindings[4], (Button) bindings[9], (OlxTextInputLayout) bindings[10], (OlxTextInputEditText) bindings[1]);
        this.fragmentContainer.setTag(null);
        this.firstInput.setTag(null);
        this.headerText.setTag(null);
        this.subheaderText.setTag(null);
        this.infoText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.secondaryButton.setTag(null);
        this.lastInput.setTag(null);
        setRootTag(rootView);
        // Built with this as the ClickHandler and id 1, and attached only to secondaryButton in
        // executeBindings.
        this.clickCallback = new BindingClickListener(this, 1);
        // Sets only bit 8, so the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : onChangeUserFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }

    @Override
    public final void onClick(int viewId, View view) {
        // The action is read at click time, which is why bit 4 from setCancelAction appears in no
        // mask in executeBindings: a new action takes effect without rebinding any view. viewId is
        // ignored because this callback is attached to one view only.
        Function0 function0 = this.mCancelAction;
        if (function0 != null) function0.invoke();
    }

    @Override
    public void setCancelAction(Function0 cancelAction) {
        this.mCancelAction = cancelAction;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TransactionAcceptViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(139);
        super.requestRebind();
    }

    public final boolean onChangeUserFlow(kotlinx.coroutines.flow.StateFlow userFlow, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean visibility = false;
        String sellerName = null;
        TransactionAcceptViewModel vm;
        String code;
        String message;
        String phone;
        String email;
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        vm = this.mViewModel;
        kotlinx.coroutines.flow.StateFlow userStateFlow;
        code = null;
        message = null;
        phone = null;
        email = null;
        // 0xb covers bits 1, 2 and 8, so the user fields are recomputed when the flow emitted, the
        // view model changed or everything was invalidated. The inner 0xa (bits 2 and 8) limits
        // the transaction lookup to view-model changes and full invalidation.
        if ((flags & 0xbL) != 0L) {
            userStateFlow = null;
            if ((flags & 0xaL) != 0L) {
                Transaction transaction = null;
                if (vm != null) transaction = vm.getTransaction();

                Transaction.Person user = null;
                if (transaction != null) {
                    user = transaction.getSeller();
                    visibility = transaction.isSellerCardVisible();
                }
                if (user != null) sellerName = user.getFullName();
            }
            if (vm != null) userStateFlow = vm.getUserState();
            // Re-registering on every pass moves observation to the current view model's flow, or
            // stops it when that flow is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userStateFlow);
            UserModel userModel = null;
            if (userStateFlow != null) userModel = (UserModel) userStateFlow.getValue();
            if (userModel != null) {
                code = userModel.getLastName();
                message = userModel.getFirstName();
                phone = userModel.getPatronymic();
                email = userModel.getPhone();
            }
        }

        // Worked case: after only a flow emission, flags is 1. Since 1 & 0xa is 0, visibility and
        // seller name are left untouched, while 1 & 0xb is nonzero, so the four inputs are
        // refilled.
        if ((0xaL & flags) != 0) {
            VisibilityBindingAdapters.setVisible(this.fragmentContainer, visibility);
            VisibilityBindingAdapters.setVisibility(this.headerText, visibility);
            VisibilityBindingAdapters.setVisibility(this.subheaderText, visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, sellerName);
            VisibilityBindingAdapters.setVisibility(this.infoText, visibility);
        }
        if ((flags & 0xbL) != 0L) {
            // firstInput takes getFirstName, secondInput getPatronymic, thirdInput getPhone and
            // lastInput getLastName, whatever the local variables are called.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, phone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastInput, code);
        }
        // Gated on bit 8 only, so the listener is attached on full invalidation and not again when
        // a setter runs.
        if ((flags & 0x8L) != 0L) {
            this.secondaryButton.setOnClickListener(this.clickCallback);
        }
    }
}
