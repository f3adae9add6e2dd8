package api

/**
 * The body every backend call returns; data is null when the server has nothing to give.
 */
data class ApiResponse<T>(val data: T?)
