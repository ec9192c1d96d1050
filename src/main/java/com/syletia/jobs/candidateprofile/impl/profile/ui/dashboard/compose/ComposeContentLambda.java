/*
 * Bundles the arguments for the dashboard's basic-info card and replays them when called as a
 * two-argument Kotlin function. The constructor captures thirteen values: texts, a visibility, a
 * selection callback, three click callbacks and two int flag words. invoke passes all of them
 * unchanged, followed by its own two arguments, to DashboardCardBasicInfoKt.cardBasicInfoOverload
 * and returns that call's result. Every field is final, so each call on one instance renders with
 * the same values.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose;

import androidx.compose.runtime.Composer;

import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final Integer labelRes;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final String message;
    public final String actionLabel;
    public final CandidateProfileVisibility visibility;
    public final Function1 onSelected;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onDismiss;
    /**
     * Both flag words are forwarded in this order, changedFlags then defaultFlags, just before the
     * Composer.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public ComposeContentLambda(Integer labelRes, boolean enabled, String title, String subtitle, String message, String actionLabel, CandidateProfileVisibility visibility, Function1 onSelected, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.labelRes = labelRes;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.actionLabel = actionLabel;
        this.visibility = visibility;
        this.onSelected = onSelected;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;

    }

    @Override
    public final Object invoke(final Object value, final Object o2) {
        // The first argument is cast to Composer and the second to Integer, so any other types
        // throw ClassCastException before the card function runs.
        return DashboardCardBasicInfoKt.cardBasicInfoOverload(labelRes, enabled, title, subtitle, message, actionLabel, visibility, onSelected, onPrimaryClick, onSecondaryClick, onDismiss, changedFlags, defaultFlags, (Composer) value, (Integer) o2);
    }
}
