/*
 * Static setters that assign dependencies straight into PostAdPhotoFragment fields, each touching
 * its own field, with no null checks or validation, so repeated calls just overwrite earlier
 * values.
 */
package pl.velvolin.fragments.postad;

import com.norravia.category.Categories;
import com.norravia.common.util.BugTracker;
import com.norravia.common.util.CameraOutputHelper;
import com.norravia.common.util.Tracker2;

import core.util.ExperimentHelper;
import dispatchers.AppCoroutineDispatchers;

public abstract class PostAdPhotoFragmentMembersInjector {
    public static void injectBugTracker(PostAdPhotoFragment fragment, BugTracker bugTracker) {
        fragment.bugTracker = bugTracker;
    }

    public static void injectCategories(PostAdPhotoFragment fragment, Categories categories) {
        fragment.categories = categories;
    }

    public static void injectSiteCode(PostAdPhotoFragment fragment, String siteCode) {
        fragment.siteCode = siteCode;
    }

    public static void injectDispatchers(PostAdPhotoFragment fragment,
        AppCoroutineDispatchers dispatchers) {
        fragment.dispatchers = dispatchers;
    }

    public static void injectExperimentHelper(PostAdPhotoFragment fragment,
        ExperimentHelper experimentHelper) {
        fragment.experimentHelper = experimentHelper;
    }

    public static void injectCameraOutputHelper(PostAdPhotoFragment fragment,
        CameraOutputHelper cameraOutputHelper) {
        fragment.cameraOutputHelper = cameraOutputHelper;
    }

    /**
     * Primitive flag copied at the call; later changes to its source are not seen.
     */
    public static void injectFeatureEnabled(PostAdPhotoFragment fragment, boolean featureEnabled) {
        fragment.featureEnabled = featureEnabled;
    }

    /**
     * Not range-checked: a value of 0 or below is stored exactly as passed.
     */
    public static void injectMaxPhotoCount(PostAdPhotoFragment fragment, int maxPhotoCount) {
        fragment.maxPhotoCount = maxPhotoCount;
    }

    public static void injectTracker(PostAdPhotoFragment fragment, Tracker2 tracker) {
        // Replaces any tracker the fragment already held with this reference.
        fragment.tracker = tracker;
    }
}
