/*
 * Builds a TaxonomyApi Retrofit service aimed at the cloudfront URL from UrlConfig, using the
 * client set up by InfrastructureProvider.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import android.content.Context
import com.norravia.motors_parts_module.impl.infrastructure.repository.utils.UrlConfig
import app.parts.api.TaxonomyApi

object CarPartsServiceFactory {
    fun createService(context: Context): TaxonomyApi {
        return InfrastructureProvider.createRetrofit(context, UrlConfig.instance.cloudfrontUrl)
            .create(TaxonomyApi::class.java)
    }
}
