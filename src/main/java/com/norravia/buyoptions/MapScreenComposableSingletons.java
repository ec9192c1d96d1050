/*
 * Holds two composable lambdas, each created once as a static field tied to a private static
 * method by a fixed integer key. The first converts the back-arrow vector from the icon set
 * through VectorPainterKt.h and passes it to IconKt.a, along with the menubar_back string looked
 * up through h_2.b. The second builds an Ad and a MapObject from literal values and passes both to
 * MapScreen with a no-op callback.
 */
package com.norravia.buyoptions;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.graphics.vector.VectorPainterKt;

import com.norravia.common.data.openapi.Ad;
import com.norravia.common.data.openapi.AdLocation;
import com.norravia.common.data.openapi.IdNamePair;
import com.norravia.common.location.map.model.MapObject;
import icons.OlxIcons;
import navigation.BackArrowKt;
import resources.StringIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapScreenComposableSingletons {
   public static final MapScreenComposableSingletons INSTANCE = new MapScreenComposableSingletons();

   public static Function2 lambda1 = ComposableLambdaKt.c(675317045, false, (Function2<Composer, Integer, Unit>) MapScreenComposableSingletons::backIconContent);

   public static Function2 lambda2 = ComposableLambdaKt.c(-1310861406, false, (Function2<Composer, Integer, Unit>) MapScreenComposableSingletons::mapScreenContent);

   public final Function2 getLambda1() {
      return lambda1;
   }

   private static Unit backIconContent(Composer $composer, int $changed) {
      // The first branch needs the low two bits of $changed to equal 2 and $composer.l() to be
      // true. For $changed = 5, 5 & 3 = 1, so the else branch runs.
      if (($changed & 3) == 2 && $composer.l()) {
         $composer.P();
      } else {
         if (ComposerKt.H()) {
            ComposerKt.Q(675317045, $changed, -1, "com.norravia.buyoptions.ComposableSingletons$MapScreenKt.lambda-1.<anonymous> (MapScreen.kt:58)");
         }

         IconKt.a(VectorPainterKt.h(BackArrowKt.getBackArrow(OlxIcons.INSTANCE), $composer, 0), t0.h_2.b(StringIds.menubar_back, $composer, 0), null, 0L, $composer, VectorPainter.o, 12);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      return Unit.a;
   }

   private static Unit mapScreenContent(Composer $composer, int $changed) {
      if (($changed & 3) == 2 && $composer.l()) {
         $composer.P();
      } else {
         if (ComposerKt.H()) {
            ComposerKt.Q(-1310861406, $changed, -1, "com.norravia.buyoptions.ComposableSingletons$MapScreenKt.lambda-2.<anonymous> (MapScreen.kt:114)");
         }

         // The Ad is built inside the else branch, so each pass that reaches it makes a new
         // instance instead of keeping one in the composer.
         Ad ad = new Ad(null, null, "Google Pixel 7 phone", null, null, null, null, null, null, null, null, null, false, null, null, null, null, new AdLocation(new IdNamePair(0, "Podkarpackie, Rseszów", 1, null), null, null, 6, null), null, null, null, null, null, null, false, false, 0, null, 0, null, null, null, null, -131077, 1, null);
         MapObject mapObject = new MapObject(new MapObject.LatLng(52.52437, 13.41053), 0, 0, null, null, 0, 62, null);
         $composer.Z(1925950275);
         // A new no-op lambda is made and handed to $composer.v only when the value read back
         // equals Composer.Companion.a(). Otherwise the value read back is used as the callback.
         Object remembered = $composer.F();
         if (remembered == Composer.Companion.a()) {
            remembered = (Function0<Unit>) () -> Unit.a;
            $composer.v(remembered);
         }

         $composer.T();
         MapScreenKt.MapScreen(ad, mapObject, (Function0) remembered, $composer, 384);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      return Unit.a;
   }
}
