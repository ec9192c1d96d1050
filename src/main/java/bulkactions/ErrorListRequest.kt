package bulkactions

/** Asks for the ads that the bulk action with status [id] could not change. */
data class ErrorListRequest(val id: String)
