package io.mpos.backend.api

/**
 * The backend's start-up answer; all fields have defaults so JSON readers can build it empty.
 */
data class SdkStartupResponseWrapper(val data: Data = Data()) {
    data class Data(val featureToggles: List<String> = emptyList())
}
