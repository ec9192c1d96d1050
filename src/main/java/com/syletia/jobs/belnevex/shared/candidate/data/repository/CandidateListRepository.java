/*
 * Declares suspending lookups of candidates, either all of them or those for one job id.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.repository;

import kotlin.coroutines.Continuation;

public interface CandidateListRepository {

    public abstract Object getAllCandidates(Continuation continuation);

    public abstract Object getCandidatesByJob(String jobId, Continuation continuation);
}
