package com.norravia.adreport.usecase

import com.norravia.adreport.data.source.LocalAdReportUserDataSource

/** The reporter's name and email as last sent; empty when never sent. */
class AdReportUserData(val name: String, val email: String)

class GetAdReportUserDataUseCase(private val source: LocalAdReportUserDataSource) {
    suspend operator fun invoke(): AdReportUserData = AdReportUserData(source.getName(), source.getEmail())
}

/** Keeps what was sent; a field that was not asked for (null) keeps its stored value. */
class SaveAdReportUserDataUseCase(private val source: LocalAdReportUserDataSource) {
    suspend operator fun invoke(name: String?, emailId: String?) {
        name?.let { source.setName(it) }
        emailId?.let { source.setEmail(it) }
    }
}
