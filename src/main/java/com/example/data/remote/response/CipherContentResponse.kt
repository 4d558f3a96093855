package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The cipher code and its value, as the cipher call returns them.
 */
data class CipherContentResponse(
    @SerializedName("codigo")
    val codigo: String,
    @SerializedName("valor")
    val valor: String
)
