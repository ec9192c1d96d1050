/*
 * Feature toggle whose isEnabled check is fixed to return true.
 */
package pl.velvolin.fragments.postad.viewmodel;

public abstract class PostAdFeatureToggleC {
    public static boolean isEnabled() {
        return true;
    }
}
