/*
 * Top-level envelope that Gson fills with a header and the session content from
 * UserContentResponse.
 */
package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("encabezado")
    val encabezado: HeaderResponse,
    @SerializedName("contenido")
    val contenido: UserContentResponse
)
