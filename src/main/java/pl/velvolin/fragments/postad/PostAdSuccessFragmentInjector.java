/*
 * Type HiltPostAdSuccessFragment.inject() casts its component to, then passes the fragment.
 */
package pl.velvolin.fragments.postad;

public interface PostAdSuccessFragmentInjector {
    void inject(PostAdSuccessFragment fragment);
}
