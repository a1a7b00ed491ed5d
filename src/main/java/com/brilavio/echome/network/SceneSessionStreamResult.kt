/*
 * SessionCreated, PlayerProfileReady and SessionReady carry the same CreateSessionData and differ
 * only by type, so a when over the sealed class tells these events apart; Error holds only a
 * message.
 */
package com.brilavio.echome.network

import com.brilavio.echome.network.model.CreateSessionData

/** One event of the create-scene-session stream, as createSceneSessionStream hands it on. */
sealed class SceneSessionStreamResult {
    data class SessionCreated(val data: CreateSessionData) : SceneSessionStreamResult()
    data class PlayerProfileReady(val data: CreateSessionData) : SceneSessionStreamResult()
    data class SessionReady(val data: CreateSessionData) : SceneSessionStreamResult()
    data class Error(val message: String) : SceneSessionStreamResult()
}
