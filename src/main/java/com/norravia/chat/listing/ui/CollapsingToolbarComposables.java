/*
 * Holds two shared composable lambdas for the collapsing toolbar. Each is built once in the static
 * initializer from a stateless singleton Function2 and returned by a plain getter. Each Function2
 * unpacks the composer and the changed bitmask in invoke and calls render, which either runs its
 * body or calls composer.P() instead. The content lambda emits nothing between its optional trace
 * calls. The navigation-icon lambda passes the left chevron from the Nexus navigation icons,
 * tinted with ChatColors' brand-primary icon color, to IconKt.b.
 */
package com.norravia.chat.listing.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.norravia.chat.design.ChatColors;
import com.norravia.nexus.icons.NexusIcons;
import com.norravia.nexus.icons.nexusicons.__NavigationKt;
import com.norravia.nexus.icons.nexusicons.navigation.ChevronLeftKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollapsingToolbarComposables {
   public static final CollapsingToolbarComposables INSTANCE = new CollapsingToolbarComposables();
   /**
    * Assigned only in the static initializer; the getters return these same instances on every
    * call.
    */
   public static Function2 toolbarContentLambda;
   public static Function2 toolbarNavigationIconLambda;

   static {
      // Each key here matches the one its lambda's render passes to traceEventStart, so the two
      // must change together.
      toolbarContentLambda = ComposableLambdaKt.composableLambdaInstance(-1260474876, false, CollapsingToolbarComposables.CollapsingToolbarContentLambda.INSTANCE);
      toolbarNavigationIconLambda = ComposableLambdaKt.composableLambdaInstance(-1506504928, false, CollapsingToolbarComposables.NavigationIconLambda.INSTANCE);
   }

   public final Function2 getToolbarContentLambda() {
      return toolbarContentLambda;
   }

   public final Function2 getToolbarNavigationIconLambda() {
      return toolbarNavigationIconLambda;
   }

   public static final class CollapsingToolbarContentLambda implements Function2 {
      public static final CollapsingToolbarComposables.CollapsingToolbarContentLambda INSTANCE = new CollapsingToolbarComposables.CollapsingToolbarContentLambda();

      public final void render(Composer composer, int changed) {
         // The body runs unless the low two bits of changed equal 2 and composer.l() returns true.
         // For example, changed 6 has low bits 2 and may take the else branch, while changed 0 or
         // 1 always runs the body.
         if ((changed & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
               // traceEventStart and the closing ComposerKt.P() run only when ComposerKt.H()
               // returns true, so they bracket an otherwise empty body.
               ComposerKt.traceEventStart(-1260474876, changed, -1, "com.norravia.chat.listing.ui.ComposableSingletons$CollapsingToolbarKt.lambda-1.<anonymous> (CollapsingToolbar.kt:46)");
            }

            if (ComposerKt.H()) {
               ComposerKt.P();
            }
         } else {
            composer.P();
         }
      }

      @Override
      public Object invoke(Object composer, Object changed) {
         // Arguments arrive boxed, so changed is read through Number.intValue before render.
         render((Composer) composer, ((Number) changed).intValue());
         return Unit.a;
      }
   }

   public static final class NavigationIconLambda implements Function2 {
      public static final CollapsingToolbarComposables.NavigationIconLambda INSTANCE = new CollapsingToolbarComposables.NavigationIconLambda();

      public final void render(Composer composer, int changed) {
         // Same skip rule as the content lambda: low bits 2 together with composer.l() returning
         // true lead to composer.P() instead of the icon.
         if ((changed & 3) != 2 || !composer.l()) {
            if (ComposerKt.H()) {
               ComposerKt.traceEventStart(-1506504928, changed, -1, "com.norravia.chat.listing.ui.ComposableSingletons$CollapsingToolbarKt.lambda-2.<anonymous> (CollapsingToolbar.kt:118)");
            }

            // The icon and its tint are looked up again on every render that does not skip; the
            // tint is read from ChatColors using this composer.
            IconKt.b(ChevronLeftKt.getChevronLeft(__NavigationKt.getNavigation(NexusIcons.INSTANCE)), null, null, ChatColors.INSTANCE.getIconBrandPrimary(composer, 6), composer, 48, 4);
            if (ComposerKt.H()) {
               ComposerKt.P();
            }
         } else {
            composer.P();
         }
      }

      @Override
      public Object invoke(Object composer, Object changed) {
         render((Composer) composer, ((Number) changed).intValue());
         return Unit.a;
      }
   }
}
