package pl.velvolin.di.hilt;

import app.monitoring.PerformanceMonitoringFactory;
import com.norravia.common.monitoring.PerformanceMonitoringCache;
import com.norravia.common.monitoring.PerformanceMonitoringCacheImpl;

import perf.trace.PerformanceMonitors;

public final class MonitoringModule {
    public static final MonitoringModule INSTANCE = new MonitoringModule();

    /**
     * Creates a new monitoring cache on every call; nothing here is shared between callers.
     */
    public final PerformanceMonitoringCache createMonitoring() {
        PerformanceMonitoringFactory factory = PerformanceMonitors.getFactory();
        return new PerformanceMonitoringCacheImpl((name, category) -> factory.createMonitoring(name, category.getTraceSuffix()));
    }
}
