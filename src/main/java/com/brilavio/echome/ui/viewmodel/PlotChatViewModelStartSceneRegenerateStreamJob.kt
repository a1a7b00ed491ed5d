/*
 * Runs the scene regenerate stream reply in the given scope, rethrowing cancellation and reporting
 * other failures through handleSceneStreamFailure unless the scope is no longer active.
 */
package com.brilavio.echome.ui.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

internal suspend fun PlotChatViewModel.runSceneRegenerateStream(
    sessionId: String,
    mid: String,
    content: String,
    scope: CoroutineScope
) {
    val job = scope.coroutineContext[Job]
    try {
        consumeSceneRegenerateStreamReply(sessionId, mid, content)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (!scope.isActive) {
            throw CancellationException()
        }
        handleSceneStreamFailure(e.message)
    } finally {
        // Cleared only if no newer stream has replaced this job.
        if (streamingJob === job) {
            streamingJob = null
        }
    }
}
