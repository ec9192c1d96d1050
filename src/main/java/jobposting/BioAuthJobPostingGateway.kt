package jobposting

/** Told when a job category is picked on the posting form (written from its caller, JobPostingController). */
fun interface BioAuthJobPostingGateway {
    fun onJobCategorySelected(categoryId: String, postingId: String?)
}
