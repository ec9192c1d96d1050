package jobseeker

/**
 * The job-seeker REST service (Retrofit), built by api.ServiceFactory.createJobseekerService.
 * Its factory is its only user and calls no method on it, so it declares none; the code gives no
 * paths.
 */
interface JobseekerService
