package core.util;

import com.norravia.common.core.helpers.Quadruple;

import kotlin.Triple;

/**
 * Experiment flag checks (see ExperimentFlagsImpl); variant results come back as untyped Quadruple and Triple.
 */
public interface ExperimentHelper {
    boolean isEnabled(String key);

    Quadruple parseAddress(String input);

    boolean isBlank(String input);

    boolean isNumeric(String input);

    Triple splitParts(String input);

    String normalize(String input);

    /** The experiment with this key, whose value the callers read (written from its callers). */
    default Experiment experiment(String key) {
        return new Experiment(this, key);
    }

    /**
     * The experiment parameters to send with a recommendation request (written from its caller,
     * GetRecommendedJobAdsUseCase): no experiment variants are known here, so none are added.
     */
    default String getExperimentParams(String request) {
        return "";
    }

    /**
     * Reports that the user saw the experiment's variant (written from its caller, the offerings
     * screen); the experiments library's impression tracker isn't in this build, so nothing is sent.
     */
    default void track(String key) {
    }

    /**
     * The variant flags of a multi-variant experiment (written from its caller, RatingFeatures): no
     * experiment variants are known here, so there are none.
     */
    default ExperimentVariantFlags getVariantFlags(String key) {
        return null;
    }

    /**
     * The variant value of the experiment with this key (written from its caller,
     * GetJobAdEmployerDetailsUseCase, which treats a blank value as not applying): no experiment
     * variants are known here, so it is blank.
     */
    default String getExperimentValue(String key) {
        return "";
    }
}
