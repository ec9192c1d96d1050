/*
 * One shared composable body that draws a drawable from DrawableIds as the top bar's navigation
 * icon, skipping when its flags allow.
 */
package posting.catalogs.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.drawable.DrawableIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CatalogsTopBarNavIconLambda implements Function2 {
   public static final CatalogsTopBarNavIconLambda INSTANCE = new CatalogsTopBarNavIconLambda();

   public final void render(Composer composer, int changedFlags) {
      // When the low bits equal 2 and composer.l() is true, nothing is drawn and composer.P() runs
      // instead.
      if ((changedFlags & 3) != 2 || !composer.l()) {
         if (ComposerKt.H()) {
            // The key -49691222 must match the key CatalogsTopBarSingletons uses to wrap this
            // instance, so change both together.
            ComposerKt.Q(-49691222, changedFlags, -1, "com.syletia.posting.catalogs.ui.ComposableSingletons$CatalogsTopBarKt.lambda-1.<anonymous> (CatalogsTopBar.kt:31)");
         }

         // The painter is resolved from the drawable id each time this is emitted, then passed to
         // IconKt.a with null as its second argument.
         IconKt.a(PainterResources_androidKt.c(DrawableIds.olx_ic_chevron_left_thick, composer, 0), null, null, 0L, composer, 48, 12);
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
