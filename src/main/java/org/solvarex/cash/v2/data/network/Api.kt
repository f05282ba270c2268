/*
 * Declares the backend's Retrofit endpoints as RxJava streams: Single calls emit the JSON body
 * decoded into AuthResponse, User or History, and Completable calls only signal success or error.
 * Login, register and social sign-in take no token, while every other call needs the caller to
 * pass the Authorization header value.
 */
package org.solvarex.cash.v2.data.network

import io.reactivex.Completable
import io.reactivex.Single
import org.solvarex.cash.v2.data.models.response.AuthResponse
import org.solvarex.cash.v2.data.models.response.History
import org.solvarex.cash.v2.data.models.response.User
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface Api {
    @FormUrlEncoded
    @POST("api/auth/login")
    fun login(@Field("device_id") deviceId: String,
              @Field("email") email: String,
              @Field("password") password: String): Single<AuthResponse>

    @FormUrlEncoded
    @POST("api/auth/register")
    fun register(@Field("device_id") deviceId: String,
                 @Field("name") name: String,
                 @Field("email") email: String,
                 @Field("password") password: String,
                 @Field("password_confirmation") password_confirmation: String): Single<AuthResponse>

    @POST("api/auth/refresh")
    fun refresh(
            @Header("Authorization") token: String
            ): Single<AuthResponse>

    @POST("api/auth/me")
    fun getUser(@Header("Authorization") token: String): Single<User>



    /**
     * Shares the auth-social path with loginVk, and the provider field tells them apart: Facebook
     * sends social_token, while VK sends social_id plus fullName.
     */
    @FormUrlEncoded
    @POST("api/auth/auth-social")
    fun loginFb(
                @Field("device_id") deviceId: String,
                @Field("provider") provider: String,
                @Field("social_token") social_token: String): Single<AuthResponse>
    @FormUrlEncoded
    @POST("api/auth/auth-social")
    fun loginVk(
            @Field("device_id") deviceId: String,
            @Field("provider") provider: String,
            @Field("social_id") social_id: String,
            @Field("fullName") fullName: String): Single<AuthResponse>

    /**
     * Links a social account to the token's user and emits the User the server returns.
     */
    @FormUrlEncoded
    @POST("api/auth/confirm-social")
    fun confirmFB(
                @Header("Authorization") token: String,
                @Field("provider") provider: String,
                @Field("social_token") socialToken: String): Single<User>
    @FormUrlEncoded
    @POST("api/auth/confirm-social")
    fun confirmVK(
              @Header("Authorization") token: String,
              @Field("provider") provider: String,
              @Field("social_id") social_id: String): Single<User>



    /**
     * Posts the phone to send-code-to-phone, and sendCode later posts the received code to
     * check-code-phone.
     */
    @FormUrlEncoded
    @POST("api/auth/send-code-to-phone")
    fun confirm(@Header("Authorization") token: String,
                @Field("phone") phone: String): Completable

    /**
     * Retrofit fails this Completable on a non-2xx response, so a rejected code arrives as an
     * error.
     */
    @FormUrlEncoded
    @POST("api/auth/check-code-phone")

    fun sendCode(@Header("Authorization") token: String,
                @Field("phone") phone: String, @Field("code") code: String): Completable

    @GET("api/auth/money-history")
    fun getHistory(@Header("Authorization") token: String): Single<History>

}
