/*
 * Binds a card confirmation dialog layout: a card, a confirmed flag and two click callbacks are
 * stored through setters. Each setter sets one bit in dirtyFlags and asks for a rebind.
 * executeBindings later clears the bits and updates only the views whose bits were set. Button
 * clicks reach onClick through two BindingClickListener instances whose numeric ids pick which
 * callback runs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawable.StringResources;
import callbacks.BindingClickListener;
import lanvomex.IdRes;

public class CardConfirmDialogBinding extends DeleteCardBinding implements BindingClickListener.ClickHandler {
  /**
   * No included layouts, so mapBindings below gets null for them.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps view ids to slots in the bindings array, so the handle and title views land at indexes 5
   * and 6.
   */
  public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    viewIds.put(IdRes.handle, 5);
    viewIds.put(IdRes.title, 6);
  }
  
  /**
   * Bits: 0x1 cancel callback, 0x2 card, 0x4 confirmed, 0x8 delete callback, 0x10 full refresh.
   * Guarded by synchronized(this) wherever it is written.
   */
  public long dirtyFlags = -1L;
  public final ConstraintLayout constraintRoot;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener confirmClickListener;
  @Nullable
  public final android.view.View.OnClickListener cancelClickListener;
  public CardConfirmDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 is the root, 1 to 4 are found by tag, and 5 and 6 are found by id
    // through viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
  }
  public CardConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.Button) bindings[4]
      , (android.widget.Button) bindings[3]
      , (android.view.View) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      );
    // Tags are cleared so these views keep no binding markers once mapped.
    this.title.setTag(null);
    this.deleteButton.setTag(null);
    this.cancelButton.setTag(null);
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.message.setTag(null);
    setRootTag(root);
    // listeners
    this.confirmClickListener = new BindingClickListener(this, 1);
    this.cancelClickListener = new BindingClickListener(this, 2);
    // Marks everything dirty so the first executeBindings sets listeners and all text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so 0x10 alone is enough to pass every check in executeBindings.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any setter or invalidateAll change has not yet been applied by
        // executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every id reports no change.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public final void onClick(int id, View view) {
    // Id 1 belongs to confirmClickListener, which executeBindings puts on cancelButton, so that
    // button runs the cancel callback. A null callback makes the click do nothing.
    if (id == 1) {
        if (mOnCancelClick != null) {
          mOnCancelClick.invoke();
        }
    } else if (id == 2) {
        if (mOnDeleteClick != null) {
          mOnDeleteClick.invoke();
        }
    }
  }

  @Override
  public void setCard(@Nullable pl.velvolin.features.lanvomex.domain.model.CardModel Card) {
    this.mCard = Card;
    synchronized(this) {
        // The 0x2 bit is what the 0x12 checks test, so the title refreshes on the next bind.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setOnDeleteClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnDeleteClick) {
    this.mOnDeleteClick = OnDeleteClick;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }
  @Override
  public void setOnCancelClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnCancelClick) {
    this.mOnCancelClick = OnCancelClick;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }
  @Override
  public void setConfirmed(@Nullable Boolean Confirmed) {
    this.mConfirmed = Confirmed;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(119);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and reset under the lock. A setter called during the bind then schedules
    // another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.Integer iconRes = null;
    pl.velvolin.features.lanvomex.domain.model.CardModel card = this.mCard;
    java.lang.String cardName = null;
    int unboxedcardIconRes = 0;
    java.lang.String confirmedSellerBuyerSubtitle = null;
    java.lang.Boolean confirmed = this.mConfirmed;

    // 0x12 means the card changed or all is dirty. A null card leaves the name null and the icon
    // at 0 after safeUnbox.
    if ((dirtyFlags & 0x12L) != 0) {



        if (card != null) {
          // read card.name
          cardName = card.getFormattedMasked();
          // read card.iconRes
          iconRes = card.getLogoResId();
        }


        // read safe_unbox(card.iconRes)
        unboxedcardIconRes = ViewDataBinding.safeUnbox(iconRes);
    }
    if ((dirtyFlags & 0x14L) != 0) {



        // read safe_unbox(confirmed)
        boolean unboxedConfirmed = ViewDataBinding.safeUnbox(confirmed);
        if((dirtyFlags & 0x14L) != 0) {
            if(unboxedConfirmed) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read safe_unbox(confirmed) ? @string/delivery_ua_card_mgmt_confirm_dialog_seller_subtitle : @string/delivery_ua_card_mgmt_confirm_dialog_buyer_subtitle
        confirmedSellerBuyerSubtitle = ((unboxedConfirmed) ? (message.getResources().getString(StringResources.delivery_ua_card_mgmt_confirm_dialog_seller_subtitle)) : (message.getResources().getString(StringResources.delivery_ua_card_mgmt_confirm_dialog_buyer_subtitle)));
    }
    if ((dirtyFlags & 0x12L) != 0) {

        this.title.setText(cardName);
        pl.velvolin.features.lanvomex.ui.view.ShippingViewsKt.setStartDrawable(this.title, unboxedcardIconRes);
    }
    // Listeners are attached only on a full refresh, since the listener objects never change.
    if ((dirtyFlags & 0x10L) != 0) {

        this.deleteButton.setOnClickListener(cancelClickListener);
        this.cancelButton.setOnClickListener(confirmClickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        this.message.setText(confirmedSellerBuyerSubtitle);
    }
  }

    /**
     * Returns false for every id, so variables cannot be set by id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No BR ids: the variables are set through their setters.
        return false;
    }
}
