/*
 * Static setter writing the BugTracker into OtherSkillEditDialog's bugTracker field; null is
 * stored unchanged.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.edit;

import com.norravia.common.util.BugTracker;

public abstract class ProfileEditFragmentMembersInjector {

    public static void injectBugTracker(OtherSkillEditDialog instance, BugTracker bugTracker) {
        instance.bugTracker = bugTracker;
    }
}
