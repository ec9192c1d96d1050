/*
 * Answers whether a named test runs with a given variation: the returning execute normalises the
 * test name, scans the repository's active test list and compares the first test of that name with
 * the requested variation. The callback form of execute does nothing, so callers get an answer
 * only from the returning one.
 */
package com.syletia.laquesis.domain.useCases.tests;

import com.syletia.laquesis.common.Callback;
import com.syletia.laquesis.domain.entities.AbTest;
import com.syletia.laquesis.domain.repository.AbTestDataRepository;
import com.syletia.laquesis.domain.useCases.UseCase;

/**
 * Written from its caller, main/Variation: whether the user's active test of the given name has
 * the given variation (test names compared as Laquesis.getVariant compares them).
 */
public class IsVariationEnabledUseCase extends UseCase<IsVariationEnabledUseCase.RequestValues, IsVariationEnabledUseCase.ResponseValue> {

    public AbTestDataRepository abTestDataRepository;

    public IsVariationEnabledUseCase(AbTestDataRepository abTestDataRepository) {
        this.abTestDataRepository = abTestDataRepository;
    }

    @Override
    public void execute(RequestValues request, Callback<ResponseValue> callback) {
    }

    @Override
    public ResponseValue execute(RequestValues request) {
        // The test name must not be null; " Foo " becomes "foo", so only stored names already in
        // lower case can match.
        String testName = request.testName.toLowerCase().trim();
        for (AbTest test : abTestDataRepository.getActiveTestList()) {
            if (testName.equals(test.getName())) {
                // The first test of that name decides, and the variation comparison is
                // case-sensitive; request.variation must not be null.
                return new ResponseValue(request.variation.equals(test.getVariation()));
            }
        }
        // No test of that name, including an empty list, reads as not enabled.
        return new ResponseValue(false);
    }

    public static class RequestValues implements UseCase.RequestValues {
        public String testName;
        public String variation;

        public RequestValues(String testName, String variation) {
            this.testName = testName;
            this.variation = variation;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        public boolean active;

        public ResponseValue(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
