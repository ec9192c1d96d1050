package com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote

import android.content.Context
import app.api.ProfileApi
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.ServerUrls
import com.norravia.motors_parts_module.infrastructure.repository.VehicleOption
import graphql.AvatarMutation
import graphql.DonorQuery
import graphql.ProfileQuery
import taxonomy.CategoryMapper

/**
 * Implements ProfileApi over GraphQL; each call builds a fresh ApolloClient against the base URL
 * with "graphql" appended, so base URLs must end with a slash.
 */
internal class SellerSettingsPartsApolloProviderImpl(private val context: Context) :
   ProfileApi {
   private val mapper = CategoryMapper()

   /**
    * profileIdentifier is ignored; returns "null" as text when the response carries no data.
    */
   override suspend fun getServices(profileIdentifier: String): String {
      val baseUrl = ServerUrls.baseUrl()

      val apolloClient = ApolloClient.Builder().r("${baseUrl}graphql").e()
         .k(ProfileQuery()).b()
      val response = apolloClient.data?.services

      return response.toString()
   }

   /**
    * profileIdentifier is ignored; the query always uses category 29, and null comes back when
    * data or donor is absent.
    */
   override suspend fun getDonor(profileIdentifier: String): DonorQuery.Donor? {
      val baseUrl = ServerUrls.baseUrl()

      val apolloClient = ApolloClient.Builder().r("${baseUrl}graphql").e()
         .k(DonorQuery(categoryId = 29)).b()
      val response = apolloClient.data?.donor

      return response
   }

   /**
    * parentPath is always sent as a present Optional, so an empty string is sent as a value rather
    * than omitted.
    */
   override suspend fun getDonorAttributes(
      categoryId: Int,
      attributeCode: String,
      parentPath: String
   ): List<VehicleOption> {
      val baseUrl = ServerUrls.baseUrl()
      val response = ApolloClient.Builder().r("${baseUrl}graphql").e()
         .k(
            AvatarMutation(
               categoryId = categoryId, attributeCode = attributeCode,
               pathValue = Optional.c(parentPath)
            )
         ).b().data

      return mapper.map(response)
   }
}
