/*
 * Wraps the remote data source's cipher, login and customer-lookup flows, passing each through
 * loading() and keeping fields from successful responses. requestCipherData stores codigo and
 * valor, and getCustomerUserById stores idCustomerUnique, in private fields. doLogin turns each
 * response into a nullable code and user pair.
 */
package com.example.data

import com.example.common.common.NetResult
import com.example.common.common.genericError
import com.example.common.common.loading
import com.example.data.remote.response.CipherContentResponse
import com.example.data.remote.response.ProfileCustomerResponse
import com.example.data.remote.response.UserContentResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class UserRepository @Inject constructor(
    private val remoteDataSource : UserRemoteDataSource,

    ){
    /**
     * Set by requestCipherData only on a success; stays null until one arrives.
     */
    private var cipherCode:String? = null
    private var value:String? = null
    private var idCustomerUnique:String? = null


    suspend fun requestCipherData(): Flow<NetResult<CipherContentResponse>> = remoteDataSource.requestCipherData().loading().map {
        if(it is NetResult.Success){
            cipherCode = it.data.codigo
            value = it.data.valor
            it
        }else{
            it
        }
    }

    suspend fun doLogin(email:String, pass:String, hashedPass:String,
                        llaveCifrado:String,idDispositivo:String, nombreDispositivo:String,
                        so:String
    ): Flow<NetResult<Pair<String?, UserContentResponse?>>> = remoteDataSource.doLogin(email,pass, hashedPass, llaveCifrado,idDispositivo, nombreDispositivo, so).map {res->
        if(res is NetResult.Success){
            val (code, user) = res.data
            // Only "0" keeps the user; known error codes are passed on without it
            when(code){
                "0"->{
                    NetResult.Success(code to user)
                }
                "01AFVE002", "01AFVE003", "01AFVE008", "01USRA013",
                "01GRLE999", "01IDCE008", "01IDCE009"->{
                    NetResult.Success(code to null)
                }
                else->{
                    // An unlisted code, e.g. "01XYZ", drops both values, giving null to null.
                    NetResult.Success(null to null)
                }
            }
        }else{
            // A non-success result also becomes Success(null to null), so an Error is emitted only
            // when an exception reaches the catch below.
            NetResult.Success(null to null)
        }
    }.loading().catch {
        emit(NetResult.Error(genericError))
    }.flowOn(Dispatchers.IO)

    suspend fun getCustomerUserById(mail:String): Flow<NetResult<ProfileCustomerResponse>> = remoteDataSource.getCustomerUserById(mail).loading().map {response->
        if(response is NetResult.Success){
            // Updated only on a success; a failure keeps whatever value was cached before.
            idCustomerUnique = response.data.idCustomerUnique
        }
        response
    }

}
