/*
 * Pairs a cached job-seeker flag with the epoch-millisecond time it was written.
 */
package com.syletia.jobs.candidateprofile.impl.datastores

data class JobSeekerStatus(val status: Boolean, val date: Long)
