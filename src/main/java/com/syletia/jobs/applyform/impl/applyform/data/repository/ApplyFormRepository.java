/*
 * Declares the apply form data operations as Kotlin suspending calls: each method takes a
 * Continuation last and returns Object, which holds either the result or the coroutine suspension
 * marker.
 */
package com.syletia.jobs.applyform.impl.applyform.data.repository;

import com.syletia.jobs.applyform.impl.type.CandidateProfileVisibility;

import kotlin.coroutines.Continuation;

import okhttp3.z_2;

import applyform.ApplyFormInput;
import applyform.JobsAttachment2;

import profile.CpBasicInfoInput;

public interface ApplyFormRepository {

    Object getApplyForm(Continuation continuation);

    Object getProfile(Continuation continuation);

    Object getVisibilitySettings(Continuation continuation);

    Object saveAnswers(CpBasicInfoInput cpBasicInfoInput, Continuation continuation);

    Object updateProfileVisibility(CandidateProfileVisibility candidateProfileVisibility, Continuation continuation);

    /**
     * Takes the id string alongside the form input; the interface itself places no limit on the
     * id's format.
     */
    Object submitApplication(String id, ApplyFormInput applyFormInput, Continuation continuation);

    Object updateSubmission(JobsAttachment2 jobsAttachment, Continuation continuation);

    Object uploadFile(String fileName, z_2 body, Continuation continuation);
}
