/*
 * Captures every argument of one bottomNavigationItem call, so the item can be invoked again later
 * as a two-argument function that needs only a Composer and an Integer. All fields are final and
 * set once by the constructor, so each invocation repeats the call with the same scope, flags,
 * callbacks, colors and content.
 */
package navigation;

import androidx.compose.foundation.layout.b1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final boolean alwaysShowLabel;
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final b1_2 rowScope;
    public final Function2 itemContent;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Both colors are stored as raw long values and passed on unchanged.
     */
    public final long navigationBarContainerColor;
    public final long navigationContentColor;
    public final boolean selected;
    /**
     * onLongClick and onClick are both zero-argument functions and are passed side by side to
     * bottomNavigationItem.
     */
    public final Function0 onLongClick;
    public final Function2 content;
    public final boolean showSelectedOverlay;
    /**
     * interactionSource is stored and forwarded as given.
     */
    public final androidx.compose.foundation.interaction.i_2 interactionSource;

    /**
     * The field declarations are ordered differently from the constructor's parameters. Invoke
     * passes values in the constructor's order, so keep the two matching when changing either.
     */
    public ButtonContent(b1_2 rowScope, boolean alwaysShowLabel, Modifier modifier, Function0 onClick, Function0 onLongClick, Function2 itemContent, boolean selected, Function2 content, boolean showSelectedOverlay, androidx.compose.foundation.interaction.i_2 interactionSource, long navigationBarContainerColor, long navigationContentColor, int changed, int changed1, int defaults) {
        this.rowScope = rowScope;
        this.alwaysShowLabel = alwaysShowLabel;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.itemContent = itemContent;
        this.selected = selected;
        this.content = content;
        this.showSelectedOverlay = showSelectedOverlay;
        this.interactionSource = interactionSource;
        this.navigationBarContainerColor = navigationBarContainerColor;
        this.navigationContentColor = navigationContentColor;
        // changed, changed1 and defaults are ints that this class passes through without reading.
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return OlxBottomNavigationKt.bottomNavigationItem(this.rowScope, this.alwaysShowLabel, this.modifier, this.onClick, this.onLongClick, this.itemContent, this.selected, this.content, this.showSelectedOverlay, this.interactionSource, this.navigationBarContainerColor, this.navigationContentColor, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
