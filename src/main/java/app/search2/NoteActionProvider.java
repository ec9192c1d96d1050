/*
 * Builds one fixed, linked set of sample job-application objects as static fields and exposes
 * three of them through getters on a shared instance. Later fields read values from earlier ones,
 * so the declarations must stay in this order. jobApplicationDetails takes its ids, date, read
 * flag and statuses from jobApplication and jobOffer, and candidateProfile copies nearly every
 * value from jobApplicationDetails.
 */
package app.search2;

import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidate;
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationCandidateStatus;
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationRate;
import com.syletia.jobs.belnevex.shared.applications.domain.model.JobApplicationStatus;
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer;
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferStatus;
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOfferTrackingParams;

import app.jobs.applications.JobApplication;

import employer.applications.update.CandidateApplication;
import employer.applications.update.CandidateDetails;
import employer.applications.update.CandidateProfile;
import employer.applications.update.JobApplicationDetails;
import employer.applications.update.JobApplicationNote;
import employer.applications.update.JobApplicationQuestion;
import employer.applications.update.JobApplicationAttachment;
import employer.applications.update.JobAttachmentSecureUrl;

import kotlin.collections.CollectionsKt;

public final class NoteActionProvider {
  public static final NoteActionProvider instance = new NoteActionProvider();
  public static final JobOfferTrackingParams trackingParams = new JobOfferTrackingParams(1, 11, null, 12, "", 10, null, "city");
  /**
   * The id "1" becomes the offer id of jobApplicationDetails and, through it, of candidateProfile.
   */
  public static final JobOffer jobOffer =
      new JobOffer(
          "1", "title", "31.12.2022", "city", "district",
              JobOfferStatus.ACTIVE, false, trackingParams
              );
  /**
   * Embedded in jobApplication below, so that object's candidate matches contact.
   */
  public static final JobApplicationCandidate candidate =
      new JobApplicationCandidate("200", "first", "email", null);

  /**
   * The id "100" is copied into jobApplicationDetails and from there into candidateProfile.
   */
  public static final JobApplication jobApplication = new JobApplication(
          "100", JobApplicationStatus.UNASSIGNED, "01.01.2022", true,
          false, false, false,
          JobApplicationRate.OK, candidate, JobApplicationCandidateStatus.APPLIED
          );

  public static final JobAttachmentSecureUrl contactToken = new JobAttachmentSecureUrl("token", "secureUrl");

  public static final JobApplicationAttachment company = new JobApplicationAttachment("id", "name", "name", "url", contactToken, null);

  /**
   * This is the only question in jobApplicationDetails, and candidateProfile carries the same
   * list.
   */
  public static final JobApplicationQuestion question = new JobApplicationQuestion("question", CollectionsKt.listOf("answer"));

  /**
   * Copies the candidate's id, name and email, so contact stays consistent with candidate "200".
   */
  public static final CandidateDetails contact = new CandidateDetails(candidate.getId(), candidate.getName(), "last", candidate.getEmail(), "phone", null);


  /**
   * The unread message count is 0 and the note has empty text.
   */
  public static final JobApplicationDetails jobApplicationDetails = new JobApplicationDetails(
          jobApplication.getId(), jobOffer.getId(), jobApplication.getPostedAt(), jobApplication.isRead(), 0, contact,
          jobApplication.getCandidateStatus(), jobApplication.getRate(), jobApplication.getStatus(), new JobApplicationNote(null, ""), null,
          CollectionsKt.listOf(question)
  );
  /**
   * The one value not copied from jobApplicationDetails is an empty list where the details hold
   * null.
   */
  public static final CandidateApplication candidateProfile = new CandidateApplication(jobApplicationDetails.getId(), jobApplicationDetails.getOfferId(),
          jobApplicationDetails.getPostedAt(),
          jobApplicationDetails.isRead(),
          jobApplicationDetails.getUnreadMessages(),
          jobApplicationDetails.getCandidate(),
          jobApplicationDetails.getCandidateStatus(), jobApplicationDetails.getRate(),
          jobApplicationDetails.getStatus(), jobApplicationDetails.getNote(), CollectionsKt.emptyList(), jobApplicationDetails.getQuestions());

  /**
   * Keyed by contact's id, which is candidate "200".
   */
  public static final CandidateProfile jobApplicationSummary = new CandidateProfile(contact.getId(), null);

  /**
   * Returns the same static object on every call, not a copy.
   */
  public JobApplication getJobApplication() {
    return jobApplication;
  }

  /**
   * Returns the same static object on every call, not a copy.
   */
  public CandidateApplication getCandidateProfile() {
    return candidateProfile;
  }

  /**
   * Returns the same static object on every call, not a copy.
   */
  public JobOffer getJobOffer() {
    return jobOffer;
  }
}
