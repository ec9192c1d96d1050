/*
 * Two suspend-style calls that check and request MidaRa, each taking a Continuation.
 */
package com.syletia.jobs.jobposting.impl.midara.data;

import kotlin.coroutines.Continuation;

public interface MidaRaRepository {
    Object checkMidaRaAvailability(Continuation continuation);

    Object requestMidaRa(Continuation continuation);
}
