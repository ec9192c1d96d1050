/*
 * Creates a PerformanceMonitoring instance for one attribute key and value.
 */
package app.monitoring;

import com.norravia.common.monitoring.PerformanceMonitoring;

public interface PerformanceMonitoringFactory {
    PerformanceMonitoring createMonitoring(String attributeKey, String attributeValue);
}
