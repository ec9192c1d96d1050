/*
 * Component type BaseFragment.inject() casts to and hands an AboutAppFragment.
 */
package pl.velvolin.fragments.dialogs;

public interface DialogInjector {
    void inject(AboutAppFragment idTagDialog);
}
