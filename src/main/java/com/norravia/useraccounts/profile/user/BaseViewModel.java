/*
 * Abstract view model that exposes its state through getState and resets it through clearState.
 */
package com.norravia.useraccounts.profile.user;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.a1_2;

public abstract class BaseViewModel extends ViewModel {

    public abstract a1_2 getState();

    public abstract void clearState();
}
