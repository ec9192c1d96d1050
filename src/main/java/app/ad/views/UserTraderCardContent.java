/*
 * Captures every argument of one composable call so the call can be replayed later as a Function2
 * that takes only a Composer and an Integer. When invoked, it passes the stored user, modifier,
 * date formatter, ad user model, trader info, three Function0 actions, two Function2 content slots
 * and the two int flags to ComposableSingletons$SellerDetailsKt.userTraderCardContent. The
 * composer and the unboxed int from its own arguments go last. All fields are final and are set
 * once in the constructor.
 */
package app.ad.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.common.util.AdUserDateFormatter;

import com.norravia.common.data.openapi.User;
import com.norravia.useraccounts.data.TraderInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pl.velvolin.app.ad.data.AdUserModel;

public final class UserTraderCardContent implements Function2 {
    public final User user;
    public final Modifier modifier;
    public final AdUserDateFormatter dateFormatter;
    public final AdUserModel adUserModel;
    public final TraderInfo traderInfo;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function2 firstContent;
    public final Function2 secondContent;
    /**
     * changed and defaults are only stored and forwarded; this class never reads or alters them.
     */
    public final int changed;
    public final int defaults;

    public UserTraderCardContent(User user, Modifier modifier, AdUserDateFormatter dateFormatter, AdUserModel adUserModel, TraderInfo traderInfo, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function2 firstContent, Function2 secondContent, int changed, int defaults) {
        this.user = user;
        this.modifier = modifier;
        this.dateFormatter = dateFormatter;
        this.adUserModel = adUserModel;
        this.traderInfo = traderInfo;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException; a
        // null obj2 throws NullPointerException when it is unboxed.
        return ComposableSingletons$SellerDetailsKt.userTraderCardContent(this.user, this.modifier, this.dateFormatter, this.adUserModel, this.traderInfo, this.firstAction, this.secondAction, this.thirdAction, this.firstContent, this.secondContent, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
