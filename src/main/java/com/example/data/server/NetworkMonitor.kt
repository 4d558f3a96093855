/*
 * Abstracts a connectivity check so callers can query network availability.
 */
package com.example.data.server

interface NetworkMonitor {
    fun isConnected(): Boolean
}
