package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.q_2
import reports.ReportUtils
import safeguard.SafeGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val processUid = Process.myUid()
    private var lastStackTrace = ""

    private val checkRunnable = Runnable {
        checkAnr()
    }

    private fun checkAnr() {
        if (SafeGuard.isDisabled(AnrWatchdog::class.java)) {
            return
        }

        // Plain exceptions here are dropped without a report; only other throwables reach
        // SafeGuard.
        try {
            val am = q_2.m().getSystemService(Context.ACTIVITY_SERVICE)
            checkProcessErrors(am as ActivityManager)
        } catch (e: Exception) {

        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (SafeGuard.isDisabled(AnrWatchdog::class.java)) {
            return
        }
        try {
            // processesInErrorState is null when no process is in an error state, and a null
            // manager also ends the check here.
            val processInError = am?.processesInErrorState ?: return

            for (process in processInError) {
                // Only "not responding" entries for this app's own uid count; crash entries and
                // other apps' processes are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == processUid) {
                    val mainThreadStackTrace = ReportUtils.getStackTrace(
                        Looper.getMainLooper().thread)
                    // the same main thread stack is reported only once
                    if (mainThreadStackTrace == lastStackTrace) {
                        continue
                    }
                    // lastStackTrace is set only after isReportable passes, so a stack rejected
                    // now is checked again on the next poll.
                    if (!ReportUtils.isReportable(Looper.getMainLooper().thread)) {
                        continue
                    }
                    lastStackTrace = mainThreadStackTrace
                    InstrumentData.a_2.a(
                        process.shortMsg, mainThreadStackTrace).g()
                }
            }
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (SafeGuard.isDisabled(AnrWatchdog::class.java)) {
            return
        }
        try {
            // Polls every 500 ms with no initial delay on one thread, so scheduled checks never
            // overlap. checkAnr must not let a throwable escape, because that would cancel all
            // later runs.
            scheduler.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            SafeGuard.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

}
