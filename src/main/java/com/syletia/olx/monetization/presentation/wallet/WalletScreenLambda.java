/*
 * Captures the wallet list inputs and two callbacks at construction. Each time it is invoked with
 * a LazyListScope, it forwards all of them to WalletViewKt.populateWalletList and returns that
 * call's result. The fields are final, so every invocation passes the same references.
 */
package com.syletia.olx.monetization.presentation.wallet;

import androidx.compose.foundation.lazy.LazyListScope;

import com.syletia.olx.monetization.data.entity.PostpaidLimits;
import com.syletia.olx.monetization.data.entity.UserWalletResponse;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Fills a LazyListScope with the wallet list built from the captured values.
public final class WalletScreenLambda implements Function1 {
   /**
    * Raw List; its element type is not checked in this class.
    */
   public final List items;
   public final UserWalletResponse.Data userWallet;
   public final PostpaidLimits postpaidLimits;
   public final Locale locale;
   /**
    * Both callbacks are only passed through to the list builder; this class never calls them
    * itself.
    */
   public final Function0 onPrimaryAction;
   public final Function0 onSecondaryAction;

   public WalletScreenLambda(List items, UserWalletResponse.Data userWallet, PostpaidLimits postpaidLimits, Locale locale, Function0 onPrimaryAction, Function0 onSecondaryAction) {
      this.items = items;
      this.userWallet = userWallet;
      this.postpaidLimits = postpaidLimits;
      this.locale = locale;
      this.onPrimaryAction = onPrimaryAction;
      this.onSecondaryAction = onSecondaryAction;
   }

   /**
    * The argument is cast to LazyListScope, so any other object causes a ClassCastException.
    */
   @Override
   public final Object invoke(Object scope) {
      return WalletViewKt.populateWalletList(this.items, this.userWallet, this.postpaidLimits, this.locale, this.onPrimaryAction, this.onSecondaryAction, (LazyListScope) scope);
   }
}
