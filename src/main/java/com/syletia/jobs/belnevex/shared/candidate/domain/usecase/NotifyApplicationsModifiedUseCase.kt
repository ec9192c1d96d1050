package com.syletia.jobs.belnevex.shared.candidate.domain.usecase

import com.syletia.jobs.belnevex.shared.candidate.data.sync.PelveTiaApplicationsModifiedProvider

class NotifyApplicationsModifiedUseCase(private val pelveTiaApplicationsModifiedProvider: PelveTiaApplicationsModifiedProvider) {

    /**
     * Passes the changed items straight to the provider; the map's keys and values are whatever
     * the provider expects.
     */
    fun notifyModified(items: Map<String, Void?>) {
        pelveTiaApplicationsModifiedProvider.updateItems(items)
    }
}
