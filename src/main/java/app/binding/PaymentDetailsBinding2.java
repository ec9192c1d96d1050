/*
 * Binds the buyer's payment-details screen to a PaymentDetailsViewModel, CurrencyParameterState
 * and click callbacks, filling price, fee, delivery, donation and legal texts and toggling view
 * visibility. Each setter or observed StateFlow sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears those bits under the lock and recomputes only the values
 * whose bit masks overlap them. The transaction and promo-banner flows come from the view model
 * and are re-registered on each pass, and the included secure-payment binding is invalidated,
 * given the lifecycle owner, and executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.norravia.common.parameter.CurrencyParameterState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;
import callbacks.BindingClickListener;
import app.loading.LoadingWithCircleBinding;
import app.res.IdRes;
import app.res.LayoutIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pl.velvolin.features.lanvomex.domain.model.PromoBanner;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.domain.model.enums.UserType;
import pl.velvolin.features.lanvomex.ui.buyer.payment.details.PaymentDetailsViewModel;
import pl.velvolin.features.lanvomex.ui.view.LegalPaymentDialogKt;
import pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

/**
 * Concrete binding for the payment details layout; it also handles clicks routed through
 * BindingClickListener, which calls onClick with the callback id.
 */
public class PaymentDetailsBinding2 extends PaymentDetailsBinding implements BindingClickListener.ClickHandler {

    /**
     * Tells mapBindings which slot holds the included secure-payment layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that have an id but no binding
     * expression.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Listener that invokes mOnItemClick; it is attached to closeButton on the initial bind.
     */
    public final View.OnClickListener mCallback1;
    public final ConstraintLayout mboundView1;
    public final TextView mboundView15;
    public final View mboundView16;
    public final TextView mboundView17;
    // Bits: 0x1 transaction, 0x2 promo banner, 0x4 secure payment info, 0x8 click handler,
    // 0x20 view model, 0x40 parameters, 0x80 initial bind; higher bits select alternative branches.
    public long mDirtyFlags;

    /**
     * Walks the inflated view tree into a 60-slot array, using sIncludes and sViewsWithIds, then
     * hands it to the main constructor.
     */
    public PaymentDetailsBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 60, sIncludes, sViewsWithIds));
    }

    /**
     * Receives each view from a fixed slot in bindings. Slot 20 is wrapped with
     * LoadingWithCircleBinding.bind only when present, and slot 21 holds the included
     * DeliveryActionBinding. The 3 passed to super is the number of observed fields, ids 0 to 2,
     * which onFieldChange dispatches on.
     */
    public PaymentDetailsBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3, (ComposeView) bindings[26], (View) bindings[58], (FragmentContainerView) bindings[34], (TextView) bindings[33], (ComposeView) bindings[35], (TextView) bindings[43], (View) bindings[44], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[42], (ChipGroup) bindings[56], (HorizontalScrollView) bindings[55], (ConstraintLayout) bindings[12], (View) bindings[49], (LinearLayout) bindings[14], (Group) bindings[11], (ImageView) bindings[52], (TextView) bindings[48], (Barrier) bindings[54], (TextView) bindings[10], (View) bindings[47], (TextView) bindings[9], (TextView) bindings[46], (TextView) bindings[19], (ImageButton) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (View) bindings[57], (TextView) bindings[18], bindings[20] != null ? LoadingWithCircleBinding.bind((View) bindings[20]) : null, (ImageButton) bindings[45], (Button) bindings[59], (DeliveryActionBinding) bindings[21], (LinearLayout) bindings[28], (RecyclerView) bindings[31], (TextView) bindings[30], (TextView) bindings[29], (View) bindings[39], (View) bindings[41], (Group) bindings[6], (TextView) bindings[40], (TextView) bindings[5], (NestedScrollView) bindings[25], (TextView) bindings[13], (TextView) bindings[24], (TextView) bindings[38], (ConstraintLayout) bindings[37], (View) bindings[36], (View) bindings[32], (TextView) bindings[53], (TextView) bindings[23], (Toolbar) bindings[22], (View) bindings[27], (TextView) bindings[50], (TextView) bindings[51], (FrameLayout) bindings[0]);
        // Every bit is set here, and invalidateAll below replaces this with 0x80, so the first
        // executeBindings computes everything.
        this.mDirtyFlags = -1L;
        this.labelText.setTag(null);
        this.descriptionText.setTag(null);
        this.summaryContainer.setTag(null);
        this.buttonsContainer.setTag(null);
        this.contentGroup.setTag(null);
        this.originalPriceText.setTag(null);
        this.originalTitle.setTag(null);
        this.serviceTextA.setTag(null);
        this.closeButton.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.serviceTextB.setTag(null);
        ConstraintLayout boundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1 = boundView1;
        boundView1.setTag(null);
        TextView boundView15 = (TextView) bindings[15];
        this.mboundView15 = boundView15;
        boundView15.setTag(null);
        View boundView16 = (View) bindings[16];
        this.mboundView16 = boundView16;
        boundView16.setTag(null);
        TextView boundView17 = (TextView) bindings[17];
        this.mboundView17 = boundView17;
        boundView17.setTag(null);
        // Registers the included binding so that changes to it reach onFieldChange under local id
        // 2.
        setContainedBinding(this.actionContainer);
        this.detailsGroup.setTag(null);
        this.headerText.setTag(null);
        this.infoText.setTag(null);
        this.originalBackButton.setTag(null);
        setRootTag(view);
        // The id 1 is passed back as sourceId to onClick; it is the only callback this binding
        // creates.
        this.mCallback1 = new BindingClickListener(this, 1);
        // Must run last, after every view field is assigned, because it schedules a rebind that
        // reads them.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return localFieldId != 2 ? false : onChangeSecurePaymentInfo((DeliveryActionBinding) object, fieldId);
            }
            return onChangePromoBanner((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return onChangeTransaction((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Function1 function1 = this.mOnItemClick;
        if (function1 != null) {
            function1.invoke(view);
        }
    }

    @Override
    public void setOnItemClick(Function1 onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setOnBackClick(Function0 onBackClick) {
        this.mOnBackClick = onBackClick;
    }

    @Override
    public void setParameters(CurrencyParameterState parameters) {
        this.mParameters = parameters;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PaymentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    /**
     * Field id 0 means the whole included binding changed. Only then is bit 0x4 set and true
     * returned, which asks the framework to rebind.
     */
    public final boolean onChangeSecurePaymentInfo(DeliveryActionBinding securePaymentInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Called when the registered banner flow emits. Bit 0x2 makes the next pass rebuild the legal
     * confirmation text; the summary and cost views are left alone.
     */
    public final boolean onChangePromoBanner(kotlinx.coroutines.flow.StateFlow promoBannerFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Called when the registered transaction flow emits. Bit 0x1 is part of every mask, so all
     * transaction-derived views are recomputed.
     */
    public final boolean onChangeTransaction(kotlinx.coroutines.flow.StateFlow transactionFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentDetailsViewModel viewModel = this.mViewModel;
        CurrencyParameterState parameters = this.mParameters;
        Transaction transaction;
        Transaction.Person buyer;
        boolean supportsCashOnDelivery;
        String deliveryPriceText;
        boolean legalFootnotesEnabled;
        boolean hasDonation;
        boolean legacyDelivery;
        boolean hasDeliveryPrice;
        String legalInfoText;
        String piecesText;
        boolean hasExtraInfoDescription;
        boolean multiplePieces;
        String donationLabel;
        Transaction.ShippingMethod sellerShippingMethod;
        String sellerName;
        int fee;
        String extraInfoTitle;
        String extraInfoDescription;
        int totalAmount;
        boolean hasFee;
        int totalValue;
        boolean hasExtraInfoTitle;
        // 0xe3 covers the transaction, promo banner, view model, parameters and initial bits. A
        // change only to the click handler (0x8) or to the included binding (0x4) skips all
        // transaction work.
        if ((0xe3L & dirtyFlags) != 0L) {
            kotlinx.coroutines.flow.StateFlow transactionFlow;
            if (viewModel != null) {
                transactionFlow = viewModel.getTransaction();
            } else {
                transactionFlow = null;
            }
            // Registers the flow under local id 0, which onFieldChange maps to
            // onChangeTransaction; registering again on each pass keeps the observed flow matched
            // to the current view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, transactionFlow);
            if (transactionFlow != null) {
                transaction = (Transaction) transactionFlow.getValue();
            } else {
                transaction = null;
            }
            Transaction.ShippingMethod buyerShippingMethod;
            int deliveryVersion;
            // 0xa3 is the transaction, promo, view model and initial bits. The buyer and delivery
            // version are needed both for the summary and for the legal text at the promo stage.
            if ((dirtyFlags & 0xa3L) != 0L) {
                if (transaction != null) {
                    buyer = transaction.getBuyer();
                    deliveryVersion = transaction.getDeliveryVersion();
                } else {
                    deliveryVersion = 0;
                    buyer = null;
                }
                if (buyer != null) {
                    buyerShippingMethod = buyer.getShippingMethod();
                } else {
                    buyerShippingMethod = null;
                }
                // 0xa1 drops the promo bit, so a banner-only change skips the buyer's
                // cash-on-delivery check.
                long buyerFlags = dirtyFlags & 0xa1L;
                if (buyerFlags != 0L) {
                    if (buyerShippingMethod != null) {
                        supportsCashOnDelivery = buyerShippingMethod.supportsCashOnDelivery();
                    } else {
                        supportsCashOnDelivery = false;
                    }
                    if (buyerFlags != 0L) {
                        // Sets 0x800000 when the buyer's shipping method supports cash on
                        // delivery. Together with 0x1000000 from the legacy choice below, this
                        // decides whether the payment method is compared to CASH_ON_DELIVERY
                        // later.
                        dirtyFlags |= supportsCashOnDelivery ? 8388608L : 4194304L;
                    }
                } else {
                    supportsCashOnDelivery = false;
                }
            } else {
                deliveryVersion = 0;
                supportsCashOnDelivery = false;
                buyer = null;
                buyerShippingMethod = null;
            }
            // Gates the summary values: legacy flag, piece count, donation, extra info and legal
            // footnotes. All of these come only from the transaction, so the parameters bit is not
            // included.
            long summaryFlags = dirtyFlags & 0xa1L;
            if (summaryFlags != 0L) {
                Transaction.Product product;
                Transaction.Donation donation;
                if (transaction != null) {
                    product = transaction.getProduct();
                    donation = transaction.getDonation();
                    legacyDelivery = transaction.isLegacyDelivery();
                    multiplePieces = transaction.hasMultipleItems();
                    legalFootnotesEnabled = transaction.hasLegalFootnotes();
                } else {
                    legacyDelivery = false;
                    multiplePieces = false;
                    legalFootnotesEnabled = false;
                    product = null;
                    donation = null;
                }
                if (summaryFlags != 0L) {
                    // Legacy delivery sets 0x2000000, 0x200000 and 0x2000; otherwise 0x1000000,
                    // 0x100000 and 0x1000 are set. Exactly one of 0x1000 and 0x2000 then decides
                    // which price-per-piece string is loaded after this block.
                    dirtyFlags |= legacyDelivery ? 35659776L : 17829888L;
                }
                if ((dirtyFlags & 0x1000L) != 0L) {
                    dirtyFlags |= multiplePieces ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x2000L) != 0L) {
                    dirtyFlags |= multiplePieces ? 524288L : 262144L;
                }
                // 0x8000 marks legal footnotes as enabled and is needed before the payment method
                // is compared for the footnote text's visibility.
                if ((dirtyFlags & 0xa1L) != 0L) {
                    if (legalFootnotesEnabled) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A missing product gives a quantity of 0, which is still formatted into the
                // pieces text below.
                int quantity = product != null ? product.getQuantity() : 0;
                Transaction.Donation.ExtraInfo extraInfo;
                if (donation != null) {
                    extraInfo = donation.getExtraInfo();
                    donationLabel = donation.getLabel();
                } else {
                    extraInfo = null;
                    donationLabel = null;
                }
                hasDonation = donation != null;
                // Legacy delivery picks the older delivery-price label; the newer flow picks the
                // v3 label.
                deliveryPriceText = this.descriptionText.getResources().getString(legacyDelivery ? StringResources.delivery_delivery_price : StringResources.delivery_ua_delivery_price_v3);
                // 0x8000000 marks a donation as present; only then can the credit-card check later
                // show summaryContainer.
                if ((dirtyFlags & 0xa1L) != 0L) {
                    if (hasDonation) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // The quantity is substituted into the pieces string; for example, a product with
                // quantity 3 yields that string formatted with 3.
                piecesText = this.headerText.getResources().getString(StringResources.delivery_ua_pieces, Integer.valueOf(quantity));
                if (extraInfo != null) {
                    extraInfoTitle = extraInfo.getTitle();
                    extraInfoDescription = extraInfo.getDescription();
                } else {
                    extraInfoTitle = null;
                    extraInfoDescription = null;
                }
                // Null and empty strings both give length 0, so the title view and its divider are
                // hidden when the title is missing or "".
                int titleLength = extraInfoTitle != null ? extraInfoTitle.length() : 0;
                int descriptionLength = extraInfoDescription != null ? extraInfoDescription.length() : 0;
                hasExtraInfoTitle = titleLength > 0;
                hasExtraInfoDescription = descriptionLength > 0;
            } else {
                deliveryPriceText = null;
                piecesText = null;
                extraInfoTitle = null;
                extraInfoDescription = null;
                hasExtraInfoTitle = false;
                hasExtraInfoDescription = false;
                hasDonation = false;
                legacyDelivery = false;
                multiplePieces = false;
                legalFootnotesEnabled = false;
                donationLabel = null;
            }
            // 0xe1 adds the parameters bit to 0xa1, because seller and cost values feed the prices
            // formatted with the current parameters.
            if ((dirtyFlags & 0xe1L) != 0L) {
                Transaction.Person seller;
                Transaction.Cost cost;
                if (transaction != null) {
                    seller = transaction.getSeller();
                    cost = transaction.getCost();
                } else {
                    seller = null;
                    cost = null;
                }
                sellerName = seller != null ? seller.getFullName() : null;
                Transaction.CostPrice totalPrice;
                if (cost != null) {
                    // The fee is the commission on the total cost price, not a separate entry.
                    fee = cost.getTotal().getCommission();
                    totalPrice = cost.getTotal();
                } else {
                    fee = 0;
                    totalPrice = null;
                }
                long costFlags = dirtyFlags & 0xa1L;
                // hasFee is only true on a pass that also updates visibility. For example, a fee
                // of 0 or a parameters-only pass gives false, and in the latter case contentGroup
                // is not touched.
                if (costFlags != 0L && fee > 0) {
                    hasFee = true;
                } else {
                    hasFee = false;
                }
                if (totalPrice != null) {
                    totalValue = totalPrice.getTotal();
                    totalAmount = totalPrice.getAmount();
                } else {
                    totalAmount = 0;
                    totalValue = 0;
                }
                if (costFlags != 0L) {
                    sellerShippingMethod = seller != null ? seller.getShippingMethod() : null;
                    Transaction.CostPrice deliveryPrice;
                    if (cost != null) {
                        deliveryPrice = cost.getDelivery();
                    } else {
                        deliveryPrice = null;
                    }
                    // Delivery counts as paid only for an amount above 0; a missing delivery price
                    // counts as 0. The result sets 0x200 or 0x100, and 0x200 is needed for the
                    // Ukrposhta check.
                    hasDeliveryPrice = (deliveryPrice != null ? deliveryPrice.getAmount() : 0) > 0;
                    if (costFlags != 0L) {
                        if (hasDeliveryPrice) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    sellerShippingMethod = null;
                    hasDeliveryPrice = false;
                }
            } else {
                sellerShippingMethod = null;
                hasDeliveryPrice = false;
                sellerName = null;
                fee = 0;
                totalAmount = 0;
                hasFee = false;
                totalValue = 0;
            }
            // Banner state and the experiment flag are read here and combined with the buyer's
            // shipping method and delivery version computed above.
            if ((dirtyFlags & 0xa3L) != 0L) {
                boolean promoActive;
                kotlinx.coroutines.flow.StateFlow promoBannerFlow;
                if (viewModel != null) {
                    promoBannerFlow = viewModel.getBannerState();
                    promoActive = viewModel.isExperimentEnabled();
                } else {
                    promoBannerFlow = null;
                    promoActive = false;
                }
                // Registered under local id 1, which onFieldChange maps to onChangePromoBanner.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, promoBannerFlow);
                PromoBanner.Content promoBanner = promoBannerFlow != null
                        ? (PromoBanner.Content) promoBannerFlow.getValue() : null;
                // The legal text uses the buyer's shipping method and delivery version from the 0xa3 branch.
                // When only the promo changes, those values still come from the current
                // transaction, because both masks include 0x2.
                legalInfoText = LegalPaymentDialogKt.buildLegalConfirmText(getRoot().getContext(), buyerShippingMethod, UserType.BUYER, promoBanner, deliveryVersion, promoActive);
            } else {
                legalInfoText = null;
            }
        } else {
            sellerShippingMethod = null;
            transaction = null;
            hasExtraInfoDescription = false;
            deliveryPriceText = null;
            fee = 0;
            totalValue = 0;
            totalAmount = 0;
            hasFee = false;
            multiplePieces = false;
            sellerName = null;
            buyer = null;
            legalInfoText = null;
            donationLabel = null;
            piecesText = null;
            supportsCashOnDelivery = false;
            extraInfoDescription = null;
            hasDonation = false;
            legacyDelivery = false;
            hasExtraInfoTitle = false;
            legalFootnotesEnabled = false;
            extraInfoTitle = null;
            hasDeliveryPrice = false;
        }
        String totalValueText;
        String legalFootnotesText;
        String feeText;
        // Formats the three prices with the current parameters. The footnote string receives the
        // seller's name and the formatted total amount as its two arguments.
        if ((dirtyFlags & 0xe1L) != 0L) {
            feeText = LanvoMexFormatter.formatPrice(fee, parameters);
            totalValueText = LanvoMexFormatter.formatPrice(totalValue, parameters);
            Object[] footnoteArgs = {sellerName, LanvoMexFormatter.formatPrice(totalAmount, parameters)};
            legalFootnotesText = this.serviceTextA.getResources().getString(StringResources.delivery_ua_legal_footnotes_info, footnoteArgs);
        } else {
            legalFootnotesText = null;
            feeText = null;
            totalValueText = null;
        }
        String pricePerPieceText;
        // 0x1000 is set only for the newer delivery flow; the v3 label is chosen by whether the
        // order has several items.
        if ((dirtyFlags & 0x1000L) != 0L) {
            pricePerPieceText = this.statusText.getResources().getString(multiplePieces ? StringResources.delivery_ua_price_per_piece_v3_label : StringResources.delivery_ua_details_summary_item_price_v3);
        } else {
            pricePerPieceText = null;
        }
        // 0x2000 is set only for legacy delivery and picks between the older per-piece and
        // item-price labels; it replaces the v3 label below when legacy applies.
        String legacyPricePerPieceText = (0x2000L & dirtyFlags) != 0L
                ? this.statusText.getResources().getString(multiplePieces ? StringResources.ua_delivery_price_per_piece_label : StringResources.delivery_details_summary_item_price)
                : null;
        boolean ukrposhtaDelivery;
        // Needs a positive delivery price (0x200) and a seller shipping with UKRPOSHTA. Both are
        // checked again below before the value is used.
        if ((0x200L & dirtyFlags) != 0L && sellerShippingMethod == Transaction.ShippingMethod.UKRPOSHTA) {
            ukrposhtaDelivery = true;
        } else {
            ukrposhtaDelivery = false;
        }
        // Becomes true for the legacy flow too, where it selects the fee title.
        boolean cashOnDelivery;
        boolean notCashOnDelivery;
        boolean creditCard;
        // The payment method is read only when some comparison needs it: cash-on-delivery support
        // or newer delivery (0x1800000), footnotes (0x8000) or a donation (0x8000000).
        if ((0x9808000L & dirtyFlags) != 0L) {
            Transaction.PaymentMethod paymentMethod;
            if (buyer != null) {
                paymentMethod = buyer.getPaymentMethod();
            } else {
                paymentMethod = null;
            }
            if ((dirtyFlags & 0x1800000L) != 0L && paymentMethod == Transaction.PaymentMethod.CASH_ON_DELIVERY) {
                cashOnDelivery = true;
            } else {
                cashOnDelivery = false;
            }
            // The footnote text under serviceTextA shows for any payment other than cash on
            // delivery, and only when footnotes are enabled.
            if ((dirtyFlags & 0x8000L) != 0L && paymentMethod != Transaction.PaymentMethod.CASH_ON_DELIVERY) {
                notCashOnDelivery = true;
            } else {
                notCashOnDelivery = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                // summaryContainer is shown only for card payments on transactions that have a
                // donation.
                creditCard = paymentMethod == Transaction.PaymentMethod.CREDIT_CARD;
            } else {
                creditCard = false;
            }
        } else {
            notCashOnDelivery = false;
            creditCard = false;
            cashOnDelivery = false;
        }
        long summaryFlags = dirtyFlags & 0xa1L;
        boolean showCashOnDeliveryInfo;
        String transactionFeeText;
        // These overrides reapply each condition whose branch bit may be stale. For example, a
        // seller on UKRPOSHTA with a delivery amount of 0 ends with ukrposhtaDelivery false.
        if (summaryFlags != 0L) {
            if (!hasDeliveryPrice) {
                ukrposhtaDelivery = false;
            }
            if (legacyDelivery) {
                pricePerPieceText = legacyPricePerPieceText;
            }
            if (!legalFootnotesEnabled) {
                notCashOnDelivery = false;
            }
            // The cash-on-delivery info applies only when the buyer's shipping method supports it
            // and the buyer actually pays that way. It must be computed before cashOnDelivery is
            // forced true for legacy delivery below.
            if (supportsCashOnDelivery) {
                showCashOnDeliveryInfo = cashOnDelivery;
            } else {
                showCashOnDeliveryInfo = false;
            }
            if (legacyDelivery) {
                cashOnDelivery = true;
            }
            if (!hasDonation) {
                creditCard = false;
            }
            if (summaryFlags != 0L) {
                dirtyFlags |= ukrposhtaDelivery ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0xa1L) != 0L) {
                // 0x20000 must be set here, before the next statement reads it, so that payment
                // info is fetched only when the cash-on-delivery info applies.
                if (showCashOnDeliveryInfo) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0L) {
                dirtyFlags |= cashOnDelivery ? 2147483648L : 1073741824L;
            }
            // True (cash on delivery or legacy) selects the older transaction-fee title; otherwise
            // the v3 fee title is used.
            transactionFeeText = this.originalTitle.getResources().getString(cashOnDelivery ? StringResources.delivery_transaction_fee : StringResources.delivery_ua_transaction_v3_fee_title);
        } else {
            notCashOnDelivery = false;
            showCashOnDeliveryInfo = false;
            creditCard = false;
            transactionFeeText = null;
            pricePerPieceText = null;
            ukrposhtaDelivery = false;
        }
        boolean paymentInfoAvailable = (dirtyFlags & 0x20000L) != 0L && transaction != null ? transaction.hasPaymentInfo() : false;
        long bindingFlags = dirtyFlags & 0xa1L;
        boolean showDeliveryNote;
        if (bindingFlags != 0L) {
            // The delivery note label appears only for legacy delivery on Ukrposhta with a
            // positive delivery price.
            showDeliveryNote = !ukrposhtaDelivery ? false : legacyDelivery;
        } else {
            showDeliveryNote = false;
        }
        // The info button needs the cash-on-delivery info to apply and the transaction to report
        // payment info; outside a summary pass it is left unchanged.
        boolean showInfoButton = bindingFlags != 0L ? showCashOnDeliveryInfo ? paymentInfoAvailable : false : false;
        // Visibility and summary texts are written only when the transaction, view model or
        // initial bit is dirty. Parameter or banner changes alone never touch these views.
        if (bindingFlags != 0L) {
            VisibilityBindingAdapters.setVisible(this.labelText, showDeliveryNote);
            TextViewBindingAdapter.setText(this.descriptionText, deliveryPriceText);
            ShippingViewsKt.setLogoStartDrawable(this.descriptionText, sellerShippingMethod);
            VisibilityBindingAdapters.setVisible(this.summaryContainer, creditCard);
            VisibilityBindingAdapters.setVisible(this.buttonsContainer, hasExtraInfoDescription);
            VisibilityBindingAdapters.setVisible(this.contentGroup, hasFee);
            TextViewBindingAdapter.setText(this.originalTitle, transactionFeeText);
            ShippingViewsKt.setCashOnDeliveryLogo(this.originalTitle, transaction);
            VisibilityBindingAdapters.setVisible(this.serviceTextA, notCashOnDelivery);
            VisibilityBindingAdapters.setVisible(this.closeButton, showInfoButton);
            TextViewBindingAdapter.setText(this.statusText, pricePerPieceText);
            TextViewBindingAdapter.setText(this.mboundView15, extraInfoTitle);
            VisibilityBindingAdapters.setVisible(this.mboundView15, hasExtraInfoTitle);
            VisibilityBindingAdapters.setVisible(this.mboundView16, hasExtraInfoTitle);
            TextViewBindingAdapter.setText(this.mboundView17, extraInfoDescription);
            VisibilityBindingAdapters.setVisible(this.detailsGroup, multiplePieces);
            TextViewBindingAdapter.setText(this.headerText, piecesText);
            TextViewBindingAdapter.setText(this.infoText, donationLabel);
        }
        // Price texts are rewritten when the transaction or the parameters change.
        if ((dirtyFlags & 0xe1L) != 0L) {
            TextViewBindingAdapter.setText(this.originalPriceText, feeText);
            TextViewBindingAdapter.setText(this.serviceTextA, legalFootnotesText);
            TextViewBindingAdapter.setText(this.priceText, totalValueText);
        }
        // 0x80 is set only by invalidateAll, so the listener is attached once per full
        // invalidation.
        if ((0x80L & dirtyFlags) != 0L) {
            this.closeButton.setOnClickListener(this.mCallback1);
        }
        // Written on the same 0xa3 mask that built legalInfoText, so it is never set to the null
        // from a skipped branch.
        if ((dirtyFlags & 0xa3L) != 0L) {
            TextBindingAdapter.bindText(this.serviceTextB, legalInfoText);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views are updated.
        ViewDataBinding.executeBindingsOn(this.actionContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 falls inside every mask in executeBindings, so the next pass recomputes all
            // values and reattaches the click listener.
            this.mDirtyFlags = 128L;
        }

        this.actionContainer.invalidateAll();
        requestRebind();
    }

    static {
        // 60 slots match the array size in the short constructor; the include inside slot 1 is
        // placed at slot 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(60);
        sIncludes.setIncludes(1, new String[]{"partial_delivery_secure_payment_info"}, new int[]{21}, new int[]{LayoutIds.partial_delivery_secure_payment_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.loadingWithCircle, 20);
        sViewsWithIds.put(IdRes.toolbar, 22);
        sViewsWithIds.put(IdRes.titleToolbar, 23);
        sViewsWithIds.put(IdRes.subtitle, 24);
        sViewsWithIds.put(IdRes.scroll, 25);
        sViewsWithIds.put(IdRes.adInfoCompose, 26);
        sViewsWithIds.put(IdRes.topDelimiter, 27);
        sViewsWithIds.put(IdRes.paymentMethodContainer, 28);
        sViewsWithIds.put(IdRes.paymentSection, 29);
        sViewsWithIds.put(IdRes.paymentMethodSubtitleTxt, 30);
        sViewsWithIds.put(IdRes.paymentMethodList, 31);
        sViewsWithIds.put(IdRes.summaryPayment, 32);
        sViewsWithIds.put(IdRes.cardSectionTitle, 33);
        sViewsWithIds.put(IdRes.cardContainer, 34);
        sViewsWithIds.put(IdRes.contactDetailsCompose, 35);
        sViewsWithIds.put(IdRes.summaryDelimiter, 36);
        sViewsWithIds.put(IdRes.summaryContainer, 37);
        sViewsWithIds.put(IdRes.summary, 38);
        sViewsWithIds.put(IdRes.priceDelimiter, 39);
        sViewsWithIds.put(IdRes.quantityLabel, 40);
        sViewsWithIds.put(IdRes.quantityDelimiter, 41);
        sViewsWithIds.put(IdRes.discountValue, 42);
        sViewsWithIds.put(IdRes.deliveryCostValue, 43);
        sViewsWithIds.put(IdRes.deliveryDelimiter, 44);
        sViewsWithIds.put(IdRes.noCommissionInfoBtn, 45);
        sViewsWithIds.put(IdRes.feeValue, 46);
        sViewsWithIds.put(IdRes.feeDelimiter, 47);
        sViewsWithIds.put(IdRes.donationLabel, 48);
        sViewsWithIds.put(IdRes.donationDelimiter, 49);
        sViewsWithIds.put(IdRes.total_label, 50);
        sViewsWithIds.put(IdRes.totalPriceValue, 51);
        sViewsWithIds.put(IdRes.donationIcon, 52);
        sViewsWithIds.put(IdRes.title, 53);
        sViewsWithIds.put(IdRes.donationTopSectionBarrier, 54);
        sViewsWithIds.put(IdRes.donationChipGroupContainer, 55);
        sViewsWithIds.put(IdRes.donationChipGroup, 56);
        sViewsWithIds.put(IdRes.legalsDelimiter, 57);
        sViewsWithIds.put(IdRes.bottomDelimiter, 58);
        sViewsWithIds.put(IdRes.payBtn, 59);
    }
}
