/*
 * Defines two app-rating dialogs, both shown through OlxDialog.TwoButtonDialog with localized no
 * and yes labels; AppRatingDialog uses the do_you_love_olx title with no description text, and
 * PositiveRatingDialog adds thanks_dialog_description. Each opens a restart group, folds the
 * caller's changed and defaults bits into a dirty mask, may skip, swaps omitted callbacks for
 * remembered no-ops, and registers a restart lambda that calls it again through its restart
 * helper. The call methods forward their arguments unchanged.
 */
package com.norravia.apprating;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.window.DialogProperties;

import com.norravia.design.components.OlxDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import resources.StringIds;

import uiresources.StringResources;

public abstract class AppRatingDialogsKt {
    /**
     * Bit 0 of defaults marks onNoClick as omitted and bit 1 marks onYesClick; an omitted
     * callback's passed value is replaced by a remembered no-op.
     */
    public static final void AppRatingDialog(Function0 onNoClick, Function0 onYesClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1004014573);
        int noClickDefault = defaults & 1;
        Function0 noClick;
        if (noClickDefault != 0) {
            dirty = changed | 6;
            noClick = onNoClick;
        } else if ((changed & 6) == 0) {
            noClick = onNoClick;
            dirty = (restartComposer.H(onNoClick) ? 4 : 2) | changed;
        } else {
            noClick = onNoClick;
        }
        int yesClickDefault = defaults & 2;
        Function0 yesClick;
        if (yesClickDefault != 0) {
            dirty |= 0x30;
            yesClick = onYesClick;
        } else if ((changed & 0x30) == 0) {
            yesClick = onYesClick;
            dirty |= restartComposer.H(onYesClick) ? 32 : 16;
        } else {
            yesClick = onYesClick;
        }
        // Skipping needs bit 0 clear and bits 1 and 4 set. Example: changed = 0 with both H calls
        // false gives dirty = 2 | 16 = 18, and 18 & 0x13 = 18, so a skipping composer reuses the
        // group; H true for onNoClick gives 4 | 16 = 20, and 20 & 0x13 = 16, so the body runs.
        // Both callbacks defaulted give 6 | 0x30 = 54, and 54 & 0x13 = 18, which can also skip.
        if ((dirty & 0x13) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Remembering the no-op keeps one instance across recompositions, so TwoButtonDialog
            // receives the same callback each time; on a skipped pass noClick keeps the passed
            // value, but defaults goes to the restart lambda, so the next run substitutes again.
            if (noClickDefault != 0) {
                restartComposer.Z(300303544);
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> defaultOnNoClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                noClick = (Function0) remembered;
                restartComposer.T();
            }
            if (yesClickDefault != 0) {
                restartComposer.Z(300304536);
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> defaultOnYesClick();
                    restartComposer.updateRememberedValue(remembered);
                }
                yesClick = (Function0) remembered;
                restartComposer.T();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1004014573, dirty, -1, "com.norravia.apprating.AppRatingDialog (AppRatingActivity.kt:112)");
            }
            String title = StringResources.stringResource(StringIds.do_you_love_olx, restartComposer, 0);
            String noText = StringResources.stringResource(StringIds.no, restartComposer, 0);
            String yesText = StringResources.stringResource(StringIds.yes, restartComposer, 0);
            DialogProperties properties = new DialogProperties(false, false, false, 5, null);
            // Shifting dirty left by 18 moves the onNoClick bits 1–3 to 19–21, kept by 0x380000,
            // and the onYesClick bits 4–6 to 22–24, kept by 0x1c00000; both are ORed with the
            // constant 0x30030 to form the flags passed to TwoButtonDialog.
            int shifted = dirty << 18;
            OlxDialog.TwoButtonDialog(title, "", noText, yesText, null, properties, noClick, yesClick, null, restartComposer,
                    0x380000 & shifted | 0x30030 | shifted & 0x1c00000, 272);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved callbacks plus the caller's original changed
        // and defaults, not dirty, so each restart derives the mask again; if no scope is
        // returned, nothing is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function0 finalNoClick = noClick;
            Function0 finalYesClick = yesClick;
            scope.updateScope((scopeComposer, flags) -> restartAppRatingDialog(finalNoClick, finalYesClick, changed, defaults, scopeComposer, (int) flags));
        }
    }

    // No-op handler used when no "no" callback is supplied.
    public static final Unit defaultOnNoClick() {
        return Unit.INSTANCE;
    }

    // No-op handler used when no "yes" callback is supplied.
    public static final Unit defaultOnYesClick() {
        return Unit.INSTANCE;
    }

    // Recomposes the dialog when its restart scope is invalidated.
    public static final Unit restartAppRatingDialog(Function0 onNoClick, Function0 onYesClick, int changed, int defaults, Composer composer, int flags) {
        // Bit 0 is ORed into changed before RecomposeScopeImplKt.updateChangedFlags; a dirty value
        // with bit 0 set can never mask to 18 with 0x13, so such a pass runs the body.
        AppRatingDialog(onNoClick, onYesClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same flag, skip and remember protocol as AppRatingDialog, with its own group and
     * remember keys, an added description string and the constant 0x30000 in the dialog flags.
     */
    public static final void PositiveRatingDialog(Function0 onPositiveDismiss, Function0 onPositiveConfirm, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-403829089);
        int dismissDefault = defaults & 1;
        Function0 dismiss;
        if (dismissDefault != 0) {
            dirty = changed | 6;
            dismiss = onPositiveDismiss;
        } else if ((changed & 6) == 0) {
            dismiss = onPositiveDismiss;
            dirty = (restartComposer.H(onPositiveDismiss) ? 4 : 2) | changed;
        } else {
            dismiss = onPositiveDismiss;
        }
        int confirmDefault = defaults & 2;
        Function0 confirm;
        if (confirmDefault != 0) {
            dirty |= 0x30;
            confirm = onPositiveConfirm;
        } else if ((changed & 0x30) == 0) {
            confirm = onPositiveConfirm;
            dirty |= restartComposer.H(onPositiveConfirm) ? 32 : 16;
        } else {
            confirm = onPositiveConfirm;
        }
        if ((dirty & 0x13) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (dismissDefault != 0) {
                restartComposer.Z(699923312);
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> defaultOnPositiveDismiss();
                    restartComposer.updateRememberedValue(remembered);
                }
                dismiss = (Function0) remembered;
                restartComposer.T();
            }
            if (confirmDefault != 0) {
                restartComposer.Z(699924304);
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function0) () -> defaultOnPositiveConfirm();
                    restartComposer.updateRememberedValue(remembered);
                }
                confirm = (Function0) remembered;
                restartComposer.T();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-403829089, dirty, -1, "com.norravia.apprating.PositiveRatingDialog (AppRatingActivity.kt:128)");
            }
            String title = StringResources.stringResource(StringIds.thanks_for_the_love, restartComposer, 0);
            String description = StringResources.stringResource(StringIds.thanks_dialog_description, restartComposer, 0);
            String noText = StringResources.stringResource(StringIds.no, restartComposer, 0);
            String yesText = StringResources.stringResource(StringIds.yes, restartComposer, 0);
            DialogProperties properties = new DialogProperties(false, false, false, 5, null);
            // As in AppRatingDialog, the dismiss and confirm flag bits are moved into bits 19–21
            // and 22–24.
            int shifted = dirty << 18;
            OlxDialog.TwoButtonDialog(title, description, noText, yesText, null, properties, dismiss, confirm, null, restartComposer,
                    0x380000 & shifted | 0x30000 | shifted & 0x1c00000, 272);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function0 finalDismiss = dismiss;
            Function0 finalConfirm = confirm;
            scope.updateScope((scopeComposer, flags) -> restartPositiveRatingDialog(finalDismiss, finalConfirm, changed, defaults, scopeComposer, (int) flags));
        }
    }

    // No-op handler used when no dismiss callback is supplied.
    public static final Unit defaultOnPositiveDismiss() {
        return Unit.INSTANCE;
    }

    // No-op handler used when no confirm callback is supplied.
    public static final Unit defaultOnPositiveConfirm() {
        return Unit.INSTANCE;
    }

    // Recomposes the dialog when its restart scope is invalidated.
    public static final Unit restartPositiveRatingDialog(Function0 onPositiveDismiss, Function0 onPositiveConfirm, int changed, int defaults, Composer composer, int flags) {
        PositiveRatingDialog(onPositiveDismiss, onPositiveConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Passes changed and defaults through untouched, so callers must supply them in the form the
     * dialog expects.
     */
    public static final void callAppRatingDialog(Function0 onNoClick, Function0 onYesClick, Composer composer, int changed, int defaults) {
        AppRatingDialog(onNoClick, onYesClick, composer, changed, defaults);
    }

    public static final void callPositiveRatingDialog(Function0 onPositiveDismiss, Function0 onPositiveConfirm, Composer composer, int changed, int defaults) {
        PositiveRatingDialog(onPositiveDismiss, onPositiveConfirm, composer, changed, defaults);
    }
}
