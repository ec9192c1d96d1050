/*
 * Holds three composable lambdas created once in static fields, each wrapped by
 * composableLambdaInstance under a fixed key with tracking off. Lambda1 renders the banner section
 * with defaults, Lambda2 renders a TopBannerContent with fixed text, and Lambda3 renders a whole
 * HomeFeedScreen that takes lambda2 as a slot and the grid builder from HomeFeedTestDataKt. Each
 * render calls skipToGroupEnd instead when the force bit is clear, the argument bits read
 * unchanged and the composer is skipping.
 */
package com.norravia.homefeed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.norravia.design.components.TopBanner;
import com.norravia.design.core.compose.ThemeKt;
import com.norravia.homefeed.banner.compose.BannerSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeFeedComposableSingletons {
   /**
    * Shared instance through which Lambda3 reaches lambda2 via getLambda2.
    */
   public static final HomeFeedComposableSingletons Instance = new HomeFeedComposableSingletons();

   public static Function2 lambda1 =
        ComposableLambdaKt.composableLambdaInstance(-210538460, false, Lambda1.INSTANCE);

    public static Function2 lambda2 =
        ComposableLambdaKt.composableLambdaInstance(1376628556, false, Lambda2.INSTANCE);

    public static Function2 lambda3 =
        ComposableLambdaKt.composableLambdaInstance(-1783608947, false, Lambda3.INSTANCE);

   public final Function2 getLambda1(){
      return lambda1;
   }

   public final Function2 getLambda2(){
      return lambda2;
   }
   public static final class Lambda1 implements Function2 {
      public static final Lambda1 INSTANCE = new Lambda1();

      public final void render(Composer composer,  int changed) {
         // Example: changed 2 while the composer is skipping makes the condition false and jumps
         // to the group end; changed 3, with the force bit set, always renders.
         if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-210538460, changed, -1, "com.norravia.homefeed.compose.ComposableSingletons$HomeFeedScreenKt.lambda-1.<anonymous> (HomeFeedScreen.kt:45)");
            }

            // The trailing 3 sets defaults bits 0 and 1, matching the two null arguments.
            BannerSectionKt.bannerSection(null, null, composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

         } else {
            composer.skipToGroupEnd();
         }
      }

      @Override
      public  Object invoke(Object composer, Object changed){
         this.render((Composer)composer, ((Number)changed).intValue());
         return Unit.a;
      }
   }

   public static final class Lambda2 implements Function2 {
      public static final Lambda2 INSTANCE = new Lambda2();

      public final void render(Composer composer,  int changed) {
         if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1376628556, changed, -1, "com.norravia.homefeed.compose.ComposableSingletons$HomeFeedScreenKt.lambda-2.<anonymous> (HomeFeedScreen.kt:101)");
            }

            // Of the 13 arguments, only the second and third count as passed: defaults 8185 is
            // bits 0 to 12 with bits 1 and 2 clear, and changed 384 sets bits 7 and 8, the slot of
            // the third argument, the text.
            TopBanner.TopBannerContent(null, ThemeKt.getTokens(composer, 0).getBanner().getBackground(), "This is a Test Banner", null, null, false, null, null, false, null, null, null, null, composer, 384, 0, 8185);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

         } else {
            composer.skipToGroupEnd();
         }
      }

      @Override
      public  Object invoke(Object composer, Object changed){
         this.render((Composer)composer, ((Number)changed).intValue());
         return Unit.a;
      }
   }

   public static final class Lambda3 implements Function2 {
      public static final Lambda3 INSTANCE = new Lambda3();

      public final void render(Composer composer,  int changed) {
         if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1783608947, changed, -1, "com.norravia.homefeed.compose.ComposableSingletons$HomeFeedScreenKt.lambda-3.<anonymous> (HomeFeedScreen.kt:99)");
            }

            // Defaults 511 marks the first nine arguments as defaulted, leaving lambda2 and the
            // grid builder; changed 805306368 sets bits 28 and 29, the slot of the tenth argument,
            // lambda2.
            HomeFeedScreenKt.HomeFeedScreen(null, null, null, null, false, false, null, null, null, HomeFeedComposableSingletons.Instance.getLambda2(), HomeFeedTestDataKt.getGridContentBuilder(), composer, 805306368, 0, 511);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

         } else {
            composer.skipToGroupEnd();
         }
      }

      @Override
      public  Object invoke(Object composer, Object changed){
         this.render((Composer)composer, ((Number)changed).intValue());
         return Unit.a;
      }
   }
}
