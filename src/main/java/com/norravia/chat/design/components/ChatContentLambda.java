/*
 * Holds every argument of a ChatDialog call so the call can be replayed later as a two-argument
 * function. invoke takes a Composer and an Integer and forwards them to
 * ChatDialog.invokeWithDefaults, together with the stored values in their stored order.
 */
package com.norravia.chat.design.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.c_2;
import androidx.compose.ui.window.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
    public final String $actionLabel;
    public final int $changed;
    public final ChatDialog $content;
    public final int $default;
    public final String $description;
    public final c_2 $icon;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onPrimaryClick;
    public final Function0<Unit> $onSecondaryClick;
    public final d_2 $properties;
    public final String $subtitle;
    public final String $title;

    /**
     * Stores each argument as given; changed and defaultFlags are passed back unchanged on every
     * invoke, so repeated invocations reuse the same flags.
     */
    public ChatContentLambda(ChatDialog content, String title, String subtitle, String description, String actionLabel, c_2 icon, d_2 properties, Function0<Unit> onPrimaryClick, Function0<Unit> onSecondaryClick, Function0<Unit> onDismiss, int changed, int defaultFlags) {
        this.$content = content;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$actionLabel = actionLabel;
        this.$icon = icon;
        this.$properties = properties;
        this.$onPrimaryClick = onPrimaryClick;
        this.$onSecondaryClick = onSecondaryClick;
        this.$onDismiss = onDismiss;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw ClassCastException; the
        // result of invokeWithDefaults is returned as is.
        return ChatDialog.invokeWithDefaults(this.$content, this.$title, this.$subtitle, this.$description, this.$actionLabel, this.$icon, this.$properties, this.$onPrimaryClick, this.$onSecondaryClick, this.$onDismiss, this.$changed, this.$default, (Composer) p1, (Integer) p2);
    }
}
