package pl.velvolin.features.lanvomex.ui.dialog;

import com.norravia.common.util.Tracker2;

public abstract class AbortFlowDialogFragmentMembersInjector {
  /**
   * Assigns the tracker field directly; it must remain accessible from this package.
   */
  public static void injectCommonUtil(AbortFlowDialogFragment instance, Tracker2 commonUtil) {
    instance.tracker = commonUtil;
  }
}
