package com.norravia.velrafen.helpurls

/** The help pages kept on the device for the current locale. */
interface HelpUrlRepository {
    suspend fun fetchHelpUrl(): HelpUrlRequest?

    suspend fun fetchHelpUrlFor(request: HelpUrlRequest)
}
