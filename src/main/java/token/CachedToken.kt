package token

/**
 * A file-upload token that the apply form keeps between requests
 * (com.syletia.jobs.applyform.impl.network.filetoken.repository.FileTokenRepository.tokenStore): the
 * jobs upload token the candidate profile keeps (ApolloJobsToken, with its local expiry).
 */
typealias CachedToken = com.syletia.jobs.candidateprofile.impl.network.apollo.ApolloJobsToken
