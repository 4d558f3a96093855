package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The user's profile in the login content; dates come as "dd/MM/yyyy" and "dd/MM/yyyy HH:mm:ss".
 */
data class PerfilResponse(
    @SerializedName("idUsuario")
    val idUsuario: Int,
    @SerializedName("correo")
    val correo: String?,
    @SerializedName("codigoPais")
    val codigoPais: String?,
    @SerializedName("celular")
    val celular: String?,
    @SerializedName("nombre")
    val nombre: String?,
    @SerializedName("apellidos")
    val apellidos: String?,
    @SerializedName("fechaNacimiento")
    val fechaNacimiento: String?,
    @SerializedName("cp")
    val cp: String?,
    @SerializedName("genero")
    val genero: String?,
    @SerializedName("fechaRegistro")
    val fechaRegistro: String?
)
