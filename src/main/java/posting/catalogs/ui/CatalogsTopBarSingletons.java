/*
 * Creates the static wrappers for the navigation icon and the titled top bar once, at class
 * initialisation. Each is keyed with the same number its lambda reports when tracing.
 */
package posting.catalogs.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CatalogsTopBarSingletons {
   public static final CatalogsTopBarSingletons INSTANCE = new CatalogsTopBarSingletons();
   public static Function2 navigationIconLambda;
   public static Function2 titledTopBarLambda;

   static {
      navigationIconLambda = ComposableLambdaKt.c(-49691222, false, CatalogsTopBarNavIconLambda.INSTANCE);
      titledTopBarLambda = ComposableLambdaKt.c(-709022013, false, CatalogsTopBarTitleLambda.INSTANCE);
   }

   public final Function2 getNavigationIconLambda() {
      return navigationIconLambda;
   }
}
