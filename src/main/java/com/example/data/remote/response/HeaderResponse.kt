package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * code is "0" on success, otherwise the server's error code.
 */
data class HeaderResponse(
    @SerializedName("codigo")
    val code: String
)
