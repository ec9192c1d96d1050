package app.anr

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun startReporting() {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }

        try {
            // The flag is set before any work, so reporting starts once per process even if
            // sending or starting the watchdog fails.
            if (started.getAndSet(true)) {
                return
            }

            // Stored reports are sent only when the Facebook SDK is initialized, but the watchdog starts either way.
            if (FacebookSdk.isInitialized()) {
                sendReports()
            }

            AnrWatchdog.start()
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportFiles = InstrumentUtility.listAnrReportFiles()
            val reports = reportFiles.map { InstrumentData.Builder.load(it) }
            val validReports = reports.filter { it.isValid }

            // sortedWith is stable, so pairs the comparator scores as 0 (disabled or failed) keep
            // their listed order.
            val sortedReports = validReports.sortedWith(Comparator { o1, o2 ->
                if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
                    return@Comparator 0
                }
                try {
                    o1!!.compareTo(o2!!)
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, AnrReporter::class.java)
                    0
                }
            })

            // at most five reports are sent at once
            var reportsToSend = JSONArray()
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsToSend.put(sortedReports.get(i))
            }

            InstrumentUtility.sendReports("anr_reports", reportsToSend) { response -> onReportsSent(sortedReports.subList(0, Math.min(sortedReports.size, 5)), response) }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }

    private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // On a non-null error nothing is done to the reports, so they remain for a later
            // sendReports call.
            if (response.error != null)  {
                return
            }

            try {
                // Only an explicit true "success" triggers clear() on the reports. A null jsonObject skips
                // it, and a missing key throws JSONException, which is ignored.
                if (response.jsonObject?.getBoolean("success") == true) {
                    for (report in reports) {
                        report.clear()
                    }
                }
            } catch (e: JSONException) {} // ignore
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
