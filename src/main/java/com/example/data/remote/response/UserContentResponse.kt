/*
 * Gson fills this session content by JSON key: three nullable strings and one non-null profile
 * object.
 */
package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

data class UserContentResponse(
    @SerializedName("aToken")
    val aToken: String?,
    @SerializedName("rToken")
    val rToken: String?,
    @SerializedName("idSesion")
    val idSesion: String?,
    @SerializedName("perfil")
    val perfil: PerfilResponse
)
