/*
 * Envelope that Gson fills with a header and a nullable result holding the customer profile
 * wrapper.
 */
package com.example.data.remote.response

import com.google.gson.annotations.SerializedName

data class UserCustomerOmnicanalResponse(
    @SerializedName("header")
    val header: HeaderCustomerResponse,
    @SerializedName("result")
    val result: UserCustomerContentResponse?
)
