package pl.velvolin.fragments;

import com.norravia.common.util.BugTracker;

/**
 * Sets the injected fields of {@link GalleryCameraFragment}.
 */
public abstract class AdGalleryFragmentInjectors {
    /**
     * Only the bug tracker field is set.
     */
    public static void setFragmentTracker(GalleryCameraFragment galleryCameraFragment, BugTracker tracker) {
        galleryCameraFragment.bugTracker = tracker;
    }
}
