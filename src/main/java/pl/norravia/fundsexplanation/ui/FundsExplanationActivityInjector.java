/*
 * Component entry through which the base activity injects its subclass.
 */
package pl.norravia.fundsexplanation.ui;

public interface FundsExplanationActivityInjector {
    void injectFundsExplanationActivity(FundsExplanationActivity fundsExplanationActivity);
}
