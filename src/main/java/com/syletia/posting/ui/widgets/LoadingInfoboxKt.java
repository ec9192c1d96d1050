/*
 * Draws a loading infobox as a Compose function. LoadingInfobox opens a restart group, works out
 * dirty flags for its one argument, and supplies a default modifier when the defaults mask says
 * the caller left it out. It then runs OlxTheme with a lambda that draws a surface, coloured from
 * the theme's surface background colour and 0.8, around LoadingInfoboxSingletons' content. When
 * the group ends, it registers restartLoadingInfobox so that a rerun calls LoadingInfobox again
 * with the same modifier, changed and defaults. ignoreClick is the do-nothing handler that is
 * remembered for the default modifier.
 */
package com.syletia.posting.ui.widgets;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.y1_2;

import com.norravia.design.core.compose.OlxThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class LoadingInfoboxKt {
    public static final void LoadingInfobox(Modifier modifier, Composer composer, int changed, int defaults) {
        // The same integer key is used for the trace event below.
        Composer startedComposer = composer.startRestartGroup(-1208597047);
        int dirty;
        // Only when changed has neither bit of 6 set is dirty computed here. If bit 1 of defaults
        // is set, the modifier check is skipped and 2 is used. Otherwise dirty gets 4 when the
        // composer reports a changed modifier, else 2. Example: changed=0 and defaults=1 give
        // dirty=2.
        if ((changed & 6) == 0) {
            dirty = ((defaults & 1) == 0 && startedComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With the example's dirty=2, the low two bits equal 2, so if the composer is skipping the
        // body is not run at all.
        if ((dirty & 3) == 2 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            startedComposer.startDefaults();
            // This branch is taken when bit 1 of changed is set and the composer's defaults are
            // still valid. The defaults section is skipped, and if the modifier was defaulted its
            // 0xe bits are cleared.
            if ((changed & 1) != 0 && !startedComposer.getDefaultsInvalid()) {
                startedComposer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= ~0xe;
                }
            } else if ((defaults & 1) != 0) {
                // Default modifier: sized and clickable with a remembered empty click handler.
                Modifier filled = SizeKt.f(Modifier.Companion, 0.0F, 1, null);
                startedComposer.Z(-598389965);
                Object remembered = startedComposer.rememberedValue();
                // rememberedValue returns Composer.Companion.getEmpty() only until a value is
                // stored, so the click lambda is built once and the stored instance is reused on
                // later passes.
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> ignoreClick();
                    startedComposer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                startedComposer.T();
                modifier = ClickableKt.d(filled, false, null, null, onClick, 6, null);
                // The modifier now comes from defaults rather than the caller, so its changed bits
                // in dirty are dropped.
                dirty &= ~0xe;
            }
            startedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1208597047, dirty, -1, "com.syletia.posting.ui.widgets.LoadingInfobox (LoadingInfobox.kt:27)");
            }
            // Copied into a local so the anonymous Function2 can capture it, because modifier is
            // reassigned above and is not effectively final.
            Modifier surfaceModifier = modifier;
            OlxThemeKt.OlxTheme(false,
                    ComposableLambdaKt.rememberComposableLambda(28855781, true, new Function2() {
                public final void content(Composer innerComposer, int innerChanged) {
                    // This is the same skip rule as the outer function, applied to the flags the
                    // theme passes in.
                    if ((innerChanged & 3) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(28855781, innerChanged, -1,
                                    "com.syletia.posting.ui.widgets.LoadingInfobox.<anonymous> (LoadingInfobox.kt:29)");
                        }
                        // The surface uses the modifier chosen above, so a defaulted call gets the
                        // sized, clickable one.
                        SurfaceKt.a(surfaceModifier, null,
                                y1_2.q(OlxThemeKt.getTokens(innerComposer, 0).getBackgroundColors().getSurface(), 0.8F,
                                0.0F, 0.0F, 0.0F, 14, null), 0L, null, 0.0F,
                                LoadingInfoboxSingletons.INSTANCE.getContent(), innerComposer, 1572864, 58);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object innerComposer, Object flags) {
                    content((Composer) innerComposer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }
            }, startedComposer, 54), startedComposer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns null, no restart lambda is registered.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier as finally chosen, which may be the defaulted one.
            Modifier finalModifier = modifier;
            scope.updateScope((restartComposer, flags) -> restartLoadingInfobox(finalModifier, changed, defaults,
                    (Composer) restartComposer, (int) flags));
        }
    }

    /**
     * Does nothing and returns Unit; it serves as the onClick of the default modifier.
     */
    public static final Unit ignoreClick() {
        return Unit.INSTANCE;
    }

    /**
     * The flags argument is ignored. changed is ORed with 1 and passed through q1_2.a, while
     * defaults is passed on as it was.
     */
    public static final Unit restartLoadingInfobox(Modifier modifier, int changed, int defaults, Composer composer, int flags) {
        LoadingInfobox(modifier, composer, q1_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
