/*
 * Static helper that assigns the given AppCoroutineDispatchers to a FullPhotoPreviewFragment's
 * dispatchers field, replacing any prior value.
 */
package pl.velvolin.fragments.postad;

import dispatchers.AppCoroutineDispatchers;

public abstract class FullPhotoPreviewFragmentMembersInjector {
    public static void injectDispatchers(FullPhotoPreviewFragment fragment,
        AppCoroutineDispatchers dispatchers) {
        fragment.dispatchers = dispatchers;
    }
}
