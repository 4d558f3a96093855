/*
 * Declares the remote calls for login, profile lookup by email and cipher data. Each call suspends
 * and returns a Flow of NetResult.
 */
package com.example.data

import com.example.common.common.NetResult
import com.example.data.remote.response.CipherContentResponse
import com.example.data.remote.response.ProfileCustomerResponse
import com.example.data.remote.response.UserContentResponse
import kotlinx.coroutines.flow.Flow

interface UserRemoteDataSource {
    /**
     * Login takes both the plain and the hashed password. Its result pairs a string with user
     * content that may be null.
     */
    suspend fun doLogin(
        email: String,
        pass: String,
        hashedPass: String,
        llaveCifrado: String,
        idDispositivo: String,
        nombreDispositivo: String,
        so: String
    ): Flow<NetResult<Pair<String, UserContentResponse?>>>

    suspend fun getCustomerUserById(email: String): Flow<NetResult<ProfileCustomerResponse>>

    suspend fun requestCipherData(): Flow<NetResult<CipherContentResponse>>
}
