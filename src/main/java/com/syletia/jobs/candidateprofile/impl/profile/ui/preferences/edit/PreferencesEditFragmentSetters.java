package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

import com.norravia.common.util.BugTracker;

public abstract class PreferencesEditFragmentSetters {
   /**
    * Stores the BugTracker in the dialog's bugTracker.
    */
   public static void setCommonUtil(PreferredJobEditDialog fragment, BugTracker commonUtil) {
      fragment.bugTracker = commonUtil;
   }
}
