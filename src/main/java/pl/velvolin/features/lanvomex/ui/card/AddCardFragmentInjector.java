package pl.velvolin.features.lanvomex.ui.card;

/**
 * Cast target for C() in AddCardFragmentBase.inject().
 */
public interface AddCardFragmentInjector {

    void injectAddCardFragment(AddCardFragment fragment);
}
