package pl.velvolin.activities;

import com.norravia.common.util.BugTracker;

public abstract class DeepLinkingActivityInjector {
    /**
     * Assigns the bugTrackerInterface field during DeepLinkingActivity injection; repeat calls overwrite
     * it.
     */
    public static void injectBugTrackerInterface(DeepLinkingActivity activity, BugTracker bugTrackerInterface) {
        activity.bugTrackerInterface = bugTrackerInterface;
    }
}
