/*
 * Defines one shared Ktor client with fixed timeouts and kotlinx JSON serialization.
 */
package com.dorbeno.shared.kcc.remote.api

import io.ktor.client.HttpClient
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import kotlinx.serialization.json.Json

internal val httpClient = HttpClient {
    install(HttpTimeout) {
        requestTimeoutMillis = 15000
        connectTimeoutMillis = 5000
        socketTimeoutMillis = 5000
    }

    install(JsonFeature) {
        serializer = KotlinxSerializer(json = Json {
            // Unknown keys are skipped and lenient parsing accepts non-strict JSON, so extra
            // server fields don't break decoding.
            ignoreUnknownKeys = true
            isLenient = true
        })
    }
}
