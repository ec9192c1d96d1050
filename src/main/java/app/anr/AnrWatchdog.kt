/*
 * Watches for this app's "not responding" state and saves a report when the main thread's stack is
 * SDK-related. start schedules checkRunnable every 500 ms on a single background thread. Each run
 * calls checkAnr, which gets the ActivityManager from the SDK's application context and passes it
 * to checkProcessErrors. That method scans the processes in an error state and saves an
 * InstrumentData report when one matches. lastStackTrace is the only mutable state shared across
 * runs.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrWatchdog {

    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val processUid = Process.myUid()
    /**
     * Holds the stack of the last saved report, so a hang that lasts over many polls is saved
     * once; it changes only when a report is saved.
     */
    private var lastStackTrace: String? = ""

    private val checkRunnable = Runnable {
        checkAnr()
    }

    private fun checkAnr() {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }

        // Plain exceptions here are dropped without a report; only other throwables reach
        // CrashShieldHandler.
        try {
            val am = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)
            checkProcessErrors(am as ActivityManager)
        } catch (e: Exception) {

        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // A null manager or a null error list ends the check without scanning anything.
            val processInError = am?.processesInErrorState ?: return

            for (process in processInError) {
                // Both tests are needed: errors of other uids and error conditions other than not
                // responding are ignored.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == processUid) {
                    val mainThreadStackTrace = InstrumentUtility.getStackTrace(
                        Looper.getMainLooper().thread)
                    // the same main thread stack is reported only once
                    if (mainThreadStackTrace == lastStackTrace) {
                        continue
                    }
                    // lastStackTrace is not updated on this skip, so the same stack is examined
                    // again on the next poll.
                    if (!InstrumentUtility.isSDKRelatedThread(Looper.getMainLooper().thread)) {
                        continue
                    }
                    lastStackTrace = mainThreadStackTrace
                    InstrumentData.Builder.build(
                        process.shortMsg, mainThreadStackTrace).save()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // The first check runs at once, then every 500 ms; on the single thread a slow check
            // delays the next run rather than overlapping it.
            scheduler.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

}
