/*
 * Maps the delivery, transaction and card layouts' ids to their binding classes for the data
 * binding framework. Only the single-view getDataBinder does work: it compares the id with each
 * known layout in turn and builds that layout's binding on the given view. The other overrides
 * answer with null or 0, as no layout here is looked up by tag, spans several root views or has
 * variables to name.
 */
package lanvomex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;

import app.binding.DialogLanvomexSellerChangeCardBindingImpl;

/**
 * Maps the delivery screens' layouts to their binding classes. The layouts are plain (no data
 * binding tags), so a layout is known by its id alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each branch builds a new binding on every call; nothing is cached. For example,
     * R.layout.fragment_picker yields a FragmentPickerBinding bound to the view, and any id not
     * listed falls through to null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_delivery_ua_courier_details) {
            return new pl.norravia.cee.databinding.FragmentDeliveryUaCourierDetailsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_picker) {
            return new com.norravia.pickerfragment.databinding.FragmentPickerBinding(component, view);
        }
        if (layoutId == R.layout.activity_transaction_details) {
            return new app.binding.ActivityTransactionDetailsBindingImpl(component, view);
        }
        // Binding class names do not follow the layout names, so each pair must be kept as
        // written: here activity_pending_transaction pairs with PendingTransactionBinding2.
        if (layoutId == R.layout.activity_pending_transaction) {
            return new app.binding.PendingTransactionBinding2(component, view);
        }
        if (layoutId == R.layout.dialog_lanvomex_seller_change_card) {
            return new DialogLanvomexSellerChangeCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_delivery_intro_for_seller) {
            return new app.binding.DeliveryIntroItemsBinding(component, view);
        }
        if (layoutId == R.layout.item_delivery_provider_config) {
            return new app.binding.ShippingMethodBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_delivery_card_management) {
            return new app.binding.ItemDeliveryCardManagementBindingImpl(component, view);
        }
        if (layoutId == R.layout.dialog_lanvomex_reject) {
            return new app.binding.RejectTransactionBinding2(component, view);
        }
        if (layoutId == R.layout.dialog_lanvomex_delete_card) {
            return new app.binding.CardConfirmDialogBinding(component, view);
        }
        if (layoutId == R.layout.item_lanvomex_cardview) {
            return new app.binding.TransactionItemBinding(component, view);
        }
        // fragment_transaction_list and content_empty_buyer_lanvomex get different binding
        // classes, TransactionListBinding3 and TransactionListBinding.
        if (layoutId == R.layout.fragment_transaction_list) {
            return new app.binding.TransactionListBinding3(component, view);
        }
        if (layoutId == R.layout.content_empty_buyer_lanvomex) {
            return new app.binding.TransactionListBinding(component, view);
        }
        if (layoutId == R.layout.fragment_acceptance_rate) {
            return new app.binding.DeliveryAcceptanceRateBinding(component, view);
        }
        if (layoutId == R.layout.partial_delivery_acceptance_rate_details) {
            return new app.binding.DeliveryAcceptRateBindingImpl(component, view);
        }
        if (layoutId == R.layout.partial_delivery_acceptance_rate_compact) {
            return new app.binding.LanvoMexAcceptanceBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_delivery_transaction_summary) {
            return new app.binding.TransactionAcceptBinding(component, view);
        }
        if (layoutId == R.layout.fragment_delivery_transaction_contact) {
            return new app.binding.TransactionAcceptBindingImpl(component, view);
        }
        if (layoutId == R.layout.partial_delivery_secure_payment_info) {
            return new app.binding.SecurePaymentBinding(component, view);
        }
        if (layoutId == R.layout.activity_transaction_completed) {
            return new app.binding.TransactionCompletedBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_pay_in_installments) {
            return new app.binding.ExperimentInstallmentsBinding(component, view);
        }
        if (layoutId == R.layout.activity_delivery_payment_details) {
            return new app.binding.PaymentDetailsBinding2(component, view);
        }
        if (layoutId == R.layout.item_delivery_payment_method) {
            return new app.binding.LanvoMexPaymentBinding(component, view);
        }
        if (layoutId == R.layout.fragment_ad_chat_bar) {
            return new app.binding.LanvoMexActionsBindingImpl(component, view);
        }
        // Null for any layout not listed above, so this mapper gives no binding for it.
        return null;
    }

    /**
     * Layouts with several root views would come here; none of these layouts is handled that way,
     * so the answer is always null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tag lookup is not used for these plain layouts; 0 is never a valid resource id, so it means
     * no match.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * There are no binding variables, so no BR id has a name here.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
