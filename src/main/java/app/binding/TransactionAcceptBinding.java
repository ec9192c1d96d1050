/*
 * Binds a transaction-acceptance layout to a TransactionAcceptViewModel, a CurrencyParameterState
 * and several callback functions, and routes clicks on its views back to those callbacks. The
 * constructors map the inflated view tree into slots, hand them to
 * DeliveryTransactionSummaryBinding and create six click listeners, each tagged with a source id
 * for _internalCallbackOnClick. Every setter stores its value, ORs one bit into mDirtyFlags under
 * a lock on this, and requests a rebind. executeBindings takes and clears those bits, derives
 * display values from the view model's transaction and user StateFlow, and writes only the view
 * groups whose bits are set. It then runs the two included bindings.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.callback.VisibilityBindingAdapters;
import app.callback.ActionClickListener;
import app.common.util.DateTimeFormatHelper;
import ui.photo.AdImageLoadKt;
import com.fixeads.olxportugal.R;

import com.norravia.common.parameter.CurrencyParameterState;

import java.time.OffsetDateTime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;
import pl.velvolin.features.lanvomex.domain.model.Ad;
import pl.velvolin.features.lanvomex.domain.model.CardModel;
import pl.velvolin.features.lanvomex.domain.model.Transaction;
import pl.velvolin.features.lanvomex.domain.model.UserModel;
import pl.velvolin.features.lanvomex.ui.seller.accept.TransactionAcceptViewModel;
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsKt;
import pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt;
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter;

/**
 * Also acts as the click callback for its own ActionClickListener instances, so every listener
 * created in the constructor reports back to _internalCallbackOnClick with its source id.
 */
public class TransactionAcceptBinding extends DeliveryTransactionSummaryBinding implements ActionClickListener.ClickCallback {
	/**
	 * Describes which layouts are included into which parent slot; 71 is the total number of view
	 * slots that mapBindings fills.
	 */
	@Nullable
	public static final IncludedLayouts sIncludes = new IncludedLayouts(71);
	/**
	 * Maps view ids to slots 48–70: views that have ids but no tag-based binding slot, located by
	 * id during mapping.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot 1 (secondColumnLayout) includes partial_delivery_secure_payment_info, whose binding
		// lands in slot 47 and is passed to the superclass as a DeliveryActionBinding.
		sIncludes.setIncludes(
			1,
			new String[]{"partial_delivery_secure_payment_info"},
			new int[]{47},
			new int[]{R.layout.partial_delivery_secure_payment_info}
		);
		// Slot 9 (cardConstraintLayout) includes partial_delivery_acceptance_rate_compact, whose
		// binding lands in slot 46 and is passed as a LanvoMexAcceptanceBinding.
		sIncludes.setIncludes(
			9,
			new String[]{"partial_delivery_acceptance_rate_compact"},
			new int[]{46},
			new int[]{R.layout.partial_delivery_acceptance_rate_compact}
		);
		// Built once in the static initializer, before any instance maps its views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.buyerTitle, 48);
		sViewsWithIds.put(R.id.buyerDescription, 49);
		sViewsWithIds.put(R.id.summary, 50);
		sViewsWithIds.put(R.id.itemPriceLabel, 51);
		sViewsWithIds.put(R.id.priceDelimiter, 52);
		sViewsWithIds.put(R.id.pricePerPieceLabel, 53);
		sViewsWithIds.put(R.id.pricePerPcDelimiter, 54);
		sViewsWithIds.put(R.id.quantityLabel, 55);
		sViewsWithIds.put(R.id.quantityDelimiter, 56);
		sViewsWithIds.put(R.id.takeRateDelimiter, 57);
		sViewsWithIds.put(R.id.takeRateFixedFeeDelimiter, 58);
		sViewsWithIds.put(R.id.takeRateFeeV3Delimiter, 59);
		sViewsWithIds.put(R.id.totalLabel, 60);
		sViewsWithIds.put(R.id.cardContainer, 61);
		sViewsWithIds.put(R.id.labelBarrier, 62);
		sViewsWithIds.put(R.id.shippingDetails, 63);
		sViewsWithIds.put(R.id.surnameLabel, 64);
		sViewsWithIds.put(R.id.surnameDelimiter, 65);
		sViewsWithIds.put(R.id.firstnameLabel, 66);
		sViewsWithIds.put(R.id.firstnameDelimiter, 67);
		sViewsWithIds.put(R.id.patronymicLabel, 68);
		sViewsWithIds.put(R.id.patronymicDelimiter, 69);
		sViewsWithIds.put(R.id.phoneLabel, 70);
	}

	/**
	 * Source id 1: a click on the view holding it calls onSellerChange with that view.
	 */
	@Nullable
	public final View.OnClickListener buyerClickListener;


	@NonNull
	public final ConstraintLayout cardConstraintLayout;
	/**
	 * One bit per input: 1 acceptance include, 2 user flow, 4 payment include, 8 details, 16
	 * contact, 32 delivery, 64 cancel, 128 seller, 256 view model, 512 back, 1024 parameters, 2048
	 * buyer, 4096 everything. Starts at -1 until the constructor's invalidateAll replaces it with
	 * 4096. Reads and writes happen under synchronized(this).
	 */
	public long mDirtyFlags = -1L;
	@NonNull
	public final LinearLayout firstColumnLayout;
	@NonNull
	public final View.OnClickListener paymentClickListener;
	@NonNull
	public final View.OnClickListener summaryClickListener;

	@NonNull
	public final View.OnClickListener sellerClickListener;

	@NonNull
	public final View.OnClickListener deliveryClickListener;
	@NonNull
	public final View.OnClickListener feeClickListener;

	@NonNull
	public final LinearLayout secondColumnLayout;

	/**
	 * Inflation entry point: mapBindings walks root and fills 71 slots from the layout tags, the
	 * include table and the id table, then delegates to the array constructor.
	 */
	public TransactionAcceptBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(
			bindingComponent,
			root,
			mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds)
		);
	}

	/**
	 * The slot order in bindings must match the superclass constructor's parameter order, because
	 * each entry is cast to the type expected at that position.
	 */
	public TransactionAcceptBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// 3 is the count of observable local fields, matching onFieldChange cases 0, 1 and 2.
		super(
			bindingComponent,
			root,
			3,
			(Button) bindings[45],
			(LanvoMexAcceptanceBinding) bindings[46],
			(TextView) bindings[5],
			(TextView) bindings[4],
			(TextView) bindings[7],
			(TextView) bindings[6],
			(ImageView) bindings[2],
			(TextView) bindings[8],
			(TextView) bindings[3],
			(ImageView) bindings[11],
			(TextView) bindings[49],
			(TextView) bindings[10],
			(TextView) bindings[48],
			(FragmentContainerView) bindings[61],
			(TextView) bindings[37],
			(TextView) bindings[39],
			(TextView) bindings[38],
			(TextView) bindings[40],
			(View) bindings[67],
			(TextView) bindings[66],
			(TextView) bindings[42],
			(TextView) bindings[35],
			(TextView) bindings[36],
			(TextView) bindings[16],
			(TextView) bindings[51],
			(Barrier) bindings[62],
			(ImageView) bindings[12],
			(TextView) bindings[13],
			(View) bindings[69],
			(TextView) bindings[68],
			(TextView) bindings[43],
			(TextView) bindings[15],
			(ImageView) bindings[14],
			(DeliveryActionBinding) bindings[47],
			(TextView) bindings[70],
			(TextView) bindings[44],
			(View) bindings[52],
			(Group) bindings[17],
			(View) bindings[54],
			(Group) bindings[20],
			(TextView) bindings[53],
			(TextView) bindings[18],
			(View) bindings[56],
			(TextView) bindings[55],
			(TextView) bindings[19],
			(TextView) bindings[63],
			(TextView) bindings[50],
			(View) bindings[65],
			(TextView) bindings[64],
			(TextView) bindings[41],
			(View) bindings[57],
			(TextView) bindings[34],
			(View) bindings[59],
			(Group) bindings[32],
			(ImageButton) bindings[30],
			(TextView) bindings[29],
			(TextView) bindings[31],
			(View) bindings[58],
			(Group) bindings[28],
			(ImageButton) bindings[26],
			(TextView) bindings[25],
			(TextView) bindings[27],
			(Group) bindings[24],
			(ImageButton) bindings[22],
			(TextView) bindings[21],
			(TextView) bindings[23],
			(TextView) bindings[60],
			(TextView) bindings[33]
		);
		// Clearing the tags after mapping removes the markers that mapBindings used to find the
		// views, so later tag users start from null.
		this.acceptButton.setTag(null);
		// Registering the included bindings lets changes inside them reach onFieldChange and lets
		// this binding drive their pending work.
		this.setContainedBinding(this.toolbarInclude);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.sellerNameText.setTag(null);
		this.sellerInfoText.setTag(null);
		this.sellerAvatar.setTag(null);
		this.priceText.setTag(null);
		this.priceLabelText.setTag(null);
		this.deliveryIcon.setTag(null);
		this.buyerNameText.setTag(null);
		this.addressText.setTag(null);
		this.addressLabelText.setTag(null);
		this.phoneText.setTag(null);
		this.phoneLabelText.setTag(null);
		this.noteLabelText.setTag(null);
		this.totalText.setTag(null);
		this.totalLabelText.setTag(null);
		this.statusText.setTag(null);
		this.statusIcon.setTag(null);
		this.statusDescriptionText.setTag(null);
		// The two column layouts and the card container are the only slots kept as fields of this
		// class; the superclass owns the rest.
		this.firstColumnLayout = (LinearLayout) bindings[0];
		this.firstColumnLayout.setTag(null);
		this.secondColumnLayout = (LinearLayout) bindings[1];
		this.secondColumnLayout.setTag(null);
		this.cardConstraintLayout = (ConstraintLayout) bindings[9];
		this.cardConstraintLayout.setTag(null);
		this.buyerInfoText.setTag(null);
		this.buyerPhoneText.setTag(null);
		this.buyerAvatar.setTag(null);
		this.setContainedBinding(this.paymentSummary);
		this.paymentLabelText.setTag(null);
		this.summaryGroup.setTag(null);
		this.extraLabelText.setTag(null);
		this.extraNoteText.setTag(null);
		this.extraValueText.setTag(null);
		this.warningLabelText.setTag(null);
		this.helpText.setTag(null);
		this.helpGroup.setTag(null);
		this.helpButton.setTag(null);
		this.helpTitleText.setTag(null);
		this.helpSubtitleText.setTag(null);
		this.footerGroup.setTag(null);
		this.footerButton.setTag(null);
		this.footerTitleText.setTag(null);
		this.footerSubtitleText.setTag(null);
		this.extraGroup.setTag(null);
		this.extraButton.setTag(null);
		this.extraText.setTag(null);
		this.actionSubtitleText.setTag(null);
		this.actionGroup.setTag(null);
		// Ties this binding to root so the binding can later be retrieved from the root view.
		this.setRootTag(root);
		// The ids pair with the switch in _internalCallbackOnClick: 1 seller change, 2 buyer
		// change, 3 delivery change, 4 contact, 5 details, 6 back.
		this.buyerClickListener = new ActionClickListener(this, 1);
		this.sellerClickListener = new ActionClickListener(this, 6);
		this.paymentClickListener = new ActionClickListener(this, 5);
		this.deliveryClickListener = new ActionClickListener(this, 4);
		this.feeClickListener = new ActionClickListener(this, 3);
		this.summaryClickListener = new ActionClickListener(this, 2);
		// Sets only the 4096 bit, so the first executeBindings pass recomputes and writes every
		// view group.
		this.invalidateAll();
	}

	/**
	 * Local field 0. Any change reported by the included acceptance binding marks bit 1. Bit 1 is
	 * in none of the masks tested in executeBindings, so it only triggers a pass.
	 */
	private boolean onChangeAcceptanceRateCompact(LanvoMexAcceptanceBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 2. Changes from the included payment binding mark bit 4, which is likewise
	 * tested by no mask in executeBindings.
	 */
	private boolean onChangeSecurePaymentInfo(DeliveryActionBinding binding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Local field 1. Each emission of the observed user StateFlow marks bit 2, which makes the
	 * next pass reread the user's name and phone under mask 0x1102.
	 */
	public final boolean onChangeUserFlow(StateFlow userFlow, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Pending work counts if this binding has any dirty bit, or if either included binding still
	 * has pending bindings.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// The included bindings are checked outside the lock because their state is guarded by
		// their own instances.
		if (this.toolbarInclude.hasPendingBindings()) {
			return true;
		} else if (this.paymentSummary.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resets the flags to the single 4096 bit and cascades the reset to both included bindings
	 * before scheduling a pass.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment rather than OR: any bits set earlier are dropped, since 4096 already
			// covers every group.
			this.mDirtyFlags = 4096L;
		}

		this.toolbarInclude.invalidateAll();
		this.paymentSummary.invalidateAll();
		this.requestRebind();
	}

	/**
	 * Dispatches by the local field id under which the observable was registered; any unknown id
	 * reports no change.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeAcceptanceRateCompact((LanvoMexAcceptanceBinding) object, fieldId);
			case 1:
				return onChangeUserFlow((StateFlow) object, fieldId);
			case 2:
				return onChangeSecurePaymentInfo((DeliveryActionBinding) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Passes the same owner to both included bindings so their observers follow the same lifecycle
	 * as this one, including the StateFlow registered in executeBindings.
	 */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
		this.paymentSummary.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Reads each callback field at click time, so a callback set after binding takes effect on the
	 * next click without a rebind. A null callback makes the click do nothing.
	 */
	@Override
	public final void _internalCallbackOnClick(int sourceId, @Nullable View view) {
		switch (sourceId) {
			// Function1 callbacks receive the clicked view; the Function0 callbacks in cases 4–6
			// are called with no arguments.
			case 1: {
				Function1 onSellerChange = this.onSellerChange;
				if (onSellerChange != null) {
					onSellerChange.invoke(view);
				}
				break;
			}
			case 2: {
				Function1 onBuyerChange = this.onBuyerChange;
				if (onBuyerChange != null) {
					onBuyerChange.invoke(view);
				}
				break;
			}
			case 3: {
				Function1 onDeliveryChange = this.onDeliveryChange;
				if (onDeliveryChange != null) {
					onDeliveryChange.invoke(view);
				}
				break;
			}
			// Example: deliveryClickListener (id 4) is attached to phoneText, so tapping phoneText
			// calls onContactClick.
			case 4: {
				Function0 onContactClick = this.onContactClick;
				if (onContactClick != null) {
					onContactClick.invoke();
				}
				break;
			}
			case 5: {
				Function0 onDetailsClick = this.onDetailsClick;
				if (onDetailsClick != null) {
					onDetailsClick.invoke();
				}
				break;
			}
			case 6: {
				Function0 onBackClick = this.onBackClick;
				if (onBackClick != null) {
					onBackClick.invoke();
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * The callback setters mark bits 8, 16, 32, 128, 512 and 2048, none of which a mask in
	 * executeBindings tests. Their pass writes no views, because the listeners read the fields
	 * directly.
	 */
	@Override
	public void setOnBackClick(@Nullable Function0 onBackClick) {
		this.onBackClick = onBackClick;
		synchronized (this) {
			this.mDirtyFlags |= 512L;
		}

		this.notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public void setOnContactClick(@Nullable Function0 onContactClick) {
		this.onContactClick = onContactClick;
		synchronized (this) {
			this.mDirtyFlags |= 16L;
		}

		notifyPropertyChanged(22);
		super.requestRebind();
	}

	/**
	 * The stored function is handed to paymentSummary.setClickAction in the next pass, via mask
	 * 0x1040.
	 */
	@Override
	public void setOnCancelClick(@Nullable Function0 onRetryClick) {
		this.onCancelClick = onRetryClick;
		synchronized (this) {
			this.mDirtyFlags |= 64L;
		}

		notifyPropertyChanged(82);
		super.requestRebind();
	}

	/**
	 * Marks bit 1024, which is in mask 0x1500. That pass reformats every price string with the new
	 * parameters but skips the views written under mask 0x1100.
	 */
	@Override
	public void setParameters(@Nullable CurrencyParameterState parameters) {
		this.parameters = parameters;
		synchronized (this) {
			this.mDirtyFlags |= 1024L;
		}

		this.notifyPropertyChanged(108);
		super.requestRebind();
	}

	@Override
	public void setOnDetailsClick(@Nullable Function0 onDetailsClick) {
		this.onDetailsClick = onDetailsClick;
		synchronized (this) {
			this.mDirtyFlags |= 8L;
		}

		this.notifyPropertyChanged(112);
		super.requestRebind();
	}

	/**
	 * Each setter follows the same steps: store the field, mark its bit, notify observers of that
	 * property id, then request a rebind.
	 */
	@Override
	public void setOnDeliveryChange(@Nullable Function1 function) {
		onDeliveryChange = function;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(129);
		super.requestRebind();
	}

	@Override
	public void setOnBuyerChange(@Nullable Function1 function) {
		onBuyerChange = function;
		synchronized (this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(130);
		super.requestRebind();
	}

	// Dirty bits: 0x1000 = invalidate all, 0x100 = view model, 0x400 = parameters,
	// 0x2 = user flow, 0x40 = retry action; higher bits are derived during the pass.
	@Override
	public void executeBindings() {
		// Every local variable is assigned on every branch below, so later blocks can read them
		// whether or not their group was recomputed.
		long dirtyFlags;
		// Taking and clearing the flags in one locked step means a setter running during this pass
		// sets bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		Function0 onRetryClick = this.onCancelClick;
		TransactionAcceptViewModel viewModel = this.viewModel;
		CurrencyParameterState parameters = this.parameters;

		int takeRateFeeV3Amount;
		int takeRateFixedFeeAmount;
		boolean hasTakeRateFee;
		boolean takeRateEnabled;
		boolean hasAcceptanceStatus;
		AcceptanceInfo.Status acceptanceStatus;
		String createdAtText;
		Transaction.PaymentMethod paymentMethod;
		int priceAmount;
		boolean multipleItems;
		String surname;
		boolean hasTakeRateFeeV3;
		boolean singleItem;
		String patronymic;
		String sellerPhone;
		AcceptanceInfo acceptanceInfo;
		Transaction.ShippingMethod shippingMethod;
		String shippingTitle;
		int cardIconRes;
		String phone;
		String takeRateFeeLabel;
		int takeRateFeeAmount;
		int totalAmount;
		String quantityText;
		Transaction transaction;
		Drawable paymentIcon;
		String paymentInfoText;
		String cardNumber;
		String firstName;
		String buyerName;
		String buyerAvatarUrl;
		String adTitle;
		String adPhotoUrl;
		String orderId;
		boolean withoutCard;
		// 0x1502 combines invalidate-all, parameters, view model and user flow. If none of these
		// changed, every derived value falls to null, 0 or false in the final else branch.
		if ((0x1502L & dirtyFlags) != 0L) {
			// Card and seller data need the view model or a full invalidate. A parameters-only
			// change leaves these at null and 0.
			long viewModelFlags = dirtyFlags & 0x1100L;
			if (viewModelFlags != 0L) {
				CardModel cardModel;
				if (viewModel != null) {
					shippingTitle = viewModel.getSellerName();
					cardModel = viewModel.getSelectedCard();
				} else {
					shippingTitle = null;
					cardModel = null;
				}
				Integer cardIcon;
				if (cardModel != null) {
					cardIcon = cardModel.getLogoResId();
					cardNumber = cardModel.getFormattedMasked();
				} else {
					cardNumber = null;
					cardIcon = null;
				}
				// safeUnbox turns a missing logo resource into 0, which setStartDrawable receives
				// later.
				cardIconRes = safeUnbox(cardIcon);
			} else {
				shippingTitle = null;
				cardNumber = null;
				cardIconRes = 0;
			}
			// The transaction is fetched for mask 0x1500, so a parameters change still gets the
			// amounts needed to reformat prices.
			if ((dirtyFlags & 0x1500L) != 0L) {
				if (viewModel != null) {
					transaction = viewModel.getTransaction();
				} else {
					transaction = null;
				}
				if (viewModelFlags != 0L) {
					Transaction.Person payer;
					Transaction.Product product;
					Ad ad;
					Transaction.Person seller;
					Transaction.Person buyer;
					Transaction.Person recipient;
					OffsetDateTime createdAt;
					// A null transaction leaves every derived field null or false, which later
					// hides the fee groups and the single-item group.
					if (transaction != null) {
						payer = transaction.getBuyer();
						product = transaction.getProduct();
						hasTakeRateFee = transaction.getHasTakeRate();
						// hasTakeRateFee and takeRateEnabled both come from getHasTakeRate, so
						// within one pass they are always equal.
						takeRateEnabled = transaction.getHasTakeRate();
						ad = transaction.getAd();
						seller = transaction.getSeller();
						buyer = transaction.getBuyer();
						multipleItems = transaction.hasMultipleItems();
						withoutCard = transaction.isCardNotRequired();
						orderId = transaction.getId();
						recipient = transaction.getBuyer();
						hasTakeRateFeeV3 = transaction.hasTakeRateFeeV3();
						createdAt = transaction.getCreatedAt();
					} else {
						createdAt = null;
						payer = null;
						product = null;
						ad = null;
						seller = null;
						buyer = null;
						orderId = null;
						recipient = null;
						hasTakeRateFee = false;
						takeRateEnabled = false;
						multipleItems = false;
						withoutCard = false;
						hasTakeRateFeeV3 = false;
					}
					if (viewModelFlags != 0L) {
						// 0x10000 when a take-rate fee exists, otherwise 0x8000. The 0x8000 bit
						// later allows the fixed-fee lookup at mask 0x48000.
						dirtyFlags |= hasTakeRateFee ? 65536L : 32768L;
					}
					if ((dirtyFlags & 0x1100L) != 0L) {
						// 0x4040000 when enabled, otherwise 0x2020000. Its 0x40000 part is the
						// other half of the 0x48000 fixed-fee mask, so the fixed-fee flag is read
						// in either case.
						dirtyFlags |= takeRateEnabled ? 67371008L : 33685504L;
					}
					if (payer != null) {
						paymentMethod = payer.getPaymentMethod();
					} else {
						paymentMethod = null;
					}
					int quantity;
					Double takeRatePercent;
					if (product != null) {
						quantity = product.getQuantity();
						takeRatePercent = product.getTakeRatePercent();
					} else {
						takeRatePercent = null;
						quantity = 0;
					}
					if (ad != null) {
						adTitle = ad.getTitle();
						adPhotoUrl = ad.getPhoto();
					} else {
						adPhotoUrl = null;
						adTitle = null;
					}
					if (seller != null) {
						sellerPhone = seller.getPhoneNumber();
					} else {
						sellerPhone = null;
					}
					if (buyer != null) {
						buyerName = buyer.getFullName();
						buyerAvatarUrl = buyer.getAvatarUrl();
						acceptanceInfo = buyer.getAcceptanceInfo();
					} else {
						acceptanceInfo = null;
						buyerName = null;
						buyerAvatarUrl = null;
					}
					// Two opposite flags drive two views: summaryGroup for one item and
					// extraLabelText for several.
					singleItem = !multipleItems;
					createdAtText = DateTimeFormatHelper.INSTANCE.formatShortDate(getRoot().getContext(), createdAt);
					if (recipient != null) {
						shippingMethod = recipient.getShippingMethod();
					} else {
						shippingMethod = null;
					}
					boolean creditCard;
					// Any payment method other than CREDIT_CARD, including null, takes the wallet
					// icon and the cash-on-delivery info text.
					if (paymentMethod == Transaction.PaymentMethod.CREDIT_CARD) {
						creditCard = true;
					} else {
						creditCard = false;
					}
					// Example: a quantity of 3 is passed as the single format argument of
					// delivery_ua_pieces; a null product gives 0.
					quantityText = extraValueText.getResources().getString(translations.R.string.delivery_ua_pieces, Integer.valueOf(quantity));
					String takeRatePercentText = LanvoMexFormatter.formatPercent(takeRatePercent);
					if ((dirtyFlags & 0x1100L) != 0L) {
						// These bits record which payment branch was taken. No later mask reads
						// them.
						dirtyFlags |= creditCard ? 1064960L : 532480L;
					}
					if (acceptanceInfo != null) {
						acceptanceStatus = acceptanceInfo.getStatus();
					} else {
						acceptanceStatus = null;
					}
					// The drawable is resolved with buyerAvatar's context because it is later set
					// on that ImageView.
					paymentIcon = AppCompatResources.getDrawable(buyerAvatar.getContext(), creditCard ? R.drawable.ic_credit_card : R.drawable.ic_wallet);
					paymentInfoText = buyerPhoneText.getResources()
							.getString(creditCard ? translations.R.string.delivery_ua_payment_screen_payment_info
							: translations.R.string.delivery_ua_payment_screen_cod_payment_info);
					takeRateFeeLabel = extraText.getResources().getString(translations.R.string.delivery_ua_take_rate_fee_label, takeRatePercentText);
					// Only a non-null status can make the acceptance include checked; this flag
					// feeds the statusReady logic after the fee block.
					if (acceptanceStatus != null) {
						hasAcceptanceStatus = true;
					} else {
						hasAcceptanceStatus = false;
					}
					if ((dirtyFlags & 0x1100L) != 0L) {
						// 0x1000000 enables the NOT_READY comparison at the statusReady step;
						// 0x800000 leaves statusReady false.
						dirtyFlags |= hasAcceptanceStatus ? 16777216L : 8388608L;
					}
				} else {
					paymentIcon = null;
					paymentInfoText = null;
					paymentMethod = null;
					quantityText = null;
					createdAtText = null;
					takeRateFeeLabel = null;
					acceptanceStatus = null;
					shippingMethod = null;
					adPhotoUrl = null;
					sellerPhone = null;
					acceptanceInfo = null;
					orderId = null;
					adTitle = null;
					buyerName = null;
					buyerAvatarUrl = null;
					hasAcceptanceStatus = false;
					hasTakeRateFee = false;
					takeRateEnabled = false;
					multipleItems = false;
					withoutCard = false;
					hasTakeRateFeeV3 = false;
					singleItem = false;
				}
				Transaction.Cost cost;
				// Runs for any 0x1500 change, so the amounts exist even when only parameters
				// changed.
				if (transaction != null) {
					cost = transaction.getCost();
				} else {
					cost = null;
				}
				int takeRateFee;
				Transaction.CostPrice price;
				int takeRateFeeV3;
				int takeRateFixedFee;
				if (cost != null) {
					takeRateFee = cost.getTakeRateFee();
					totalAmount = cost.getTotal().getAmount();
					takeRateFeeV3 = cost.getTakeRateFeeV3();
					// The fixed fee comes from the transaction rather than from cost. transaction
					// is non-null here because cost was obtained from it.
					takeRateFixedFee = transaction.getTakeRateFee().getAmount();
					price = cost.getPrice();
				} else {
					price = null;
					takeRateFeeV3 = 0;
					takeRateFixedFee = 0;
					takeRateFee = 0;
					totalAmount = 0;
				}
				// The three fee amounts are negated before formatting. Example: a take-rate fee of
				// 150 is passed to formatPrice as -150, while price and total keep their sign.
				takeRateFeeAmount = -takeRateFee;
				takeRateFeeV3Amount = -takeRateFeeV3;
				takeRateFixedFeeAmount = -takeRateFixedFee;
				if (price != null) {
					priceAmount = price.getAmount();
				} else {
					priceAmount = 0;
				}
			} else {
				paymentIcon = null;
				paymentInfoText = null;
				paymentMethod = null;
				quantityText = null;
				createdAtText = null;
				takeRateFeeLabel = null;
				acceptanceStatus = null;
				shippingMethod = null;
				transaction = null;
				adPhotoUrl = null;
				sellerPhone = null;
				acceptanceInfo = null;
				orderId = null;
				adTitle = null;
				buyerName = null;
				buyerAvatarUrl = null;
				takeRateFeeV3Amount = 0;
				takeRateFixedFeeAmount = 0;
				priceAmount = 0;
				takeRateFeeAmount = 0;
				hasAcceptanceStatus = false;
				hasTakeRateFee = false;
				takeRateEnabled = false;
				multipleItems = false;
				withoutCard = false;
				hasTakeRateFeeV3 = false;
				singleItem = false;
				totalAmount = 0;
			}
			// User fields are refreshed for a view model change, a full invalidate or a StateFlow
			// emission (bit 2).
			if ((dirtyFlags & 0x1102L) != 0L) {
				StateFlow userFlow;
				if (viewModel != null) {
					userFlow = viewModel.getUserState();
				} else {
					userFlow = null;
				}
				// Registers userFlow as local field 1. Replacing the flow, or passing null,
				// removes the previous registration, and later emissions reach onChangeUserFlow.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 1, userFlow);
				UserModel userModel;
				if (userFlow != null) {
					// Reads the current value directly so this pass shows data without waiting for
					// the next emission.
					userModel = (UserModel) userFlow.getValue();
				} else {
					userModel = null;
				}
				if (userModel != null) {
					phone = userModel.getPhone();
					surname = userModel.getLastName();
					patronymic = userModel.getPatronymic();
					firstName = userModel.getFirstName();
				} else {
					surname = null;
					patronymic = null;
					phone = null;
					firstName = null;
				}
			} else {
				surname = null;
				patronymic = null;
				phone = null;
				firstName = null;
			}
		} else {
			acceptanceInfo = null;
			adTitle = null;
			adPhotoUrl = null;
			orderId = null;
			paymentMethod = null;
			transaction = null;
			createdAtText = null;
			acceptanceStatus = null;
			buyerAvatarUrl = null;
			phone = null;
			firstName = null;
			takeRateFeeLabel = null;
			quantityText = null;
			paymentIcon = null;
			paymentInfoText = null;
			shippingTitle = null;
			shippingMethod = null;
			sellerPhone = null;
			cardNumber = null;
			buyerName = null;
			surname = null;
			patronymic = null;
			priceAmount = 0;
			takeRateFeeV3Amount = 0;
			takeRateFixedFeeAmount = 0;
			totalAmount = 0;
			takeRateFeeAmount = 0;
			hasAcceptanceStatus = false;
			hasTakeRateFee = false;
			takeRateEnabled = false;
			cardIconRes = 0;
			withoutCard = false;
			multipleItems = false;
			hasTakeRateFeeV3 = false;
			singleItem = false;
		}
		String feeV3Label;
		String formattedTotal;
		String formattedTakeRateFee;
		String formattedFixedFee;
		String formattedFeeV3;
		String confirmButtonText;
		String formattedPrice;
		// Any change to the view model or parameters reformats all amounts, because each string
		// depends on both.
		if ((dirtyFlags & 0x1500L) != 0L) {
			formattedPrice = LanvoMexFormatter.formatPrice(priceAmount, parameters);
			formattedFixedFee = LanvoMexFormatter.formatPrice(takeRateFixedFeeAmount, parameters);
			formattedFeeV3 = LanvoMexFormatter.formatPrice(takeRateFeeV3Amount, parameters);
			formattedTakeRateFee = LanvoMexFormatter.formatPrice(takeRateFeeAmount, parameters);
			// Computes the V3 fee label from the transaction, the root context and the parameters;
			// the transaction may be null here.
			feeV3Label = TransactionDetailsKt.getTakeRateFeeLabel(transaction, getRoot().getContext(), parameters);
			Object[] formatArgs = new Object[1];
			formattedTotal = LanvoMexFormatter.formatPrice(totalAmount, parameters);
			formatArgs[0] = formattedTotal;
			// Example: a formatted total is the only argument of ua_delivery_confirm_with_price,
			// giving the accept button text.
			confirmButtonText = this.acceptButton.getResources().getString(translations.R.string.ua_delivery_confirm_with_price, formatArgs);
		} else {
			formattedPrice = null;
			formattedFixedFee = null;
			formattedFeeV3 = null;
			formattedTotal = null;
			formattedTakeRateFee = null;
			feeV3Label = null;
			confirmButtonText = null;
		}
		boolean statusReady;
		// The 0x1000000 bit stands for a non-null status, so a present status other than NOT_READY
		// counts as ready.
		if ((dirtyFlags & 0x1000000L) != 0L && acceptanceStatus != AcceptanceInfo.Status.NOT_READY) {
			statusReady = true;
		} else {
			statusReady = false;
		}
		boolean fixedFeeVisible;
		// Bit 0x8000 (no take-rate fee) or 0x40000 (take rate enabled) allows reading
		// getHasTakeRateFee, which is distinct from the getHasTakeRate flag used above.
		if ((dirtyFlags & 0x48000L) != 0L && transaction != null) {
			fixedFeeVisible = transaction.getHasTakeRateFee();
		} else {
			fixedFeeVisible = false;
		}
		long transactionFlags = dirtyFlags & 0x1100L;
		boolean takeRateVisible;
		if (transactionFlags != 0L) {
			// Visible only when the take rate is enabled and has a fee; since both flags come from
			// one getter, this equals that getter's value.
			takeRateVisible = takeRateEnabled ? hasTakeRateFee : false;
		} else {
			takeRateVisible = false;
		}
		boolean feeInfoVisible;
		if (transactionFlags != 0L) {
			// Example: getHasTakeRate true gives true; false gives the fixed-fee flag read at mask
			// 0x48000.
			feeInfoVisible = hasTakeRateFee ? true : fixedFeeVisible;
			// The fixed-fee group is shown only when the take rate is enabled, even if
			// getHasTakeRateFee returned true.
			if (!takeRateEnabled) {
				fixedFeeVisible = false;
			}
			// Drops a stale ready value when the status is absent, so a null status never counts
			// as ready.
			if (!hasAcceptanceStatus) {
				statusReady = false;
			}
			if (transactionFlags != 0L) {
				// 0x400000 marks the ready branch; only then is the payment method compared with
				// CASH_ON_DELIVERY.
				if (statusReady) {
					dirtyFlags |= 0x400000L;
				} else {
					dirtyFlags |= 0x200000L;
				}
			}
		} else {
			fixedFeeVisible = false;
			feeInfoVisible = false;
			statusReady = false;
		}
		boolean cashOnDelivery;
		// Leaves cashOnDelivery false unless the status was ready.
		if ((dirtyFlags & 0x400000L) != 0L) {
			cashOnDelivery = paymentMethod == Transaction.PaymentMethod.CASH_ON_DELIVERY;
		} else {
			cashOnDelivery = false;
		}
		long acceptanceFlags = dirtyFlags & 0x1100L;
		// Checked only when the status is ready and payment is cash on delivery. Example: a
		// NOT_READY status with CASH_ON_DELIVERY gives false.
		boolean acceptanceChecked = acceptanceFlags != 0L && statusReady ? cashOnDelivery : false;
		// Done only on a full invalidate: listeners and fixed labels depend on no variable, so
		// later passes skip them.
		if ((dirtyFlags & 0x1000L) != 0L) {
			this.acceptButton.setOnClickListener(this.sellerClickListener);
			// The resource text gets a colon appended in code, so the string resource itself
			// carries none.
			TextViewBindingAdapter.setText(this.subtitleText, this.subtitleText.getResources().getString(translations.R.string.delivery_date_of_order) + ":");
			TextViewBindingAdapter.setText(this.sellerInfoText, this.sellerInfoText.getResources().getString(translations.R.string.delivery_order_id) + ":");
			this.phoneText.setOnClickListener(this.deliveryClickListener);
			// Both clickable texts get an enlarged touch area through the project adapter, called
			// with 8.
			VisibilityBindingAdapters.setExpandedTouchArea(this.phoneText, 8);
			this.phoneLabelText.setOnClickListener(this.paymentClickListener);
			VisibilityBindingAdapters.setExpandedTouchArea(this.phoneLabelText, 8);
			this.helpButton.setOnClickListener(this.feeClickListener);
			this.footerButton.setOnClickListener(this.summaryClickListener);
			TextViewBindingAdapter.setText(this.footerTitleText, this.footerTitleText.getResources().getString(translations.R.string.delivery_ua_take_rate_fixed_fee_label));
			this.extraButton.setOnClickListener(this.buyerClickListener);
		}

		// priceText, statusText and extraNoteText all receive the same formatted price.
		if ((dirtyFlags & 0x1500L) != 0L) {
			TextViewBindingAdapter.setText(this.acceptButton, confirmButtonText);
			TextViewBindingAdapter.setText(this.priceText, formattedPrice);
			// Like the other price views, this one is written for parameters-only changes as well
			// as view model changes.
			TextViewBindingAdapter.setText(this.statusText, formattedPrice);
			TextViewBindingAdapter.setText(this.extraNoteText, formattedPrice);
			TextViewBindingAdapter.setText(this.helpTitleText, feeV3Label);
			TextViewBindingAdapter.setText(this.helpSubtitleText, formattedFeeV3);
			TextViewBindingAdapter.setText(this.footerSubtitleText, formattedFixedFee);
			TextViewBindingAdapter.setText(this.actionSubtitleText, formattedTakeRateFee);
			TextViewBindingAdapter.setText(this.deliveryValueText, formattedTotal);
		}

		// Everything here needs the view model or a full invalidate; a parameters-only pass leaves
		// these views as they were.
		if (acceptanceFlags != 0L) {
			this.toolbarInclude.setAcceptanceInfo(acceptanceInfo);
			this.toolbarInclude.setChecked(acceptanceChecked);
			TextViewBindingAdapter.setText(this.titleText, createdAtText);
			TextViewBindingAdapter.setText(this.sellerNameText, orderId);
			AdImageLoadKt.loadPhotoUrl(this.sellerAvatar, adPhotoUrl);
			TextViewBindingAdapter.setText(this.priceLabelText, adTitle);
			ShippingViewsKt.loadUserAvatar(this.deliveryIcon, buyerAvatarUrl);
			TextViewBindingAdapter.setText(this.buyerNameText, buyerName);
			// withoutCard swaps two rows: addressText, addressLabelText and phoneText become
			// invisible while totalText and totalLabelText become visible, and the reverse when a
			// card is needed.
			VisibilityBindingAdapters.setInvisible(this.addressText, withoutCard);
			TextViewBindingAdapter.setText(this.addressLabelText, cardNumber);
			VisibilityBindingAdapters.setInvisible(this.addressLabelText, withoutCard);
			ShippingViewsKt.setStartDrawable(this.addressLabelText, cardIconRes);
			VisibilityBindingAdapters.setInvisible(this.phoneText, withoutCard);
			// totalLabelText carries the seller phone and is shown only when no card is required.
			VisibilityBindingAdapters.setVisible(this.totalText, withoutCard);
			TextViewBindingAdapter.setText(this.totalLabelText, sellerPhone);
			VisibilityBindingAdapters.setVisible(this.totalLabelText, withoutCard);
			ShippingViewsKt.setLogoImage(this.statusIcon, shippingMethod);
			TextViewBindingAdapter.setText(this.statusDescriptionText, shippingTitle);
			VisibilityBindingAdapters.setHtmlText(this.buyerPhoneText, paymentInfoText);
			ImageViewBindingAdapter.setImageDrawable(this.buyerAvatar, paymentIcon);
			// Exactly one of summaryGroup and extraLabelText is made visible when a transaction
			// exists; with no transaction both flags are false.
			VisibilityBindingAdapters.setVisible(this.summaryGroup, singleItem);
			VisibilityBindingAdapters.setVisible(this.extraLabelText, multipleItems);
			TextViewBindingAdapter.setText(this.extraValueText, quantityText);
			// helpText shows the take-rate fee or the fixed-fee flag; helpGroup depends only on
			// the V3 fee flag.
			VisibilityBindingAdapters.setVisible(this.helpText, feeInfoVisible);
			VisibilityBindingAdapters.setVisible(this.helpGroup, hasTakeRateFeeV3);
			VisibilityBindingAdapters.setVisible(this.footerGroup, fixedFeeVisible);
			VisibilityBindingAdapters.setVisible(this.extraGroup, takeRateVisible);
			TextViewBindingAdapter.setText(this.extraText, takeRateFeeLabel);
		}

		// Shown text follows the user model: noteLabelText first name, buyerInfoText patronymic,
		// paymentLabelText phone, warningLabelText surname.
		if ((dirtyFlags & 0x1102L) != 0L) {
			TextViewBindingAdapter.setText(this.noteLabelText, firstName);
			TextViewBindingAdapter.setText(this.buyerInfoText, patronymic);
			TextViewBindingAdapter.setText(this.paymentLabelText, phone);
			TextViewBindingAdapter.setText(this.warningLabelText, surname);
		}

		// The cancel callback is the only variable forwarded to an included binding.
		if ((dirtyFlags & 0x1040L) != 0L) {
			this.paymentSummary.setClickAction(onRetryClick);
		}

		// The included bindings run last so that the values just set on them are applied in this
		// same pass.
		executeBindingsOn(this.toolbarInclude);
		executeBindingsOn(this.paymentSummary);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No BR ids: the variables are set through their setters.
		return false;
	}

	/**
	 * Stores the seller callback read by source id 1 and marks bit 128 for a rebind.
	 */
	@Override
	public void setOnSellerChange(@Nullable Function1 onSellerChange) {
		this.onSellerChange = onSellerChange;
		synchronized (this) {
			this.mDirtyFlags |= 128L;
		}

		this.notifyPropertyChanged(131);
		super.requestRebind();
	}

	/**
	 * Bit 256 is in masks 0x1502, 0x1100, 0x1500 and 0x1102, so a new view model recomputes every
	 * data-driven group and re-registers the user StateFlow.
	 */
	@Override
	public void setViewModel(@Nullable TransactionAcceptViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 256L;
		}

		this.notifyPropertyChanged(138);
		super.requestRebind();
	}
}
