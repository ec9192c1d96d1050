/*
 * Renders a success screen as a Compose function: a Scaffold whose top bar shows a title string
 * and a left chevron icon. The Scaffold's container color is the theme's header/footer background,
 * and its body comes from ComposableSingletons.INSTANCE.getContent(). One exit-until-collapsed
 * scroll behaviour feeds both the nested-scroll modifier on the Scaffold and the TopBar, which
 * ties bar collapse to content scrolling. Restart groups let Compose skip the function when
 * nothing changed and re-run it through recomposeSuccessScreen.
 */
package app.dac72;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.norravia.design.components.TopBarKt;
import com.norravia.design.core.compose.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.drawable.DrawableIds;
import app.drawable.StringIds;

/* compiled from: SuccessScreen.kt */
public abstract class SuccessScreenKt {
    public static final void SuccessScreen(Composer composer, int $changed) {
        Composer $composer = composer.startRestartGroup(2016097763);
        // The body is skipped and the previous output reused only when no changed bits are set and
        // the composer allows skipping.
        if ($changed != 0 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2016097763, $changed, -1, "com.norravia.useraccounts.dac7.success.SuccessScreen (SuccessScreen.kt:22)");
            }
            // Remembered in this composition, so the same instance is captured by the top-bar
            // lambda and is also read below for the nested-scroll connection.
            final TopAppBarScrollBehavior scrollBehaviour = TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, $composer, TopAppBarDefaults.$stable << 12, 15);
            long backgroundHeaderFooter = ThemeKt.getTokens($composer, 0).getColors().getBackgroundHeaderFooter();
            // Attaching the behaviour's connection to the Scaffold routes the body's scroll events
            // to the bar so it can collapse.
            Modifier modifierNestedScroll = NestedScrollModifierKt.nestedScroll(Modifier.Companion, scrollBehaviour.getNestedScrollConnection(), null);
            ScaffoldKt.Scaffold(modifierNestedScroll, ComposableLambdaKt.rememberComposableLambda(10191271, true, new Function2<Composer, Integer, Unit>() {
                public final void content(Composer $composer2, int $changed2) {
                    // A value of 2 in the low two bits means the lambda's inputs are unchanged; if
                    // the composer can also skip, the top bar keeps its earlier output.
                    if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                        $composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(10191271, $changed2, -1, "com.norravia.useraccounts.dac7.success.SuccessScreen.<anonymous> (SuccessScreen.kt:27)");
                    }
                    String strStringResource = StringResources_androidKt.stringResource(StringIds.dac7_success_screen_title, $composer2, 0);
                    int icon = DrawableIds.olx_ic_chevron_left_thick;
                    TopBarKt.TopBar(strStringResource, null, scrollBehaviour, icon, null, $composer2, 0, 18);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override // kotlin.jvm.functions.Function2
                public Unit invoke(Composer composer2, Integer num) {
                    content(composer2, num.intValue());
                    return Unit.INSTANCE;
                }
            }, $composer, 54), null, null, null, 0, backgroundHeaderFooter, 0L, null, ComposableSingletons.INSTANCE.getContent(), $composer, 805306416, 444);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group needs a restart; otherwise the
        // registered lambda re-runs this function with the same $changed.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, force) -> recomposeSuccessScreen($changed, composer2, (int) force));
        }
    }

    public static final Unit recomposeSuccessScreen(int $changed, Composer $composer, int $force) {
        // ORing in 1 forces the call to run instead of skipping, and updateChangedFlags adjusts
        // the other bits for the new invocation.
        SuccessScreen($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
