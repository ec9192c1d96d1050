package pl.velvolin.features.lanvomex.ui.card;

/**
 * Cast target for generatedComponent() in CardDropdownFragmentBase.inject().
 */
public interface CardDropdownFragmentInjector {

    void injectCardDropdownFragment(CardDropdownFragment fragment);
}
