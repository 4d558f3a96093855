/*
 * Declares Retrofit endpoints for cipher data, customer lookup, guest token and login; paths
 * starting with a slash resolve against the base URL's host root, replacing any base path.
 */
package com.example.data.server

import com.example.data.remote.request.MailRequest
import com.example.data.remote.request.UserLoginRequest
import com.example.data.remote.response.AuthTokenResponse
import com.example.data.remote.response.CipherDataResponse
import com.example.data.remote.response.UserCustomerOmnicanalResponse
import com.example.data.remote.response.UserResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ServiceApi {

    /**
     * Suspending calls return Response without throwing on HTTP error statuses, so callers check
     * isSuccessful before reading the body.
     */
    @GET("/apis/1.0.0/codigoCifrado")
    suspend fun requestCipherData(): Response<CipherDataResponse>

    //OBTENCION DE DATOS DE CLIENTE
    @POST("/apis/1.1.0/clientesOmnicanal/1.0.0/obtenerDatosCliente")
    suspend fun getCustomerUserById(@Body email: MailRequest): Response<UserCustomerOmnicanalResponse>

    /**
     * Sends grant_type and scope as a form body and returns a Call, which the caller must execute
     * or enqueue.
     */
    @FormUrlEncoded
    @POST("/apis/1.0.0/usuarios/1.0.0/invitado")
    fun getAuthToken(@Field("grant_type") grantType: String, @Field("scope") scope: String): Call<AuthTokenResponse>

    @POST("/apis/1.0.0/usuarios/1.0.0/login/")
    suspend fun doLoginAsync(@Body params: UserLoginRequest): Response<UserResponse>

}
