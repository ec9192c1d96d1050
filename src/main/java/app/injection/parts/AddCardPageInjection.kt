/*
 * Gives AddCardFragment its user-agent provider when the fragment-scope component injects it; the
 * fragment needs nothing else.
 */
package app.injection.parts

import pl.velvolin.features.lanvomex.ui.card.AddCardFragment
import pl.velvolin.features.lanvomex.ui.card.AddCardFragmentInjector
import pl.velvolin.features.lanvomex.ui.card.AddCardFragmentMembersInjector

/* The card dropdown's add-card page. */

interface AddCardPageFragments : FragmentScopeBase, AddCardFragmentInjector {

    override fun injectAddCardFragment(fragment: AddCardFragment) {
        // Goes through the generated members injector rather than assigning the field directly.
        AddCardFragmentMembersInjector.injectUserAgentProvider(fragment, app.userAgentProvider())
    }
}
