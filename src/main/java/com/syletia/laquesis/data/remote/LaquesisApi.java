/*
 * Declares the HTTP GET calls that the remote sources make through a Retrofit proxy. "qamode" and
 * "assign" return test and flag definitions, and "survey" returns one survey's content. The first
 * two endpoints each come as a pair of overloads that differ only in the "ui" parameter, so
 * callers pick the overload by whether a user id is available. Each method only builds a Call, and
 * nothing is sent until the caller runs it. The relative paths resolve against the base URL of the
 * Retrofit instance that created the proxy.
 */
package com.syletia.laquesis.data.remote;

import com.syletia.laquesis.data.remote.entities.AbTestDataEntity;
import com.syletia.laquesis.data.remote.entities.DebugAbTestDataEntity;
import com.syletia.laquesis.data.remote.entities.SurveyEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface LaquesisApi {

    /**
     * Its body holds plain string lists rather than full test objects. Each argument becomes a
     * query parameter under the short key in its annotation, in parameter order, and Retrofit
     * leaves out any parameter passed as null.
     */
    @GET("qamode")
    Call<DebugAbTestDataEntity> fetchDebugNewTestDefinitions(@Query("sl")  String e_id,
                                                             @Query("cc")  String cc,
                                                             @Query("br")  String br,
                                                             @Query("v")   String version,
                                                             @Query("ch")  String channel,
                                                             @Query("lv")  String lib_version,
                                                             @Query("nv")  String n_version);

    /**
     * Same request as the overload above, with the user id added as "ui"; it is used when a user
     * is logged in.
     */
    @GET("qamode")
    Call<DebugAbTestDataEntity> fetchDebugNewTestDefinitions(@Query("sl")  String e_id,
                                                             @Query("ui")  String userId,
                                                             @Query("cc")  String cc,
                                                             @Query("br")  String br,
                                                             @Query("v")   String version,
                                                             @Query("ch")  String channel,
                                                             @Query("lv")  String lib_version,
                                                             @Query("nv")  String n_version);

    /**
     * Regular assignment request, whose body maps onto AbTestDataEntity with its config, tests,
     * flags and surveys.
     */
    @GET("assign")
    Call<AbTestDataEntity> fetchNewTestDefinitions(@Query("sl")  String e_id,
                                                   @Query("cc")  String cc,
                                                   @Query("br")  String br,
                                                   @Query("v")   String version,
                                                   @Query("ch")  String channel,
                                                   @Query("lv")  String lib_version,
                                                   @Query("nv")  String n_version);

    /**
     * Logged-in variant of the assignment request, which adds "ui".
     */
    @GET("assign")
    Call<AbTestDataEntity> fetchNewTestDefinitions(@Query("sl")  String e_id,
                                                   @Query("ui")  String userId,
                                                   @Query("cc")  String cc,
                                                   @Query("br")  String br,
                                                   @Query("v")   String version,
                                                   @Query("ch")  String channel,
                                                   @Query("lv")  String lib_version,
                                                   @Query("nv")  String n_version);

    /**
     * Unlike the test endpoints, this takes "id" first and has no "v" parameter.
     */
    @GET("survey")
    Call<SurveyEntity> fetchSurveys(@Query("id")  String id,
                                    @Query("cc")  String cc,
                                    @Query("br")  String br,
                                    @Query("ch")  String channel,
                                    @Query("lv")  String lib_version,
                                    @Query("nv")  String n_version);


}
