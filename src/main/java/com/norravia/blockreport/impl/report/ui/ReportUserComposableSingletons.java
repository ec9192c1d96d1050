/*
 * Holds two composable lambdas, each built once as a static field that wraps a private static
 * method under a fixed integer key. The first passes a DrawableIds entry through e_2.c and hands
 * the result, with a Modifier, to ImageKt.a. The second calls AlreadyReportedView with a
 * do-nothing callback. Only lambda1 has a getter; lambda2 is reached through its public static
 * field.
 */
package com.norravia.blockreport.impl.report.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import units.h_2;
import app.drawable.DrawableIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportUserComposableSingletons {
   public static final ReportUserComposableSingletons INSTANCE = new ReportUserComposableSingletons();

   public static Function2 lambda1 = ComposableLambdaKt.c(1802575041, false, (Function2<Composer, Integer, Unit>) ReportUserComposableSingletons::closeIconContent);

   public static Function2 lambda2 = ComposableLambdaKt.c(-239453865, false, (Function2<Composer, Integer, Unit>) ReportUserComposableSingletons::alreadyReportedViewContent);

   public final Function2 getLambda1() {
      return lambda1;
   }

   private static Unit closeIconContent(Composer $composer, int $changed) {
      // Tests the low two bits of $changed. For 2 (binary 10) or 6 (binary 110) the result is 2,
      // and the first branch runs only if $composer.l() is also true. For 1 or 0 the result is not
      // 2, so the else branch runs.
      if (($changed & 3) == 2 && $composer.l()) {
         $composer.P();
      } else {
         if (ComposerKt.H()) {
            // Uses the same key given when lambda1 was created.
            ComposerKt.Q(1802575041, $changed, -1, "com.norravia.blockreport.impl.report.ui.ComposableSingletons$AlreadyReportedViewKt.lambda-1.<anonymous> (AlreadyReportedView.kt:47)");
         }

         ImageKt.a(t0.e_2.c(DrawableIds.olx_ic_close_thick, $composer, 0), null, SizeKt.t(Modifier.Companion, h_2.m(20)), null, null, 0.0F, null, $composer, 432, 120);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      return Unit.a;
   }

   private static Unit alreadyReportedViewContent(Composer $composer, int $changed) {
      if (($changed & 3) == 2 && $composer.l()) {
         $composer.P();
      } else {
         if (ComposerKt.H()) {
            ComposerKt.Q(-239453865, $changed, -1, "com.norravia.blockreport.impl.report.ui.ComposableSingletons$AlreadyReportedViewKt.lambda-2.<anonymous> (AlreadyReportedView.kt:91)");
         }

         $composer.Z(2139961488);
         // A new no-op lambda is created only when the value read back equals
         // Composer.Companion.a(). Otherwise that read value is passed unchanged to
         // AlreadyReportedView.
         Object remembered = $composer.F();
         if (remembered == Composer.Companion.a()) {
            remembered = (Function0<Unit>) () -> Unit.a;
            $composer.v(remembered);
         }

         $composer.T();
         AlreadyReportedViewKt.AlreadyReportedView((Function0) remembered, $composer, 6);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      }

      return Unit.a;
   }
}
