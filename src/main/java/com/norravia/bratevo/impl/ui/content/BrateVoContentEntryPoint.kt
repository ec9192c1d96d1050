package com.norravia.bratevo.impl.ui.content

import com.norravia.bratevo.impl.ui.handler.BrateVoMenuClickHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the account tab's content takes from the application component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BrateVoContentEntryPoint {
    fun menuClickHandlerFactory(): BrateVoMenuClickHandler.Factory
}
