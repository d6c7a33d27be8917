/*
 * Retrofit declarations for the app's remote calls. Each method maps to one path resolved against
 * the base address given to ServiceGenerator, except those taking @Url. All but getAllTrains
 * return Call<String>, which the caller enqueues or executes and whose body arrives as unparsed
 * text through the scalars converter. getAllTrains is a suspend function returning the Response
 * directly.
 */
package com.velrelio.irctc.http

import com.velrelio.irctc.model.kotlin.GetLiveDataInfoReq
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every call of the app; replies are raw text that the callbacks parse themselves.
 */
interface HttpService {

    /**
     * Every map entry becomes a request header on this call only.
     */
    @POST("trainInfo")
    fun getTrainInfo(@HeaderMap headers: Map<String, String>, @Body body: String): Call<String>

    /**
     * A String body is sent as plain text by the scalars converter, so the caller supplies the
     * already-built payload.
     */
    @POST("stationStatus")
    fun getStationStatus(@Body body: String): Call<String>

    /** The train's details with its schedule, or with the running status of today's run when [schedule] is false. */
    @GET("trainRoute")
    fun getTrainRoute(
        @Query("trainNo") trainNo: String,
        @Query("schedule") schedule: Boolean,
        @Query("key") key: String
    ): Call<String>

    /**
     * Each map entry becomes one query parameter, added in the map's iteration order.
     */
    @GET("availability")
    fun getAvailability(@QueryMap params: Map<String, String>): Call<String>

    /**
     * The scalars converter does not handle this type, so Gson serializes the request object to
     * JSON.
     */
    @POST("liveDataInfo")
    fun getLiveDataInfo(@Body request: GetLiveDataInfoReq): Call<String>

    @GET("liveRunningStatus")
    fun getLiveRunningStatus(
        @Query("train_no") trainNo: String,
        @Query("lang") lang: String,
        @Query("date") date: String,
        @Query("appVersion") appVersion: String,
        @Query("from_day") fromDay: String,
        @Query("cellinfo") cellInfo: String,
        @Query("sb_version") sbVersion: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("user") user: String,
        @Query("qid") qId: String,
        @Query("w_uuid") wId: String
    ): Call<String>

    @GET("pnr")
    fun getPnrGo(
        @Query("pnr") pnr: String,
        @Query("platform") platform: String,
        @Query("key") key: String
    ): Call<String>

    /**
     * The RequestBody is sent as built, with its own media type; t is appended as a long.
     */
    @POST("eticketing/protected/mapps1/altAvlEnq/TC")
    fun searchTrainsR(@Query("t") time: Long, @Body body: RequestBody): Call<String>

    @GET
    fun callGetTrainsBetweenAPI(
        @Url url: String,
        @Query("Station_From") from: String,
        @Query("Station_To") to: String,
        @Query("Cache") cache: Boolean
    ): Call<String>

    @GET("rail/getFare.aspx")
    fun getFare(@QueryMap params: Map<String, String>): Call<String>

    @POST("api/seatAvailability")
    fun getSeatAvailabilityIRCTC(@Body body: RequestBody): Call<String>

    /**
     * Being suspend, a non-2xx reply does not throw, so callers check isSuccessful before reading
     * the body.
     */
    @GET
    suspend fun getAllTrains(@Url url: String): Response<String>
}
