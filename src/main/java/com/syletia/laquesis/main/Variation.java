/*
 * Binds one test name to IsVariationEnabledUseCase. is(variation) checks whether that test is
 * active with the given variation.
 */
package com.syletia.laquesis.main;

import com.syletia.laquesis.domain.useCases.tests.IsVariationEnabledUseCase;

public class Variation {

    public String testName;
    public IsVariationEnabledUseCase isVariationEnabledUseCase;

    public Variation(String testName, IsVariationEnabledUseCase isVariationEnabledUseCase) {
        this.testName = testName;
        this.isVariationEnabledUseCase = isVariationEnabledUseCase;
    }

    public boolean is(String variation) {
        // A null or empty variation returns false without calling the use case.
        if (variation == null || variation.isEmpty()) {
            return false;
        } else {
            IsVariationEnabledUseCase.RequestValues requestValues =
                    new IsVariationEnabledUseCase.RequestValues(testName, variation);
            // Builds a request from the stored test name and the given variation, and returns the
            // use case result's isActive value.
            return isVariationEnabledUseCase.execute(requestValues).isActive();
        }
    }
}
