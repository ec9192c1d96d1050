/*
 * The component contract that injects dependencies into a PhotoChooserFragment.
 */
package app.hilt;

public interface FragmentInjector {
    void injectFragment(PhotoChooserFragment fragment);
}
