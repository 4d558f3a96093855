package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The guest token; expiresIn is its lifetime in seconds.
 */
data class AuthTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Long
)
