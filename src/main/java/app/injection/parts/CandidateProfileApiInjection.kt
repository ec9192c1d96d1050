package app.injection.parts

import app.injection.AppComponent
import candidateprofile.network.CandidateProfileApi
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.JobsApplicationsListUseCases

/* The applications list: the candidate's job applications, read, updated and cancelled. */

/** The candidate profile's REST service (users/me/notifications, users/me/cvs): the app's Retrofit, on the stand-in server. */
fun AppComponent.candidateProfileApi(): CandidateProfileApi =
    single("CandidateProfileApi") { retrofit().create(CandidateProfileApi::class.java) }

/** The applications list's use cases on the candidate profile's GraphQL service. */
fun AppComponent.jobsApplicationsListUseCases(): JobsApplicationsListUseCases =
    JobsApplicationsListUseCases(candidateProfileApolloClient(), candidateProfileApi())
