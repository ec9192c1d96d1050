/*
 * Exposes MonitoringModule.createMonitoring to Dagger, so every call of provideMonitoring builds a
 * fresh PerformanceMonitoringCache; null is rejected.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.monitoring.PerformanceMonitoringCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MonitoringProvider implements Factory {
    public static PerformanceMonitoringCache provideMonitoring() {
        return Preconditions.checkNotNullFromProvides(MonitoringModule.INSTANCE.createMonitoring());
    }
}
