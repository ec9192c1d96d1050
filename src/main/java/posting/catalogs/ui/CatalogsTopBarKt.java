/*
 * Builds a Material top app bar with an optional one-line title and a back icon that sends a back
 * press to the activity's dispatcher. CatalogsTopBar works out whether the title changed, reads
 * the dispatcher and theme colours, and passes two inner composable lambdas to AppBarKt.g. Before
 * returning, it registers recomposeCatalogsTopBar with the current scope so the bar can be rerun
 * with the same title and masks.
 */
package posting.catalogs.ui;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import com.norravia.design.core.compose.DesignThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class CatalogsTopBarKt {
   /**
    * changed carries the caller's change bits for title, and bit 1 of defaults marks title as
    * omitted.
    */
   public static final void CatalogsTopBar(final String title, Composer composer, final int changed, final int defaults) {
      composer = composer.k(1638382792);
      String titleText = title;
      int dirty = changed;
      // dirty records the title's state in bits 1 and 2. An omitted title sets both bits (6).
      // Otherwise, when the caller supplied no state, composer.Y(title) picks 4 or 2 and the
      // caller's bits are ORed back in. For example, changed 0 with Y false gives 2, which may
      // skip. Y true gives 4, and since 4 & 3 is 0, the bar is rebuilt.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         if (composer.Y(title)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      // Skips recomposition when nothing has changed
      if ((dirty & 3) == 2 && composer.l()) {
         composer.P();
      } else {
         // An omitted title is forced to null even if a string was passed, so CatalogsTopBar("x",
         // c, 0, 1) shows no text.
         if ((defaults & 1) != 0) {
            titleText = null;
         }

         if (ComposerKt.H()) {
            ComposerKt.Q(1638382792, dirty, -1, "com.syletia.posting.catalogs.ui.CatalogsTopBar (CatalogsTopBar.kt:17)");
         }

         // Without an owner the dispatcher stays null, and the back button still renders but does
         // nothing when tapped.
         OnBackPressedDispatcherOwner owner = LocalOnBackPressedDispatcherOwner.a.a(composer, LocalOnBackPressedDispatcherOwner.c);
         final OnBackPressedDispatcher backDispatcher;
         if (owner != null) {
            backDispatcher = owner.getOnBackPressedDispatcher();
         } else {
            backDispatcher = null;
         }

         // Both colours come from the same token group returned by getTokens, and the elevation is
         // a literal zero dp.
         long backgroundColor = DesignThemeKt.getTokens(composer, 0).d().d();
         long contentColor = DesignThemeKt.getTokens(composer, 0).d().j();
         float elevation = Dp.m(0);
         // This final copy exists so the inner title lambda can capture it, since titleText may be
         // reassigned above.
         final String shownTitle = titleText;
         AppBarKt.g(ComposableLambdaKt.e(169709452, true, new Function2() {
            public final void render(Composer composer, int changedFlags) {
               if ((changedFlags & 3) != 2 || !composer.l()) {
                  if (ComposerKt.H()) {
                     ComposerKt.Q(169709452, changedFlags, -1, "com.syletia.posting.catalogs.ui.CatalogsTopBar.<anonymous> (CatalogsTopBar.kt:25)");
                  }

                  // A null title leaves the title slot empty rather than showing an empty string.
                  if (shownTitle != null) {
                     TextKt.c(shownTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, composer, 0, 3120, 120830);
                  }

                  if (ComposerKt.H()) {
                     ComposerKt.P();
                  }

               } else {
                  composer.P();
               }
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               this.render((Composer)composer, ((Number)changedFlags).intValue());
               return Unit.a;
            }
         }, composer, 54), null, ComposableLambdaKt.e(-1972151026, true, new Function2() {
            // A null dispatcher is accepted, and the method returns without doing anything.
            private static final Unit navigateBack(OnBackPressedDispatcher dispatcher) {
               if (dispatcher != null) {
                  dispatcher.m();
               }

               return Unit.a;
            }

            public final void render(Composer composer, int changedFlags) {
               if ((changedFlags & 3) != 2 || !composer.l()) {
                  if (ComposerKt.H()) {
                     ComposerKt.Q(-1972151026, changedFlags, -1, "com.syletia.posting.catalogs.ui.CatalogsTopBar.<anonymous> (CatalogsTopBar.kt:30)");
                  }

                  // Remembers the click handler until the dispatcher changes
                  composer.Z(437672048);
                  // A new handler is built and stored with composer.v when H returns true or when
                  // F returns the Composer.Companion.a marker. Otherwise the stored handler is
                  // reused, so taps always go to the current dispatcher.
                  boolean dispatcherChanged = composer.H(backDispatcher);
                  OnBackPressedDispatcher dispatcher = backDispatcher;
                  Object remembered = composer.F();
                  Function0 onClick;
                  if (!dispatcherChanged && remembered != Composer.Companion.a()) {
                     onClick = (Function0)remembered;
                  } else {
                     remembered = (Function0) () -> navigateBack(dispatcher);
                     composer.v(remembered);
                     onClick = (Function0)remembered;
                  }

                  composer.T();
                  // The icon content is the shared static lambda from CatalogsTopBarSingletons
                  // rather than one built on each call.
                  IconButtonKt.a(onClick, null, false, null, CatalogsTopBarSingletons.INSTANCE.getNavigationIconLambda(), composer, 24576, 14);
                  if (ComposerKt.H()) {
                     ComposerKt.P();
                  }

               } else {
                  composer.P();
               }
            }

            @Override
            public Object invoke(Object composer, Object changedFlags) {
               this.render((Composer)composer, ((Number)changedFlags).intValue());
               return Unit.a;
            }
         }, composer, 54), null, backgroundColor, contentColor, elevation, composer, 1573254, 10);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }

      }

      // Restarts this composable with the same arguments on recomposition
      ScopeUpdateScope scope = composer.n();
      // If n returns no scope, nothing is registered and the bar is not restarted through this
      // path.
      if (scope != null) {
         final String recomposeTitle = titleText;
         scope.a((scopeComposer, updatedChanged) -> recomposeCatalogsTopBar(recomposeTitle, changed, defaults, scopeComposer, (int) updatedChanged));
      }
   }

   /**
    * Reruns CatalogsTopBar with the title captured at registration and the original defaults. It
    * ORs bit 0 into changed before passing it through RecomposeScopeImplKt.a, so 6 becomes 7.
    */
   public static final Unit recomposeCatalogsTopBar(String title, int changed, int defaults, Composer composer, int changedFlags) {
      CatalogsTopBar(title, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return Unit.a;
   }
}
