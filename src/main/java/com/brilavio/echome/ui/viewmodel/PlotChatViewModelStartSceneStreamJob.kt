/*
 * Runs the scene stream reply in the given scope; cancellation is rethrown, and other errors are
 * reported via handleSceneStreamFailure while the scope is active.
 */
package com.brilavio.echome.ui.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

internal suspend fun PlotChatViewModel.runSceneStream(
    sessionId: String,
    mid: String,
    content: String,
    scope: CoroutineScope
) {
    val job = scope.coroutineContext[Job]
    try {
        consumeSceneStreamReply(sessionId, mid, content)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failure after cancellation is turned back into cancellation rather than reported.
        if (!scope.isActive) {
            throw CancellationException()
        }
        handleSceneStreamFailure(e.message)
    } finally {
        if (streamingJob === job) {
            streamingJob = null
        }
    }
}
