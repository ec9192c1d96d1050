package token

/**
 * A file-upload token that the apply form keeps between requests
 * (com.syletia.jobs.applyform.impl.network.filetoken.repository.FileTokenRepository.tokenStore).
 * Its compiled user, ApplyFormApolloAuthStrategyProvider, reads only the token text.
 */
class CachedToken(val token: String)
