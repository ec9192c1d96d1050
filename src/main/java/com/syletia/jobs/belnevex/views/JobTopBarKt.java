/*
 * Resolves the title default from bit 1 of i2, folds the title's change bits into i3, and then
 * either composes the bar or bypasses it. When composing, it looks up the back dispatcher and
 * reads the theme's top-bar content and background colors along with a zero elevation. It then
 * passes a title lambda, a navigation-icon lambda and those values to AppBarKt.g. The icon lambda
 * stores its Function0 with composer2.v and calls m() on the dispatcher when that Function0 is
 * invoked. Finally, a restart lambda goes to the scope returned by k4.n() and re-enters through
 * jobTopBarRestart.
 */
package com.syletia.jobs.belnevex.views;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.text.style.TextOverflow;

import b1.h_2;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * JobTopBar composable used as a top app bar for job-related screens.
 * Displays a back navigation icon (triggers onBackPressedDispatcher) and an optional single-line title.
 * Background and content colors come from the OLX theme tokens; elevation is 0dp.
 * Pass `null` as `title` to hide the title. <br><br>
 *
 * Note: this top bar uses `LocalOnBackPressedDispatcherOwner` to obtain the back dispatcher.
 *
 * @param title The optional title displayed next to the back icon. If `null` no title is shown. <br><br>
 */
public abstract class JobTopBarKt {

    public static void JobTopBar(String title, Composer composer, int i, int i2) {
        int i3;
        Composer k4 = composer.k(734812797);
        String title2 = title;
        // Bit 1 of i2 marks the title as omitted. Its bits in i3 are then forced to 6 without
        // checking the title, and title2 is set to null further down.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else {
            i3 = i;
            if ((i & 6) == 0) {
                // When the caller left the title bits at zero, they become 4 if k4.Y(title) is
                // true and 2 otherwise.
                i3 |= k4.Y(title) ? 4 : 2;
            }
        }
        // The body is bypassed only when the title bits equal 2 and k4.l() is true. For example, i
        // = 4 gives i3 & 3 = 0, so the body always runs, while i = 2 leaves the choice to k4.l().
        if ((i3 & 3) != 2 || !k4.l()) {
            if ((i2 & 1) != 0) {
                // With the null default, titleLambda emits no text, so the title is hidden.
                title2 = null;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(734812797, i3, -1, "com.syletia.jobs.belnevex.views.JobTopBar (JobTopBar.kt:18)");
            }
            // Without an owner the dispatcher is null, and the icon's Function0 then does nothing
            // when invoked.
            OnBackPressedDispatcherOwner current = LocalOnBackPressedDispatcherOwner.a.a(k4, LocalOnBackPressedDispatcherOwner.c);
            final OnBackPressedDispatcher compositionLocal = current != null ? current.getOnBackPressedDispatcher() : null;
            long contentColor = OlxThemeKt.getTokens(k4, 0).getTopBarColors().getContent();
            long backgroundColor = OlxThemeKt.getTokens(k4, 0).getTopBarColors().getBackground();
            float elevation = h_2.m(0);
            // This final copy lets the anonymous title lambda capture the resolved title.
            final String titleText = title2;
            ComposableLambda titleLambda = ComposableLambdaKt.e(-1436099271, true, new Function2() {
                public void content(Composer composer2, int i4) {
                    // The same bypass rule as the outer function, applied to this lambda's own
                    // flags in i4.
                    if ((i4 & 3) != 2 || !composer2.l()) {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(-1436099271, i4, -1, "com.syletia.jobs.belnevex.views.JobTopBar.<anonymous> (JobTopBar.kt:26)");
                        }
                        if (titleText != null) {
                            int overflow = TextOverflow.Companion.b();
                            // Title is limited to a single line.
                            TextKt.c(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null,
                                    composer2, 0, 3120, 120830);
                        }
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    } else {
                        composer2.P();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }, k4, 54);
            AppBarKt.g(titleLambda, null, ComposableLambdaKt.e(992159351, true, new Function2() {
                private static final Unit invoke$lambda$1$lambda$0(OnBackPressedDispatcher onBackPressedDispatcher) {
                    // The null check lets a bar composed without a dispatcher owner still show its
                    // icon, whose action is then a no-op.
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.m();
                    }
                    return Unit.INSTANCE;
                }

                public void render(Composer composer2, int i4) {
                    if ((i4 & 3) != 2 || !composer2.l()) {
                        if (ComposerKt.H()) {
                            ComposerKt.Q(992159351, i4, -1, "com.syletia.jobs.belnevex.views.JobTopBar.<anonymous> (JobTopBar.kt:31)");
                        }
                        // Between composer2.Z(1408148548) and composer2.T(), the Function0 is
                        // rebuilt only when composer2.H(compositionLocal) is true or composer2.F()
                        // returned Composer.Companion.a(). Otherwise the object from F() is
                        // reused.
                        composer2.Z(1408148548);
                        boolean H = composer2.H(compositionLocal);
                        final OnBackPressedDispatcher onBackPressedDispatcher = compositionLocal;
                        Object F = composer2.F();
                        if (H || F == Composer.Companion.a()) {
                            F = (Function0) () -> invoke$lambda$1$lambda$0(onBackPressedDispatcher);
                            composer2.v(F);
                        }

                        composer2.T();
                        // The button's content is the shared static back-icon lambda from
                        // JobTopBarComposables, not a new lambda for each pass.
                        IconButtonKt.a(
                                (Function0) F,
                                null,
                                false,
                                null,
                                JobTopBarComposables.INSTANCE.getBackIconLambda(),
                                composer2,
                                24576,
                                14
                        );
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    } else {
                        composer2.P();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }, k4, 54), null, backgroundColor, contentColor, elevation, k4, 1573254, 10);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            k4.P();
        }
        ScopeUpdateScope n4 = k4.n();
        if (n4 != null) {
            // The restart lambda captures the resolved title2 together with the caller's original
            // i and i2, so re-entry resolves the defaults the same way.
            final String restartTitle = title2;
            n4.a((composer2, updateSentinel) -> jobTopBarRestart(restartTitle, i, i2, composer2, (int) updateSentinel));
        }
    }

    /**
     * Ignores its last argument and re-enters JobTopBar with i | 1 passed through q1_2.a, keeping
     * i2 unchanged.
     */
    public static final Unit jobTopBarRestart(String str, int i, int i2, Composer composer, int i3) {
        JobTopBar(str, composer, q1_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
