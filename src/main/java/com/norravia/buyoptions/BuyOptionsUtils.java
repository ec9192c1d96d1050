/*
 * Holds a fixed FormattedAdCosts built from literal price strings, and two helpers that write a
 * boolean into a MutableState.
 */
package com.norravia.buyoptions;

import androidx.compose.runtime.MutableState;

import com.norravia.delivery.checkout.FormattedAdCosts;
import com.norravia.delivery.checkout.FormattedDeliveryCost;
import com.norravia.delivery.checkout.FormattedServiceCost;

public abstract class BuyOptionsUtils {
   public static final FormattedAdCosts sampleAdCosts = new FormattedAdCosts("2 500 zł", new FormattedServiceCost("8 zl", "10 zl", null), new FormattedDeliveryCost("10zl", "5zl", null), "2 525 zł", "2 520 zł", false);

   public static final void setStateValue(MutableState state, boolean value) {
      state.setValue(value);
   }

   /**
    * Delegates straight to setStateValue, so both helpers have the same effect.
    */
   public static final void updateStateValue(MutableState state, boolean value) {
      setStateValue(state, value);
   }
}
