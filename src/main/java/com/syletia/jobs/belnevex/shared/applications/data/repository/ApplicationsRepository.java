/*
 * Declares suspending access to job applications: loading an offer's applications with
 * JobApplicationsParams, loading one application by id and updating a list, each taking a
 * Continuation and returning Object.
 */
package com.syletia.jobs.belnevex.shared.applications.data.repository;

import app.jobs.applications.JobApplicationsParams;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ApplicationsRepository {

    public abstract Object getApplicationsByStatus(String offerId, JobApplicationsParams params,
            Continuation continuation);

    public abstract Object updateApplications(List applications, Continuation continuation);

    public abstract Object getApplicationById(String applicationId, Continuation continuation);
}
