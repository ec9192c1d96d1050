/*
 * Composable body that shows the saved-ads empty screen, wrapped in trace events when tracing is
 * active. When the composer may skip and the low bits of the changed flags equal 2, it jumps to
 * the group end instead. FavoritesTabComposableLambda5 passes this body to favoritesTabScreen
 * through the singleton holder.
 */
package com.norravia.listing.favorites.compose.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.norravia.listing.favorites.compose.SavedAdsEmptyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoritesTabComposableLambda3 implements Function2 {
  public static final FavoritesTabComposableLambda3 INSTANCE = new FavoritesTabComposableLambda3();

  public final void content(Composer composer, int key1) {
    if (((key1 & 0x3) != 2 || !composer.getSkipping())) {
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventStart(720530953, key1, -1, "com.norravia.listing.favorites.compose.favorites.ComposableSingletons$FavoritesTabScreenKt.lambda-3.<anonymous> (FavoritesTabScreen.kt:225)");
      SavedAdsEmptyScreenKt.SavedAdsEmptyScreen(null, composer, 0, 1);
      if (ComposerKt.isTraceInProgress())
        ComposerKt.traceEventEnd();
    } else {
      // Skipping keeps what was emitted last time, without calling the empty screen again.
      composer.skipToGroupEnd();
    }
  }

  @Override
  public Object invoke(Object composerObject, Object changedObject) {
    content((Composer)composerObject, ((Number)changedObject).intValue());
    return Unit.INSTANCE;
  }
}
