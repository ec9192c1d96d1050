package com.norravia.myads.impl.bulk.actions.manage

import com.norravia.myads.impl.bulk.actions.manage.domain.BulkManageOptions

/** An optional feature's manage options for turning a bulk opt-in on, or off again (IxnoVioUseCase). */
interface BulkActionOptInFeatureProvider {
    fun turnOnOptions(): BulkManageOptions

    fun turnOffOptions(): BulkManageOptions
}
