package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * contenido is null when the server sends only the header.
 */
data class CipherDataResponse(
    @SerializedName("encabezado")
    val encabezado: HeaderResponse,
    @SerializedName("contenido")
    val contenido: CipherContentResponse?
)
