package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The customer call's header; code is "0" when the customer was found.
 */
data class HeaderCustomerResponse(
    @SerializedName("code")
    val code: String
)
