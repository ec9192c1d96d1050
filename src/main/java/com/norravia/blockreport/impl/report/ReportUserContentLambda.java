/*
 * Captures the arguments for one ReportUserFlowEntry call and replays them each time it is invoked
 * with a composer and a flags value. The same call can then run again without rebuilding its
 * arguments. All fields are final and set only in the constructor.
 */
package com.norravia.blockreport.impl.report;

import androidx.compose.runtime.Composer;

import com.norravia.blockreport.impl.data.ReportReason;
import com.norravia.design.components.snackbar.OlxSnackbarHostState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportUserContentLambda implements Function2 {
   public final ReportReason reason;
   public final List reasons;
   public final ReportUserViewModel.UiState uiState;
   public final OlxSnackbarHostState snackbarHostState;
   public final Function1 onReasonSelected;
   public final Function1 onDescriptionChanged;
   public final Function0 onReportClick;
   public final Function0 onBackClick;
   public final Function0 onDismiss;
   /**
    * Kept apart from the changedFlags passed to invoke; both are forwarded, but this one is fixed
    * at construction.
    */
   public final int changed;

   public ReportUserContentLambda(ReportReason reason, List reasons, ReportUserViewModel.UiState uiState, OlxSnackbarHostState snackbarHostState, Function1 onReasonSelected, Function1 onDescriptionChanged, Function0 onReportClick, Function0 onBackClick, Function0 onDismiss, int changed) {
      this.reason = reason;
      this.reasons = reasons;
      this.uiState = uiState;
      this.snackbarHostState = snackbarHostState;
      this.onReasonSelected = onReasonSelected;
      this.onDescriptionChanged = onDescriptionChanged;
      this.onReportClick = onReportClick;
      this.onBackClick = onBackClick;
      this.onDismiss = onDismiss;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Casts composer to Composer and changedFlags to Integer, so other argument types fail with
      // ClassCastException. The result is whatever ReportUserFlowEntry returns.
      return ReportUserFlowKt.ReportUserFlowEntry(this.reason, this.reasons, this.uiState, this.snackbarHostState, this.onReasonSelected, this.onDescriptionChanged, this.onReportClick, this.onBackClick, this.onDismiss, this.changed, (Composer) composer, (Integer) changedFlags);
   }
}
