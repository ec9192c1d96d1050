/*
 * Data binding for a layout with a scroll view, a seller group, a buyer group and an action
 * button. Setters record what changed as bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, reads the view model's user type and state flow to set visibility,
 * and wires the button click on a full rebind. The state flow is observed as local field 0, so
 * each emission sets bit 0 through onFieldChange and schedules another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.callback.VisibilityBindingAdapters;
import app.callback.ActionClickListener;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;

import pl.velvolin.features.lanvomex.domain.model.enums.UserType;
import pl.velvolin.features.lanvomex.ui.transaction.list.TransactionListViewModel;
import app.lanvomex.state.TransactionListState;

public class TransactionListBinding extends ActionBarLayoutBinding implements ActionClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the 20-entry array that mapBindings fills; slots 0 to 3 are not
     * in this map and are read directly by the constructor.
     */
    public static final SparseIntArray viewIndexById;
    
    // bit 0: state flow, bit 1: click callback, bit 2: view model, bit 3: full rebind
    public long dirtyFlags;
    
    public final Group buyerGroup;
    public final Button actionButton;
    public final Group sellerGroup;
    public final View.OnClickListener clickListener;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexById = ids;
        ids.put(android.R.id.icon, 4);
        ids.put(resources.ResourceIds.seller_title, 5);
        ids.put(resources.ResourceIds.seller_details, 6);
        ids.put(resources.ResourceIds.buyer_title, 7);
        ids.put(resources.ResourceIds.item_1_badge, 8);
        ids.put(resources.ResourceIds.item_1_text, 9);
        ids.put(resources.ResourceIds.item_1_bottom, 10);
        ids.put(resources.ResourceIds.item_2_badge, 11);
        ids.put(resources.ResourceIds.item_2_text, 12);
        ids.put(resources.ResourceIds.item_2_bottom, 13);
        ids.put(resources.ResourceIds.item_3_badge, 14);
        ids.put(resources.ResourceIds.item_3_text, 15);
        ids.put(resources.ResourceIds.item_3_bottom, 16);
        ids.put(resources.ResourceIds.item_4_badge, 17);
        ids.put(resources.ResourceIds.item_4_text, 18);
        ids.put(resources.ResourceIds.below_content, 19);
    }


    public TransactionListBinding(DataBindingComponent bindingcomponent, View view) {
        this(bindingcomponent, view, ViewDataBinding.mapBindings(bindingcomponent, view, 20, includes, viewIndexById));
    }

    public TransactionListBinding(DataBindingComponent bindingcomponent, View view, Object[] objects) {
        // Slot order is fixed by the map: for example, objects[19] is below_content as a Barrier
        // and objects[4] is android.R.id.icon as an ImageView. The argument 1 reserves one
        // observed field, which the state flow uses.
        super(bindingcomponent, view, 1, (Barrier)objects[19], (TextView)objects[7], (NestedScrollView)objects[0], (ImageView)objects[4], (TextView)objects[8], (Barrier)objects[10], (TextView)objects[9], (TextView)objects[11], (Barrier)objects[13], (TextView)objects[12], (TextView)objects[14], (Barrier)objects[16], (TextView)objects[15], (TextView)objects[17], (TextView)objects[18], (TextView)objects[6], (TextView)objects[5]);
        // Marks everything dirty until invalidateAll below narrows it to the full-rebind bit.
        dirtyFlags = -1L;
        scrollView.setTag(null);
        sellerGroup = (Group)objects[1];
        sellerGroup.setTag(null);
        buyerGroup = (Group)objects[2];
        buyerGroup.setTag(null);
        actionButton = (Button)objects[3];
        actionButton.setTag(null);
        setRootTag(view);
        // Built once with this binding as its callback and id 1; executeBindings attaches it to
        // actionButton on a full rebind.
        clickListener = new ActionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only local field 0, the state flow, is tracked; returning true tells ViewDataBinding to
     * schedule a rebind, while other ids leave the flags unchanged.
     */
    private boolean onStateChanged(StateFlow stateFlow, int i) {
        if(i == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 8 is enough because masks 13 and 12 in executeBindings both
            // include it, so every block runs.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int j) {
        if(i == 0) {
            return onStateChanged((StateFlow) obj, j);
        }
        return false;
    }

    /**
     * Reads onAcceptClick at click time, so a newer callback takes effect without waiting for a
     * rebind; with no callback set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        Function0 function0 = onAcceptClick;
        if(function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void setOnAcceptClick(Function0 function0) {
        onAcceptClick = function0;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TransactionListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 lies in both mask 13 and mask 12, so a new view model recomputes both scroll
            // and group visibility.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        TransactionListViewModel model;
        boolean state;
        boolean seller;
        boolean buyer;
        long userTypeFlags;
        UserType type;
        // Takes a snapshot and clears it under the lock, so changes made during binding set fresh
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        model = viewModel;
        // Example: flags 1 (a state emission) gives 1 & 13 = 1, so content visibility is
        // refreshed, but 1 & 12 = 0 leaves the user type unread and the groups untouched; flags 4
        // or 8 refresh both.
        long stateFlags = flags & 13L;
        state = false;
        seller = false;
        buyer = false;
        if(stateFlags != 0L ) {
            type = null;
            userTypeFlags = flags & 12L;
            if(userTypeFlags != 0L) {
                if(model != null) {
                    type = model.getUserType();
                }

                // A null model, or any type other than SELLER and BUYER, leaves both flags false.
                seller = type == UserType.SELLER;
                if(type == UserType.BUYER) {
                    buyer = true;
                }
            }

            StateFlow stateFlow = null;
            if(model != null) {
                stateFlow = model.getState();
            }

            // Re-registers local field 0 against the current flow, so swapping view models moves
            // the subscription, and a null flow ends it.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
            TransactionListState listState = null;
            if(stateFlow != null) {
                listState = (TransactionListState) stateFlow.getValue();
            }

            if(listState != null) {
                // If the model, the flow or its value is null, state stays false and that false is
                // passed for the scroll view.
                state = listState.isContentVisible();
            }
        } else {
            seller = false;
            buyer = false;
        }
        if(stateFlags != 0L) {
            VisibilityBindingAdapters.setVisible(scrollView, state);
        }
        if((flags & 12L) != 0L) {
            VisibilityBindingAdapters.setVisible(sellerGroup, seller);
            VisibilityBindingAdapters.setVisible(buyerGroup, buyer);
        }
        if((flags & 8L) != 0L) {
            actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
