/*
 * Renders the add-comment label. content resolves BookingStrings.services_booking_add_comment
 * through h_2.b and passes it to TextKt.c. The style comes from o0_2.e, given the body typography
 * and the theme tokens' secondary text colour. Nothing is drawn when the flags' low two bits equal
 * 2 and the composer is skipping. MeldaVelSeekerNoteSectionSingletons wraps INSTANCE as
 * addCommentLabel.
 */
package com.syletia.services.booking.adpage.bookingrequest.impl.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.o0_2;

import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.OlxTypography;
import com.norravia.design.core.compose.typography.TypographyStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import strings.BookingStrings;

import t0.h_2;

public final class MeldaVelSeekerNoteLambda1 implements Function2 {
    public static final MeldaVelSeekerNoteLambda1 INSTANCE = new MeldaVelSeekerNoteLambda1();

    public final void content(Composer composer, int i) {
        // Example: i=2 with a skipping composer takes this branch, while i=3 always draws.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2080666061, i, -1, "com.syletia.services.booking.adpage.bookingrequest.impl.ui.ComposableSingletons$MeldaVelSeekerNoteSectionKt.lambda-1.<anonymous> (MeldaVelSeekerNoteSection.kt:52)");
            }
            // Only the text and the style carry values; every other argument is passed as null,
            // zero or false.
            TextKt.c(h_2.b(BookingStrings.services_booking_add_comment, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, o0_2.e(TypographyStyles.toTextStyle(OlxTypography.getBody()), OlxThemeKt.getTokens(composer, 0).getTextColors().getSecondary(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // flags must be a Number, and its int value becomes content's second argument.
        content((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
