/*
 * Fills three amount text views from three StateFlow values of FundsExplanationViewModel.
 * setViewModel sets a dirty bit and requests a rebind, and executeBindings then reads each flow,
 * registers it in its own local field slot and formats its value into a resource string. Later
 * emissions come back through onFieldChange, which sets only that flow's bit, so the next pass
 * rebuilds and sets just one text view. Flag reads and writes happen under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.StateFlow;

import pl.norravia.fundsexplanation.viewmodel.FundsExplanationViewModel;
import resources.ResourceIds;
import resources.ResourceStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentFundsExplanationBindingImpl extends FragmentFundsExplanationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without binding tags are found by id: these eleven entries map resource ids to
        // slots 4 through 14, while slots 0 to 3 (the scroll view and the three amount texts) come
        // from tags.
        sViewsWithIds.put(ResourceIds.imgWallet, 4);
        sViewsWithIds.put(ResourceIds.walletTitle, 5);
        sViewsWithIds.put(ResourceIds.walletDescription, 6);
        sViewsWithIds.put(ResourceIds.imageView6, 7);
        sViewsWithIds.put(ResourceIds.refundTitle, 8);
        sViewsWithIds.put(ResourceIds.refundDescription, 9);
        sViewsWithIds.put(ResourceIds.divider3, 10);
        sViewsWithIds.put(ResourceIds.divider4, 11);
        sViewsWithIds.put(ResourceIds.imageView10, 12);
        sViewsWithIds.put(ResourceIds.pointsTitle, 13);
        sViewsWithIds.put(ResourceIds.pointsDescription, 14);
    }

    // Bits 0-2: points, refunds and wallet flows; bit 3: view model; bit 4: full rebind.
    public long mDirtyFlags = -1L;

    @NonNull
    public final NestedScrollView scrollView;

    public FragmentFundsExplanationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentFundsExplanationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields: slot 0 for points, 1 for refunds and 2 for
        // wallet, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (View) bindings[10]
                , (View) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        // Only the tagged views get their tags cleared, since views found through sViewsWithIds
        // never carried a binding tag.
        this.scrollView.setTag(null);
        this.pointsText.setTag(null);
        this.refundsText.setTag(null);
        this.walletText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids: the view model is set through its setter.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone; all three text masks (0x19, 0x1a, 0x1c) include it, so every text
            // is rebuilt and every flow re-registered.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateStateFlowRegistration, so each case marks only
        // the matching text as dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPointsStateFlow((StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelRefundsStateFlow((StateFlow) object, fieldId);
            case 2 :
                return onChangeViewModelWalletStateFlow((StateFlow) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPointsStateFlow(StateFlow ViewModelPointsStateFlow, int fieldId) {
        // fieldId 0 is the whole-value change a StateFlow emission reports; any other id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelRefundsStateFlow(StateFlow ViewModelRefundsStateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelWalletStateFlow(StateFlow ViewModelWalletStateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FundsExplanationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 is in every text mask, so a new view model re-reads and re-registers all three
            // flows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FundsExplanationViewModel viewModel = mViewModel;
        String walletTextString;
        String refundsTextString;
        String pointsTextString;

        // 0x1f means any of the five bits; 0x19 is the points flow, the view model or a full
        // rebind, and 0x1a and 0x1c are the same for refunds and wallet.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow viewModelPoints;
                if (viewModel != null) {
                    // The points text is fed from getThirdLine, refunds from getFirstLine and
                    // wallet from getSecondLine.
                    viewModelPoints = viewModel.getThirdLine();
                } else {
                    viewModelPoints = null;
                }
                // Registering a null flow drops any earlier registration in slot 0, so a replaced
                // view model's flow stops triggering rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPoints);
                // The value is cast to String, so each flow must hold a String or null; with no
                // view model the format string is still given a null argument.
                String viewModelPointsValue = viewModelPoints != null ? (String) viewModelPoints.getValue() : null;
                pointsTextString = this.pointsText.getResources().getString(ResourceStrings.points_amount_explanation, viewModelPointsValue);
            } else {
                pointsTextString = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow viewModelRefunds;
                if (viewModel != null) {
                    viewModelRefunds = viewModel.getFirstLine();
                } else {
                    viewModelRefunds = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelRefunds);
                String viewModelRefundsValue = viewModelRefunds != null ? (String) viewModelRefunds.getValue() : null;
                refundsTextString = this.refundsText.getResources().getString(ResourceStrings.refunds_amount_explanation, viewModelRefundsValue);
            } else {
                refundsTextString = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow viewModelWallet;
                if (viewModel != null) {
                    viewModelWallet = viewModel.getSecondLine();
                } else {
                    viewModelWallet = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelWallet);
                String viewModelWalletValue = viewModelWallet != null ? (String) viewModelWallet.getValue() : null;
                walletTextString = this.walletText.getResources().getString(ResourceStrings.wallet_amount_explanation, viewModelWalletValue);
            } else {
                walletTextString = null;
            }
        } else {
            refundsTextString = null;
            walletTextString = null;
            pointsTextString = null;
        }

        // Example: a refunds emission leaves only bit 1 set; 0x2 matches 0x1a but not 0x19 or
        // 0x1c, so only refundsText is written and the other two texts keep their current
        // contents.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, pointsTextString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.refundsText, refundsTextString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.walletText, walletTextString);
        }
    }
}
