/*
 * Holds state for a photo bottom sheet: the latest captured photo as Compose State, sheet
 * visibility as a StateFlow, and one-off UI events through a Channel read as a Flow. Each action
 * method launches a coroutine in viewModelScope, so that work is cancelled when the ViewModel is
 * cleared.
 */
package com.syletia.posting.viewmodels

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.FileHelper
import com.norravia.common.util.PhotoFile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhotoBottomSheetViewModel(private val fileHelper: FileHelper) : ViewModel() {

    val photoState: State<Pair<PhotoFile, Uri>>
        get() = mutablePhotoState
    /**
     * Starts as an empty PhotoFile with Uri.EMPTY until updatePhotoUri finds a captured photo.
     */
    private val mutablePhotoState = mutableStateOf(Pair(PhotoFile.empty(), Uri.EMPTY))

    private val mutableBottomSheetVisible = MutableStateFlow(false)
    val bottomSheetVisible: StateFlow<Boolean>
        get() = mutableBottomSheetVisible.asStateFlow()
    private val events = Channel<PhotoBottomSheetEvent>()
    /**
     * receiveAsFlow hands each event to only one collector. The default rendezvous Channel makes
     * send wait until a collector takes the event.
     */
    val eventFlow = events.receiveAsFlow()

    fun updatePhotoUri() {
        // A null result keeps the photo that was held before.
        fileHelper.getCapturedPhoto()?.let {
            mutablePhotoState.value = it
        }
    }

    fun showBottomSheet() {
        viewModelScope.launch {
            // StateFlow drops values equal to its current one, so calling this while the sheet is
            // already visible emits nothing new.
            mutableBottomSheetVisible.emit(true)
        }
    }

    fun cameraClicked() {
        viewModelScope.launch {
            events.send(PhotoBottomSheetEvent.CameraClicked)
        }
    }

    fun openPhotoChooser() {
        viewModelScope.launch {
            events.send(PhotoBottomSheetEvent.OpenPhotoChooser)
        }
    }

    fun hideBottomSheet() {
        viewModelScope.launch {
            mutableBottomSheetVisible.emit(false)
        }
    }

    fun showSnackbar(resId: Int) {
        viewModelScope.launch {
            events.send(PhotoBottomSheetEvent.ShowSnackbar(resId))
        }
    }

    sealed class PhotoBottomSheetEvent {
        class ShowSnackbar(val resId: Int) : PhotoBottomSheetEvent()
        object CameraClicked : PhotoBottomSheetEvent()
        object OpenPhotoChooser : PhotoBottomSheetEvent()
    }
}
