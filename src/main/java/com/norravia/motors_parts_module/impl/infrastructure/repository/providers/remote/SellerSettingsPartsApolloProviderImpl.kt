package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import android.content.Context
import app.api.ProfileApi
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.UrlConfig
import com.norravia.motors_parts_module.infrastructure.repository.VehicleOption
import graphql.AvatarMutation
import graphql.DonorQuery
import graphql.ProfileQuery
import taxonomy.CategoryMapper

/**
 * Implements ProfileApi over GraphQL (fetchProfile: the seller's services, updateProfile: the donor
 * vehicle, uploadAvatar: donor-vehicle options); each call builds a fresh ApolloClient against the
 * base URL with "graphql" appended, so base URLs must end with a slash.
 */
internal class SellerSettingsPartsApolloProviderImpl(private val context: Context) :
   ProfileApi {
   private val mapper = CategoryMapper()

   /**
    * profileIdentifier is ignored; returns "null" as text when the response carries no data.
    */
   override suspend fun fetchProfile(profileIdentifier: String): String {
      val baseUrl = UrlConfig.instance.serviceUrl

      val apolloClient = ApolloClient.Builder().serverUrl("${baseUrl}graphql").build()
         .query(ProfileQuery()).execute()
      val response = apolloClient.data?.services

      return response.toString()
   }

   /**
    * profileIdentifier is the category id the donor is asked for; null comes back when data or
    * donor is absent.
    */
   override suspend fun updateProfile(profileIdentifier: String): DonorQuery.Donor? {
      val baseUrl = UrlConfig.instance.serviceUrl

      val apolloClient = ApolloClient.Builder().serverUrl("${baseUrl}graphql").build()
         .query(DonorQuery(categoryId = profileIdentifier.toInt())).execute()
      val response = apolloClient.data?.donor

      return response
   }

   /**
    * parentPath is always sent as a present Optional, so an empty string is sent as a value rather
    * than omitted.
    */
   override suspend fun uploadAvatar(
      categoryId: Int,
      attributeCode: String,
      parentPath: String
   ): List<VehicleOption> {
      val baseUrl = UrlConfig.instance.serviceUrl
      val response = ApolloClient.Builder().serverUrl("${baseUrl}graphql").build()
         .query(
            AvatarMutation(
               categoryId = categoryId, attributeCode = attributeCode,
               pathValue = Optional.present(parentPath)
            )
         ).execute().data


      return mapper.map(response)
   }
}
