package app.anr

import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.w_2
import com.facebook.q_2
import org.json.JSONArray
import org.json.JSONException
import reports.ReportUtils
import safeguard.SafeGuard
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun startReporting() {
        if (SafeGuard.isDisabled(AnrReporter::class.java)) {
            return
        }

        try {
            // The flag is set before any work, so reporting starts once per process even if
            // sending or starting the watchdog fails.
            if (started.getAndSet(true)) {
                return
            }

            // Stored reports are sent only when q_2.q() holds, but the watchdog starts either way.
            if (q_2.q()) {
                sendReports()
            }

            AnrWatchdog.start()
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (SafeGuard.isDisabled(AnrReporter::class.java)) {
            return
        }
        try {
            if (w_2.O()) {
                return
            }

            val reportFiles = ReportUtils.listReportFiles()
            val reports = reportFiles.map { InstrumentData.a_2.d(it) }
            val validReports = reports.filter { it.f() }

            // sortedWith is stable, so pairs the comparator scores as 0 (disabled or failed) keep
            // their listed order.
            val sortedReports = validReports.sortedWith(Comparator { o1, o2 ->
                if (SafeGuard.isDisabled(AnrReporter::class.java)) {
                    return@Comparator 0
                }
                try {
                    o1!!.b(o2!!)
                } catch (t: Throwable) {
                    SafeGuard.handleThrowable(t, AnrReporter::class.java)
                    0
                }
            })

            // at most five reports are sent at once
            var reportsToSend = JSONArray()
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportsToSend.put(sortedReports.get(i))
            }

            ReportUtils.sendReports("anr_reports", reportsToSend) { response -> onReportsSent(sortedReports, response) }
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }

    private fun onReportsSent(reports: List<InstrumentData>, response: GraphResponse) {
        if (SafeGuard.isDisabled(AnrReporter::class.java)) {
            return
        }
        try {
            // On a non-null b() nothing is done to the reports, so they remain for a later
            // sendReports call.
            if (response.b() != null)  {
                return
            }

            try {
                // Only an explicit true "success" triggers a() on the reports. A null d() skips
                // it, and a missing key throws JSONException, which is ignored.
                if (response.d()?.getBoolean("success") == true) {
                    for (report in reports) {
                        report.a()
                    }
                }
            } catch (e: JSONException) {} // ignore
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
