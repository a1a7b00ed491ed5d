package com.brilavio.echome.ui.viewmodel

import com.brilavio.echome.network.model.SendChatMessageRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun ChatDetailViewModel.runStreamingReply(
    chatId: String,
    request: SendChatMessageRequest,
    toUserId: String
) {
    // Captured up front so the finally block can tell whether streamingJob still refers to this
    // run.
    val currentJob = currentCoroutineContext()[Job]
    try {
        consumeStreamReply(chatId, request, toUserId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failure that arrives after cancellation is rethrown as cancellation, so a stopped
        // stream reports no failure.
        if (!currentCoroutineContext().isActive) {
            throw CancellationException()
        }
        handleStreamFailure(e.message)
    } finally {
        // Only clear the reference if no newer stream has replaced this one.
        if (streamingJob === currentJob) streamingJob = null
    }
}
