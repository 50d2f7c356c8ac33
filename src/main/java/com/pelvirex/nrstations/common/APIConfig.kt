package com.pelvirex.nrstations.common

/**
 * Defaults target a local server on port 8080 with no licence header.
 */
data class APIConfig(
    val serverUrl: String = "http://localhost:8080",
    val licenseUrl: String? = null
)

// LICENSE_URL is left out when unset, so getPropertyOrNull gives null for it.
internal fun APIConfig.toKoinProperties(): Map<String, Any> =
    listOfNotNull("SERVER_URL" to serverUrl, licenseUrl?.let { "LICENSE_URL" to it }).toMap()
