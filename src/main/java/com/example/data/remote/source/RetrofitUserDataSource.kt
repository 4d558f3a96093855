/*
 * Fetches cipher data, performs a login and loads a customer profile through ServiceApi. Each call
 * is wrapped in a cold Flow of NetResult that runs on Dispatchers.IO, so the network call happens
 * only when the flow is collected. requestCipherData emits a loading state before its result.
 * doLogin and getCustomerUserById emit only a final value. The first two turn failures into
 * NetResult.Error values instead of throwing them to the collector.
 */
package com.example.data.remote.source

import com.example.common.common.NetResult
import com.example.common.common.genericError
import com.example.common.common.parse
import com.example.common.common.toNetworkResult
import com.example.data.UserRemoteDataSource
import com.example.data.remote.request.BitacoraRequest
import com.example.data.remote.request.MailRequest
import com.example.data.remote.request.UserLoginRequest
import com.example.data.remote.response.CipherContentResponse
import com.example.data.remote.response.CipherDataResponse
import com.example.data.remote.response.ProfileCustomerResponse
import com.example.data.remote.response.UserContentResponse
import com.example.data.server.ServerResponse
import com.example.data.server.ServiceApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RetrofitUserDataSource@Inject constructor(val serviceApi: ServiceApi): UserRemoteDataSource {

    override suspend fun requestCipherData():
            Flow<NetResult<CipherContentResponse>> {
        return  flow {
            emit(NetResult.StarLoading)
            try {
                val response = serviceApi
                    .requestCipherData()

                if (response.isSuccessful) {
                    val cipherDataResponse: CipherDataResponse? = response.body()
                    // Safe calls make a missing body or contenido yield null here instead of
                    // throwing.
                    val cipherCode: String? = cipherDataResponse?.contenido?.codigo
                    val value: String? = cipherDataResponse?.contenido?.valor

                    // The !! asserts that both fields are present; a null codigo or valor throws,
                    // and the catch below turns that into an Error.
                    emit(NetResult.Success( CipherContentResponse(
                        cipherCode!!,
                        value!!
                    )))
                } else {
                    emit(NetResult.Error("Error fetching cipher data"))
                }
            } catch (e: Exception) {
                emit(NetResult.Error(e.message ?: "Unknown Error"))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun doLogin(
        email: String,
        pass: String,
        hashedPass: String,
        llaveCifrado: String,
        idDispositivo: String,
        nombreDispositivo: String,
        so: String
    ): Flow<NetResult<Pair<String, UserContentResponse?>>> {
        return flow{
            try {
                // hashedPass is sent as contrasenia, and the literal 5 and canal = 2 are the same
                // for every login.
                val response = serviceApi.doLoginAsync(UserLoginRequest(5,
                    usuario = email, contrasenia = hashedPass,
                    llave = llaveCifrado,
                    bitacora = BitacoraRequest(canal = 2, idDispositivo = idDispositivo,
                        nombreDispositivo = nombreDispositivo,
                        so = so)
                ))
                when {
                    // Only a status equal to HTTP_OK is read as a reply. Any other status becomes
                    // an Error carrying that number, for example "Server returned error code:
                    // 500".
                    ServerResponse.ServerCode.HTTP_OK.httpCode == response.code() -> {
                        response.body()?.let { userData ->
                            when (userData.encabezado.code) {
                                "0" -> {
                                    // Header code "0" is the only case that passes the content
                                    // through.
                                    emit(NetResult.Success(Pair(userData.encabezado.code, userData.contenido)))
                                }
                                // These codes are passed on to the caller without content
                                "01AFVE002","01AFVE003","01AFVE008", "01USRA013", "01GRLE999","01IDCE008","01IDCE009" -> {
                                    emit(NetResult.Success(Pair(userData.encabezado.code, null)))
                                }

                                else -> {
                                    // Any header code not listed above becomes an Error; a code X
                                    // yields "Server returned error code: X".
                                    emit(NetResult.Error("Server returned error code: ${userData.encabezado.code}"))
                                }
                            }
                        } ?: run {
                            emit(NetResult.Error("Empty response body"))
                        }
                    }
                    else -> {
                        emit(NetResult.Error("Server returned error code: ${response.code()}"))
                    }
                }

            }catch (e: Exception){
                // Exceptions from the request or from reading the body all collapse into
                // genericError, so the original message is lost.
                emit(NetResult.Error(genericError))
            }
        }.catch {
            // This covers exceptions raised upstream that escape the try block.
            emit(NetResult.Error(genericError))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Exceptions from the call are mapped by toNetworkResult in catch. Both that result and a
     * normal reply then pass through parse, whose lambda extracts result.profile.
     */
    override suspend fun getCustomerUserById(email: String): Flow<NetResult<ProfileCustomerResponse>> {
        return flow {
            emit(serviceApi.getCustomerUserById(MailRequest(email)))
        }.catch {
            emit(it.toNetworkResult())
        }.map { result ->
            result.parse { it.result!!.profile }
        }.flowOn(Dispatchers.IO)
    }
}
