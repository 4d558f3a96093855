package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The customer's profile; idCustomerUnique identifies the customer across channels.
 */
data class ProfileCustomerResponse(
    @SerializedName("idCustomerUnique")
    val idCustomerUnique: String
)
