package servicesconfig

/**
 * The services features config as the chat's booking status asks it (written from
 * FeaturesConfigUseCase): whether the feature under the key is on.
 */
interface ServicesFeaturesConfigHelper {
    suspend fun getFeaturesConfig(key: String?): Boolean
}
