package com.example.domain

import java.util.Date

/**
 * The signed-in user as the app sees it, mapped from the login profile.
 */
data class User(
    val idcliente: Int,
    val mail: String,
    val companyCode: String,
    val phone: String,
    val name: String,
    val lastName: String,
    val birthDate: Date?,
    val cp: String?,
    val genre: Genre,
    val facebook: Boolean,
    val google: Boolean,
    val esCliente: Boolean,
    val fechaRegistro: Date
) {
    /**
     * Each gender with the value the backend sends for it.
     */
    enum class Genre(val genre: String) {
        /**
         * The mapper gives OMIT when genero is null, as DatamappersTest checks.
         */
        MALE("M"),
        FEMALE("F"),
        OMIT("O")
    }
}
