/*
 * Holds every argument of one HomeFeedAdItem call so the call can be replayed later as a
 * two-argument function. invoke takes a composer and a changed value, casts them, and forwards
 * them after the stored fields in the same order.
 */
package com.norravia.homefeed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.ad.quanoto.domain.BtrResult;
import com.norravia.common.core.Country;
import com.norravia.common.data.openapi.Ad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdQuanoToContent  implements Function2 {
   public final Modifier modifier;
   public final Ad ad;
   public final boolean showTakeRate;
   public final boolean showDetails;
   public final boolean isExpanded;
   public final Function0 onInfoClick;
   public final Function0 onDismiss;
   public final Function1 onLinkClick;
   public final BtrResult takeRateData;
   public final Country country;
   /**
    * Slot content forwarded as is; this object never calls it itself.
    */
   public final Function2 content;
   /**
    * Two changed ints are needed because eleven value arguments at three bits each, plus the force
    * bit, take 34 bits, more than one 32-bit int holds.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultsFlags;

   public AdQuanoToContent(Modifier modifier, Ad ad, boolean showTakeRate, boolean showDetails, boolean isExpanded, Function0 onInfoClick, Function0 onDismiss, Function1 onLinkClick, BtrResult takeRateData, Country country, Function2 content, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.modifier = modifier;
      this.ad = ad;
      this.showTakeRate = showTakeRate;
      this.showDetails = showDetails;
      this.isExpanded = isExpanded;
      this.onInfoClick = onInfoClick;
      this.onDismiss = onDismiss;
      this.onLinkClick = onLinkClick;
      this.takeRateData = takeRateData;
      this.country = country;
      this.content = content;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed){
      return HomeFeedAdItemKt.HomeFeedAdItem( modifier, ad, showTakeRate, showDetails, isExpanded, onInfoClick, onDismiss, onLinkClick, takeRateData, country, content, changedFlags, changedFlags2, defaultsFlags,(Composer)composer,(Integer)changed);
   }
}
