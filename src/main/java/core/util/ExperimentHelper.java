package core.util;

import com.norravia.common.core.helpers.Quadruple;

import kotlin.Triple;

/**
 * String helpers whose parse results come back as untyped Quadruple and Triple.
 */
public interface ExperimentHelper {
    boolean isValidInput(String input);

    Quadruple parseAddress(String input);

    boolean isBlank(String input);

    boolean isNumeric(String input);

    Triple splitParts(String input);

    String normalize(String input);
}
