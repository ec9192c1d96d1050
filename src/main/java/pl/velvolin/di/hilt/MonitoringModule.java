package pl.velvolin.di.hilt;

import com.norravia.common.monitoring.PerformanceMonitoring;

import perf.trace.PerformanceMonitors;

public final class MonitoringModule {
    public static final MonitoringModule INSTANCE = new MonitoringModule();

    /**
     * Creates a new PerformanceMonitoring on every call; nothing here is shared between callers.
     */
    public final PerformanceMonitoring createMonitoring() {
        return new PerformanceMonitoring(PerformanceMonitors.getFactory());
    }
}
