/*
 * A single static setter that stores the user agent provider into the fragment's field.
 */
package pl.velvolin.features.lanvomex.ui.card;

import com.norravia.common.network.UserAgentProvider;

public abstract class AddCardFragmentMembersInjector {

    public static void injectUserAgentProvider(AddCardFragment instance, UserAgentProvider userAgentProvider) {
        instance.userAgentProvider = userAgentProvider;
    }
}
