/*
 * Runs the account deletion in viewModelScope and routes the outcome to observers: a result goes
 * to the status shared flow, and any failure goes to the errors channel.
 */
package com.norravia.useraccounts.profile.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.useraccounts.profile.data.repository.AccountRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import user.profile.DeleteAccountResult

internal class DeleteAccountViewModel(private val repository: AccountRepository) : ViewModel() {
    /**
     * With no replay or buffer, a result emitted while nothing collects is not kept.
     */
    private val statusFlow = MutableSharedFlow<DeleteAccountResult>()
    val status: SharedFlow<DeleteAccountResult> = statusFlow.asSharedFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the error, and each error
     * reaches only one collector.
     */
    private val errorChannel = Channel<Throwable>()
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()

    fun deleteUser() {
        viewModelScope.launch {
            runCatching { repository.deleteAccount() }.fold(
                onSuccess = { statusFlow.emit(it) },
                onFailure = { errorChannel.send(it) }
            )
        }
    }

}
