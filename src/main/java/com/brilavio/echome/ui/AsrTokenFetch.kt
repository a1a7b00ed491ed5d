/*
 * Asks the activity's API for an "asr" voice SDK token, returning its wrapped response.
 */
package com.brilavio.echome.ui

import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.VoiceSDKTokenResult

internal suspend fun RoleChatActivity.fetchAsrToken(): ApiResponse<VoiceSDKTokenResult> {
    return api.getVoiceSDKToken("asr")
}
