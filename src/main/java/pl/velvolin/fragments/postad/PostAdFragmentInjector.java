/*
 * Type HiltPostAdFragment.inject() casts its component to, then passes a PostAdFragment.
 */
package pl.velvolin.fragments.postad;

public interface PostAdFragmentInjector {
    void inject(PostAdFragment fragment);
}
