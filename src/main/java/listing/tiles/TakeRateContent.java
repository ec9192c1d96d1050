/*
 * Captures every argument of one AdCompactTile.render call, so the same render can run again later
 * as a two-argument function that needs only a Composer and an Integer. All fields are final and
 * set only in the constructor. Every invocation therefore repeats the call with identical ad data,
 * flags, callbacks and slot contents.
 */
package listing.tiles;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norravia.ad.quanoto.domain.BtrResult;
import com.norravia.common.core.Country;
import com.norravia.common.data.openapi.Ad;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TakeRateContent implements Function2 {
    public final Ad ad;
    public final BtrResult btrResult;
    /**
     * changed, changed1 and defaults are ints passed through unchanged to render. This class never
     * reads or alters them.
     */
    public final int changed;
    public final int changed1;
    public final Country country;
    public final int defaults;
    /**
     * headerContent and footerContent are two-argument functions handed straight to render as
     * content slots.
     */
    public final Function2 footerContent;
    public final Function2 headerContent;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function1 onDismiss;
    public final boolean showBanner;
    public final boolean showHeader;
    public final boolean showTooltip;

    public TakeRateContent(Modifier modifier, Ad ad, boolean showBanner, BtrResult btrResult, Country country, boolean showHeader, boolean showTooltip, Function1 onClick, Function1 onDismiss, Function2 headerContent, Function2 footerContent, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.ad = ad;
        this.showBanner = showBanner;
        this.btrResult = btrResult;
        this.country = country;
        this.showHeader = showHeader;
        this.showTooltip = showTooltip;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments go to render in constructor order, with the stored ints followed by the
        // Composer and the Integer from this call.
        return AdCompactTile.render(this.modifier, this.ad, this.showBanner, this.btrResult, this.country, this.showHeader, this.showTooltip, this.onClick, this.onDismiss, this.headerContent, this.footerContent, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
