package pl.velvolin.features.lanvomex.ui.card;

/**
 * Cast target for generatedComponent() in AddCardFragmentBase.inject().
 */
public interface AddCardFragmentInjector {

    void injectAddCardFragment(AddCardFragment fragment);
}
