package pl.norravia.cee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fixeads.olxportugal.R;
import com.google.android.material.chip.ChipGroup;
import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsViewModel;

/**
 * Data binding of the buyer's payment screen (layout activity_delivery_payment_details): the ad and
 * contact summaries, the payment methods, the card, donations, the prices and the pay button.
 */
public class ActivityDeliveryPaymentDetailsBinding extends ViewDataBinding {
    /** The included summary surface: its legal note. */
    public static class SummarySurface {
        @NonNull public final View legalInfo;
        SummarySurface(View root) { legalInfo = root.findViewById(R.id.payment_legal_info); }
    }

    /** The included loading overlay. */
    public static class LoadingState {
        @NonNull public final View loadIndicator;
        LoadingState(View root) { loadIndicator = root.findViewById(R.id.payment_load_indicator); }
    }

    @NonNull public final Toolbar toolbar;
    @NonNull public final NestedScrollView scrollContainer;
    @NonNull public final ComposeView adInfoCompose;
    @NonNull public final ComposeView contactDetailsCompose;
    @NonNull public final RecyclerView paymentMethods;
    @NonNull public final TextView cardSectionTitle;
    @NonNull public final FragmentContainerView cardContainer;
    @NonNull public final ChipGroup donationItems;
    @NonNull public final TextView adPrice;
    @NonNull public final TextView adPriceWithoutDiscount;
    @NonNull public final TextView parcelPrice;
    @NonNull public final TextView buyerPrice;
    @NonNull public final View commissionInfo;
    @NonNull public final SummarySurface summarySurface;
    @NonNull public final TextView payBtnPrice;
    @NonNull public final Button payBtn;
    @NonNull public final LoadingState loadingState;

    private PaymentDetailsViewModel mViewModel;
    private CurrencyParameterState mParameters;
    private Function0<Unit> mOnBackClick;
    private Function1<View, Unit> mOnItemClick;

    public ActivityDeliveryPaymentDetailsBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.payment_toolbar);
        scrollContainer = root.findViewById(R.id.payment_scroll_container);
        adInfoCompose = root.findViewById(R.id.payment_ad_info_compose);
        contactDetailsCompose = root.findViewById(R.id.payment_contact_details_compose);
        paymentMethods = root.findViewById(R.id.payment_methods);
        cardSectionTitle = root.findViewById(R.id.payment_card_section_title);
        cardContainer = root.findViewById(R.id.payment_card_container);
        donationItems = root.findViewById(R.id.payment_donation_items);
        adPrice = root.findViewById(R.id.payment_ad_price);
        adPriceWithoutDiscount = root.findViewById(R.id.payment_ad_price_without_discount);
        parcelPrice = root.findViewById(R.id.payment_parcel_price);
        buyerPrice = root.findViewById(R.id.payment_buyer_price);
        commissionInfo = root.findViewById(R.id.payment_commission_info);
        summarySurface = new SummarySurface(root);
        payBtnPrice = root.findViewById(R.id.payment_pay_btn_price);
        payBtn = root.findViewById(R.id.payment_pay_btn);
        loadingState = new LoadingState(root);
    }

    @NonNull
    public static ActivityDeliveryPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityDeliveryPaymentDetailsBinding>inflateInternal(inflater, R.layout.activity_delivery_payment_details, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable public PaymentDetailsViewModel getViewModel() { return mViewModel; }
    public void setViewModel(@Nullable PaymentDetailsViewModel viewModel) { mViewModel = viewModel; }

    @Nullable public CurrencyParameterState getParameters() { return mParameters; }
    public void setParameters(@Nullable CurrencyParameterState parameters) { mParameters = parameters; }

    @Nullable public Function0<Unit> getOnBackClick() { return mOnBackClick; }
    public void setOnBackClick(@Nullable Function0<Unit> onBackClick) { mOnBackClick = onBackClick; requestRebind(); }

    @Nullable public Function1<View, Unit> getOnItemClick() { return mOnItemClick; }
    public void setOnItemClick(@Nullable Function1<View, Unit> onItemClick) { mOnItemClick = onItemClick; requestRebind(); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final Function0<Unit> onBackClick = mOnBackClick;
        getRoot().findViewById(R.id.payment_acceptance_rate_more).setOnClickListener(
                onBackClick == null ? null : v -> onBackClick.invoke());
        final Function1<View, Unit> onItemClick = mOnItemClick;
        getRoot().findViewById(R.id.payment_item_price_info).setOnClickListener(onItemClick == null ? null : onItemClick::invoke);
    }
}
