/*
 * Wraps CatalogsSuggestionsContentLambda once, at class load, under key 291842545, which is the
 * same key that lambda reports when tracing. getTopBarLambda hands out that one wrapper.
 */
package posting.catalogs.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CatalogsSuggestionsSingletons {
   public static final CatalogsSuggestionsSingletons INSTANCE = new CatalogsSuggestionsSingletons();
   public static Function2 topBarLambda = ComposableLambdaKt.c(291842545, false, CatalogsSuggestionsContentLambda.INSTANCE);

   public final Function2 getTopBarLambda() {
      return topBarLambda;
   }
}
