package com.example.common.common

import com.example.data.server.ServerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The outcome of a network call as a flow value: loading, a result, or a message for the user.
 */
sealed class NetResult<out T> {
    data class Success<out T>(val data: T) : NetResult<T>()
    data class Error(val message: String) : NetResult<Nothing>()
    /**
     * A data object has equals and a readable toString, so tests compare it directly.
     */
    data object StarLoading : NetResult<Nothing>()
}

/**
 * The message for a failure that the user can't act on.
 */
const val genericError = "Ocurrió un error, inténtalo más tarde"

/**
 * The same flow with StarLoading emitted before the upstream's values.
 */
fun <T> Flow<NetResult<T>>.loading(): Flow<NetResult<T>> = onStart { emit(NetResult.StarLoading) }

/**
 * Turns a failed call into an error response, with the exception's message as its body.
 */
fun <T> Throwable.toNetworkResult(): Response<T> = Response.error(
    ServerResponse.ServerCode.HTTP_INTERNAL_SERVER_ERROR.httpCode,
    ResponseBody.create(null, message ?: genericError)
)

/**
 * A successful response with a body gives Success of the transformed body; anything else, or a
 * transform that throws, gives an Error with the error body's text or genericError.
 */
fun <T, R> Response<T>.parse(transform: (T) -> R): NetResult<R> = try {
    // A local val lets the null check smart-cast the body.
    val body = body()
    // errorBody() is null on a successful response, so a 2xx with no body gives
    // Error(genericError).
    if (isSuccessful && body != null) NetResult.Success(transform(body))
    else NetResult.Error(errorBody()?.string()?.takeIf { it.isNotBlank() } ?: genericError)
} catch (e: Exception) {
    // Catches a transform that throws and an IOException from reading the error body. The
    // exception's own message is dropped.
    NetResult.Error(genericError)
}
