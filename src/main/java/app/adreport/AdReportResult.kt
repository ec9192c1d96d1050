package app.adreport

/** Whether the server took a report. */
class AdReportResult(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
