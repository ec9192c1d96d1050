/*
 * Declares suspending operations on a candidate's application: loading it by id and sending rate,
 * read, status and note changes as request objects. Each method takes a Kotlin Continuation last
 * and returns Object, which is the form a suspend function takes when it is called from Java.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.repository;

import kotlin.coroutines.Continuation;

import employer.applications.update.JobApplicationNoteUpdate;
import employer.applications.update.JobApplicationRateUpdate;
import employer.applications.update.JobApplicationReadRequest;
import employer.applications.update.JobApplicationStatusUpdate;

public interface CandidateRepository {

    public abstract Object rateCandidate(JobApplicationRateUpdate update, Continuation continuation);

    public abstract Object getCandidateById(String id, Continuation continuation);

    public abstract Object markAsRead(JobApplicationReadRequest request, Continuation continuation);

    public abstract Object updateStatus(JobApplicationStatusUpdate update, Continuation continuation);

    public abstract Object updateNote(JobApplicationNoteUpdate update, Continuation continuation);
}
