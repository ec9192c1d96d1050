/*
 * Retrofit interface of two suspend calls that read static JSON config files: the users and
 * categories to redirect, and the category list.
 */
package app.parts.api

import com.norravia.motors_parts_module.impl.domain.entities.Categories
import com.norravia.motors_parts_module.infrastructure.entities.UsersAndCategoriesToRedirect
import retrofit2.http.GET

interface ConfigApi {
    @GET("mobile/config/olx_users_redirect.json")
    suspend fun fetchUsersRedirect(): UsersAndCategoriesToRedirect

    @GET("mobile/config/categories.json")
    suspend fun fetchCategories(): Categories
}
