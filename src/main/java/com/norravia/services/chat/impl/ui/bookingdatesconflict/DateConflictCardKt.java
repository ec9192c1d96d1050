/*
 * Draws one booking-date conflict card. DateConflictCard first builds a dirty bitmask from changed
 * and defaults, in which each parameter owns a three-bit slot, and runs its body only when that
 * mask or restartComposer.l() calls for it. The body hands k_2.a the modifier, a shape built from
 * 4, the background colour, an optional border, 0 and a content lambda that renders the two text
 * lines and isMyCard through DateConflictCardContentKt. On either path it then registers
 * restartDateConflictCard with the scope from restartComposer.n(), so a re-run calls
 * DateConflictCard with the same arguments.
 */
package com.norravia.services.chat.impl.ui.bookingdatesconflict;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.k_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.q1_2;
import androidx.compose.ui.Modifier;

import b1.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class DateConflictCardKt {
    /**
     * Slot layout: modifier uses bits 1-3 (values 2, 4, 6), backgroundColor bits 4-6 (16, 32, 48),
     * border bits 7-9, firstLineText 10-12, secondLineText 13-15 and isMyCard 16-18, with bit 0
     * kept apart; defaults bits 1, 2, 4, 8, 16 and 32 follow the same argument order.
     */
    public static final void DateConflictCard(Modifier modifier, long backgroundColor, BorderStroke border, String firstLineText, String secondLineText, boolean isMyCard, Composer composer, int changed, int defaults) {
        int dirty;
        BorderStroke cardBorder;
        int cardDirty;
        Modifier cardModifier;
        BorderStroke defaultedBorder;
        Composer restartComposer = composer.k(227895454);
        int modifierDefault = defaults & 1;
        // A defaulted argument gets its slot filled completely (6 here), so nothing is checked for
        // it; a slot the caller already filled is taken as is; otherwise Y chooses between 4 and
        // 2.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.Y(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.f(backgroundColor) ? 32 : 16;
        }
        int borderDefault = defaults & 4;
        if (borderDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartComposer.Y(border) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.Y(firstLineText) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartComposer.Y(secondLineText) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartComposer.b(isMyCard) ? 131072 : 65536;
        }
        // 74899 keeps bit 0 plus the lower bit of every slot (2, 16, 128, 1024, 8192, 65536), and
        // the result equals 74898 only when bit 0 is clear and every slot sits on its lower bit.
        // For example, if Y(firstLineText) gave 2048 instead of 1024, bit 1024 is missing and the
        // body runs without asking l().
        if ((dirty & 74899) != 74898 || !restartComposer.l()) {
            // Only modifier and border get substitutes when defaulted; for the other four defaults
            // bits the passed value is used as it is, so callers still pass real values there.
            if (modifierDefault != 0) {
                cardModifier = Modifier.Companion;
            } else {
                cardModifier = modifier;
            }
            if (borderDefault != 0) {
                defaultedBorder = null;
            } else {
                defaultedBorder = border;
            }
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(227895454, dirty, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.DateConflictCard (DateConflictCard.kt:21)");
            }
            cardBorder = defaultedBorder;
            cardDirty = dirty;
            // The flags move this method's slots onto the callee's argument positions: modifier
            // stays in slot 0 (& 14), backgroundColor goes from bits 4-6 to 7-9 (<< 3 & 896, so 32
            // becomes 256), border goes from 7-9 to 13-15 (<< 6 & 57344), and 1769472 fills the
            // bits of the last two arguments.
            k_2.a(cardModifier, w.h_2.d(h_2.m(4)), backgroundColor, 0L, cardBorder, h_2.m(0), ComposableLambdaKt.e(1500957505, true, new Function2() {
                public final void Content(Composer contentComposer, int contentChanged) {
                    // The lambda skips through contentComposer.P() only when bit 0 is clear, bit 1
                    // is set and contentComposer.l() is true; otherwise it renders the captured
                    // texts and isMyCard with 0 as their changed flags.
                    if ((contentChanged & 3) == 2 && contentComposer.l()) {
                        contentComposer.P();
                    } else {
                        if (ComposerKt.H()) {
                            ComposerKt.traceEventStart(1500957505, contentChanged, -1, "com.norravia.services.chat.impl.ui.bookingdatesconflict.DateConflictCard.<anonymous> (DateConflictCard.kt:29)");
                        }
                        DateConflictCardContentKt.DateConflictCardContent(firstLineText, secondLineText, isMyCard, contentComposer, 0);
                        if (ComposerKt.H()) {
                            ComposerKt.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    Content((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }, restartComposer, 54), restartComposer, (cardDirty & 14) | 1769472 | (cardDirty << 3 & 896) | (cardDirty << 6 & 57344), 8);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            // On the skipped path the raw arguments are kept, so the restart lambda passes them
            // back unchanged.
            restartComposer.P();
            cardBorder = border;
            cardModifier = modifier;
        }
        ScopeUpdateScope scope = restartComposer.n();
        if (scope != null) {
            // The lambda captures the resolved modifier and border together with the original
            // changed and defaults, so a re-run reads the same default bits again.
            scope.updateScope((scopeComposer, scopeChanged) -> restartDateConflictCard(cardModifier, backgroundColor, cardBorder, firstLineText, secondLineText, isMyCard, changed, defaults, scopeComposer, (int) scopeChanged));
        }
    }

    // Re-runs the card when its recompose scope is invalidated.
    public static final Unit restartDateConflictCard(Modifier modifier, long backgroundColor, BorderStroke border, String firstLineText, String secondLineText, boolean isMyCard, int changed, int defaults, Composer composer, int scopeChanged) {
        // changed goes in with bit 0 set, through q1_2.a, and defaults are forwarded untouched.
        DateConflictCard(modifier, backgroundColor, border, firstLineText, secondLineText, isMyCard, composer, q1_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
