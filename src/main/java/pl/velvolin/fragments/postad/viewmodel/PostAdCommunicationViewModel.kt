package pl.velvolin.fragments.postad.viewmodel

import androidx.lifecycle.ViewModel

/** The post-ad form's communication: the states and one-off events PostAdFragment collects. The tree names none of them yet. */
class PostAdCommunicationViewModel : ViewModel() {
    sealed interface UiState

    sealed interface UiEvent
}
