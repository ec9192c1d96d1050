package app.injection.parts

import app.injection.AppComponent
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepositoryImpl
import dates.DateFormatter
import employerprofile.api.EmployerProfileApi
import app.employerprofile.mapper.EmployerProfileMapper

/* Part 12's employer public profile (job 67): its services on the app's network (the screen is not in yet). */

/** The employer profile's REST endpoints on the app's REST host. */
fun AppComponent.employerProfileApi(): EmployerProfileApi =
    single("EmployerProfileApi") { retrofit().create(EmployerProfileApi::class.java) }

/** The employer's details, registration date, segment and observed state. */
fun AppComponent.employerPublicProfileRepository(): EmployerPublicProfileRepository = single("EmployerPublicProfileRepository") {
    EmployerPublicProfileRepositoryImpl(
        employerProfileApi(),
        observedAdsApi(),
        graphqlClient(),
        jobs.employerprofile.EmployerProfileMapper(),
    )
}

/** Builds the profile shown from the employer's details, registration date and offers. */
fun AppComponent.employerProfileMapper(): EmployerProfileMapper = EmployerProfileMapper(stringProvider(), DateFormatter())
