/*
 * One shared composable body that shows CatalogsTopBar with the fixed title Suggestions.
 */
package posting.catalogs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CatalogsTopBarTitleLambda implements Function2 {
   public static final CatalogsTopBarTitleLambda INSTANCE = new CatalogsTopBarTitleLambda();

   public final void render(Composer composer, int changedFlags) {
      if ((changedFlags & 3) != 2 || !composer.l()) {
         if (ComposerKt.H()) {
            ComposerKt.Q(-709022013, changedFlags, -1, "com.syletia.posting.catalogs.ui.ComposableSingletons$CatalogsTopBarKt.lambda-2.<anonymous> (CatalogsTopBar.kt:44)");
         }

         // changed 6 tells CatalogsTopBar the title state is already known, so it skips the Y
         // check. dirty stays 6, and since 6 & 3 is 2, the bar may skip when composer.l() is true.
         CatalogsTopBarKt.CatalogsTopBar("Suggestions", composer, 6, 0);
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
