/*
 * Renders the preferences hint card in Compose inside a restart group. A padded modifier, a
 * background color from the theme's ColorScheme and the content from PreferencesCardHintSingletons
 * go to androidx.compose.material.k_2.a. restartPreferencesCardHint is the callback that runs it
 * again.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import b1.h_2;

import com.norravia.design.core.compose.ColorScheme;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;

public abstract class PreferencesCardHintKt {
   public static final void PreferencesCardHint(Composer composer, final int changed) {
      Composer restartComposer = composer.startRestartGroup(-1451784829);
      // The body runs when any changed flag is set or when restartComposer.l() returns false;
      // otherwise restartComposer.P() is called in its place.
      if (changed != 0 || !restartComposer.l()) {
         if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1451784829, changed, -1, "com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab.PreferencesCardHint (PreferencesCardHint.kt:21)");
         }

         Modifier fillWidth = SizeKt.h(Modifier.Companion, 0.0F, 1, null);
         // Passes 16 for the first three padding values and 0 for the fourth.
         Modifier padded = PaddingKt.m(fillWidth, h_2.m((float)16), h_2.m((float)16), h_2.m((float)16), 0.0F, 8, null);
         long background = ((ColorScheme) restartComposer.consume(OlxThemeKt.getLocalOlxColors())).getBlueFirst();
         androidx.compose.material.k_2.a(padded, w.h_2.d(h_2.m((float)4)), background, 0L, null, 0.0F, PreferencesCardHintSingletons.INSTANCE.getHintContent(), restartComposer, 1572864, 56);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }
      } else {
         restartComposer.P();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The callback reruns the card with the original changed value, which
         // restartPreferencesCardHint ORs with 1 before q1_2.a: 0 becomes 1, and 6 becomes 7.
         scope.updateScope((nextComposer, nextChanged) -> restartPreferencesCardHint(changed, nextComposer, (int) nextChanged));
      }

   }

   public static final Unit restartPreferencesCardHint(int changed, Composer composer, int forceFlags) {
      PreferencesCardHint(composer, q1_2.a(changed | 1));
      return Unit.INSTANCE;
   }
}
