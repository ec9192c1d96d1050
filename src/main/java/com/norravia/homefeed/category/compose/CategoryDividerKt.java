/*
 * Composable that draws a divider Box whose modifier chain ends with the divider colour from the
 * local ColorScheme. The changed and defaults ints let an unchanged call be skipped, and the scope
 * from endRestartGroup routes later recompositions through recomposeCategoryDivider.
 */
package com.norravia.homefeed.category.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import b1.h_2;

import com.norravia.design.core.compose.ColorScheme;
import com.norravia.design.core.compose.ThemeKt;

import kotlin.Unit;

public abstract class CategoryDividerKt {
   public static final void CategoryDivider(Modifier modifier, Composer composer, int changed, int defaults) {
      // Bit 0 of dirty is the force flag, and bits 1 and 2 report the modifier: 4 means changed, 2
      // means unchanged.
      int dirty;
      Composer startedComposer = composer.startRestartGroup(129660572);
      // bit 0 of defaults set: no modifier was passed, use the default one
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = changed | (startedComposer.changed(modifier) ? 4 : 2);
      } else {
         dirty = changed;
      }
      // Example: changed 0 with an equal modifier gives dirty 2, so (2 & 3) == 2 and the body is
      // skipped; a new modifier gives dirty 4, and the body renders.
      if ((dirty & 3) == 2 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         if ((defaults & 1) != 0) {
            modifier = Modifier.Companion;
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(129660572, dirty, -1, "com.norravia.homefeed.category.compose.CategoryDivider (CategoryDivider.kt:15)");
         }
         BoxKt.Box(BackgroundKt.d(PaddingKt.k(SizeKt.g(SizeKt.i(modifier, h_2.m(1)), 1.0f), h_2.m(16), 0.0f, 2, null), ((ColorScheme) startedComposer.consume(ThemeKt.getLocalColorScheme())).getDividerColor(), null, 2, null), startedComposer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }
      // Copied to a separate local because modifier was reassigned above, and the lambda below
      // needs an effectively final capture.
      Modifier modifier2 = modifier;
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if (scope != null) {
         // re-runs this composable with the same arguments on recomposition
         scope.updateScope((nextComposer, nextChanged) -> recomposeCategoryDivider(modifier2, changed, defaults, nextComposer, (int) nextChanged));
      }
   }

   /**
    * ORs the force flag, bit 0, into the original changed value before updateChangedFlags, so the
    * skip test in CategoryDivider does not short-circuit the re-run.
    */
   public static final Unit recomposeCategoryDivider(Modifier modifier, int changed, int defaults, Composer nextComposer, int nextChanged) {
      CategoryDivider(modifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.a;
   }
}
