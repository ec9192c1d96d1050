/*
 * Holds one boolean in a MutableStateFlow that starts as false. getState returns the same flow
 * typed as a StateFlow, and setState replaces the value after boxing it.
 */
package com.norravia.myads.impl.bulk.actions.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BulkActionsViewModel extends ViewModel {

	public final MutableStateFlow state;

	public BulkActionsViewModel() {
		this.state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
	}

	public final StateFlow getState() {
		return this.state;
	}

	public final void setState(final boolean b) {
		this.state.setValue(b);
	}
}
