/*
 * Fetches the common detector models from the remote source on every call, with no local caching.
 */
package com.dorbeno.shared.kcc.data.repository

import com.dorbeno.shared.kcc.remote.repository.CommonModelsRemoteSource

class CommonModelsRepository(private val remoteSource: CommonModelsRemoteSource = CommonModelsRemoteSource()) {
    suspend fun getCommonModels() = remoteSource.getCommonDetectorModels()
}
