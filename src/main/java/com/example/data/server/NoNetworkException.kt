/*
 * An IOException subtype signalling no connectivity, caught by ordinary IO handlers.
 */
package com.example.data.server

import java.io.IOException

class NoNetworkException : IOException()
