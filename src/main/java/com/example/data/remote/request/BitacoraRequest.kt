/*
 * Gson body describing the channel and device. UserLoginRequest nests it under the "bitacora" key.
 */
package com.example.data.remote.request

import com.google.gson.annotations.SerializedName

data class BitacoraRequest(
    @SerializedName("canal") val canal: Int,
    @SerializedName("idDispositivo") val idDispositivo: String,
    @SerializedName("nombreDispositivo") val nombreDispositivo: String,
    @SerializedName("so") val so: String
)
