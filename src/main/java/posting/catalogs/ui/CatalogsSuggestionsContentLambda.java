/*
 * One shared composable body that emits CatalogsTopBar without a title, unless its change flags
 * allow it to skip.
 */
package posting.catalogs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CatalogsSuggestionsContentLambda implements Function2 {
   public static final CatalogsSuggestionsContentLambda INSTANCE = new CatalogsSuggestionsContentLambda();

   public final void render(Composer composer, int changedFlags) {
      // With changedFlags of 2 or 6 the low two bits equal 2, so the body is skipped only if
      // composer.l() is also true. Any other low bits force it to be emitted.
      if ((changedFlags & 3) != 2 || !composer.l()) {
         if (ComposerKt.H()) {
            ComposerKt.Q(291842545, changedFlags, -1, "com.syletia.posting.catalogs.ui.ComposableSingletons$CatalogsSuggestionsScreenKt.lambda-1.<anonymous> (CatalogsSuggestionsScreen.kt:50)");
         }

         // Passing defaults 1 makes CatalogsTopBar discard the null title, so only the back button
         // is drawn.
         CatalogsTopBarKt.CatalogsTopBar(null, composer, 0, 1);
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
}
