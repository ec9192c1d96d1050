/*
 * Draws the deep-linking progress screen with Jetpack Compose. deepLinkingContent picks one of two
 * progress composables by its boolean and emits it inside a replace group. Each composable opens a
 * restart group and works out a dirty mask from its changed flags. It skips its body when the
 * composer allows it and nothing changed; otherwise it emits its UI between optional trace
 * markers. On closing the group, it registers a restart lambda whose matching Restart method calls
 * it again with the low bit of changed ORed in. Both progress variants wrap their content in
 * OlxThemeAuto.
 */
package pl.velvolin.activities.deeplinking;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.norravia.design.components.OlxSystemUiKt;
import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class DeepLinkingScreen {

    /**
     * The bits of changed masked by 6 carry the caller's knowledge of whether showOlxProgress has
     * changed.
     */
    public static final void deepLinkingContent(boolean showOlxProgress, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-447812491);
        int dirty;
        // When the caller left those bits at 0, the composer is asked instead: a changed value
        // gives 4 and an unchanged one gives 2, and either is ORed into changed.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(showOlxProgress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the low two bits equal 2. For example, changed 0 with an
        // unchanged flag gives dirty 2, and 2 & 3 == 2, so the body is skipped. A changed flag
        // gives 4, and 4 & 3 == 0, so the body runs.
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-447812491, dirty, -1,
                        "pl.velvolin.activities.deeplinking.DeepLinkingContent (DeepLinkingContent.kt:30)");
            }
            if (showOlxProgress) {
                // Each branch opens a replace group with its own key, so flipping showOlxProgress
                // swaps one progress for the other.
                restartComposer.startReplaceGroup(878797582);
                // Passing defaults 1 marks the null modifier as not supplied, so
                // deepLinkingOlxProgress substitutes Modifier.Companion.
                deepLinkingOlxProgress(null, restartComposer, 0, 1);
            } else {
                restartComposer.startReplaceGroup(878798546);
                deepLinkingStartupProgress(restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when there is no scope to restart; otherwise the lambda
        // re-enters through deepLinkingContentRestart with the same showOlxProgress.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((innerComposer, innerChanged) -> deepLinkingContentRestart(showOlxProgress, changed, innerComposer, (int) innerChanged));
        }
    }

    // Re-runs the content when its scope is recomposed
    public static final Unit deepLinkingContentRestart(boolean showOlxProgress, int changed, Composer composer, int innerChanged) {
        // The low bit is ORed into the original changed before it goes through updateChangedFlags;
        // the innerChanged supplied by the scope is ignored.
        deepLinkingContent(showOlxProgress, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void deepLinkingOlxProgress(Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-514399077);
        int modifierDefault = defaults & 1;
        int dirty;
        // A defaulted modifier gets 6 in its slot, and 6 & 3 == 2, so a default never prevents
        // skipping.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The modifier is replaced only on the running path. When the body is skipped it
                // stays null, and the restart lambda passes defaults again, so the substitution
                // repeats next time.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-514399077, dirty, -1,
                        "pl.velvolin.activities.deeplinking.DeepLinkingOlxProgress (DeepLinkingContent.kt:35)");
            }
            // modifier is copied to a local that is never reassigned, because Java lambdas and
            // anonymous classes may capture only effectively final variables, and modifier is
            // reassigned above.
            Modifier contentModifier = modifier;
            OlxThemeKt.OlxThemeAuto(false, ComposableLambdaKt.rememberComposableLambda(-700964609, true, new Function2() {
                public final void content(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-700964609, innerChanged, -1,
                                    "pl.velvolin.activities.deeplinking.DeepLinkingOlxProgress.<anonymous> (DeepLinkingContent.kt:37)");
                        }
                        OlxSystemUiKt.OlxSystemUi(Color.Companion.getTransparent(), 0L, innerComposer, 6, 2);
                        // The modifier chain applies fillMaxSize first, then status bar padding,
                        // then navigation bar padding; the surface's content comes from
                        // DeepLinkingComposableSingletons.
                        SurfaceKt.Surface(WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(SizeKt.fillMaxSize$default(contentModifier, 0.0F, 1,
                                null))), null, 0L, 0L, null, 0.0F, DeepLinkingComposableSingletons.INSTANCE.getSurfaceContent(), innerComposer, 1572864, 62);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    // Function2's generic invoke unboxes the changed flags and forwards them to
                    // content.
                    content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), restartComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // This is the same effectively-final capture as contentModifier; it holds modifier as
            // it stands at the end of this call.
            Modifier scopeModifier = modifier;
            scope.updateScope((innerComposer, innerChanged) -> deepLinkingOlxProgressRestart(scopeModifier, changed, defaults, innerComposer, (int) innerChanged));
        }
    }

    // Re-runs the OLX progress when its scope is recomposed
    public static final Unit deepLinkingOlxProgressRestart(Modifier modifier, int changed, int defaults, Composer composer, int innerChanged) {
        deepLinkingOlxProgress(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void deepLinkingStartupProgress(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1719193420);
        // With no parameters there are no slots to test, so the body is skipped only when changed
        // is 0 and the composer allows skipping.
        if (changed == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1719193420, changed, -1,
                        "pl.velvolin.activities.deeplinking.DeepLinkingStartupProgress (DeepLinkingContent.kt:50)");
            }
            // The startup content is a stored lambda from DeepLinkingComposableSingletons, passed
            // to OlxThemeAuto without a wrapping lambda.
            OlxThemeKt.OlxThemeAuto(false, DeepLinkingComposableSingletons.INSTANCE.getStartupContent(), restartComposer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((innerComposer, innerChanged) -> deepLinkingStartupProgressRestart(changed, innerComposer, (int) innerChanged));
        }
    }

    // Re-runs the startup progress when its scope is recomposed
    public static final Unit deepLinkingStartupProgressRestart(int changed, Composer composer, int innerChanged) {
        deepLinkingStartupProgress(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
