/*
 * Declares one suspending call that stores a note text for a candidate id.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.repository;

import kotlin.coroutines.Continuation;

public interface CandidateNoteRepository {

    public abstract Object updateCandidateNote(String candidateId, String candidateNote,
            Continuation continuation);
}
