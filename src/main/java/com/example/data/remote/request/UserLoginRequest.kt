/*
 * Gson login body whose JSON keys are fixed by SerializedName. It embeds a BitacoraRequest under
 * "bitacora".
 */
package com.example.data.remote.request

import com.google.gson.annotations.SerializedName

data class UserLoginRequest(
    @SerializedName("idEmpresa") val idEmpresa: Int,
    @SerializedName("usuario") val usuario: String,
    @SerializedName("contrasenia") val contrasenia: String,
    @SerializedName("llave") val llave: String,
    @SerializedName("bitacora") val bitacora: BitacoraRequest
)
