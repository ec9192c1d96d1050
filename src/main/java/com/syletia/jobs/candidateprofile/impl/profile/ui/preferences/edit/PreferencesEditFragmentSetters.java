package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit;

import com.norravia.common.util.BugTracker;

public abstract class PreferencesEditFragmentSetters {
   /**
    * Stores the BugTracker in the field named commonUtil.
    */
   public static void setCommonUtil(PreferencesEditFragment fragment, BugTracker commonUtil) {
      fragment.commonUtil = commonUtil;
   }
}
