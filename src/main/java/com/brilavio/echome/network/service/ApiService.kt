/*
 * Declares the app's HTTP contract as a Retrofit interface. Each suspend method sends one request,
 * with the verb and relative path taken from its annotation. Arguments become path segments, query
 * parameters, JSON or raw bodies, or multipart parts. Every method returns the shared ApiResponse
 * envelope, typed per endpoint. Methods typed Any, JsonObject or JsonElement leave the payload
 * unbound, so the caller must read it by hand. List endpoints page with page plus size or
 * page_size, and several also take a cursor string.
 */
package com.brilavio.echome.network.service

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.brilavio.echome.network.model.ApiResponse
import com.brilavio.echome.network.model.COSUploadURLRequest
import com.brilavio.echome.network.model.CallStatusData
import com.brilavio.echome.network.model.CallSubmissionRequest
import com.brilavio.echome.network.model.CallSubmissionStatusData
import com.brilavio.echome.network.model.CharacterBrief
import com.brilavio.echome.network.model.CharacterDetailData
import com.brilavio.echome.network.model.CharacterListResponseData
import com.brilavio.echome.network.model.ChatBubbleConfig
import com.brilavio.echome.network.model.ChatMessageItem
import com.brilavio.echome.network.model.ChatMessagesPageData
import com.brilavio.echome.network.model.ChatPocketBalance
import com.brilavio.echome.network.model.ChatSessionDetailData
import com.brilavio.echome.network.model.ChatSessionLevelData
import com.brilavio.echome.network.model.CheckinWeekStatus
import com.brilavio.echome.network.model.CoinBalanceDetail
import com.brilavio.echome.network.model.CreateCustomStickerRequest
import com.brilavio.echome.network.model.CreateCustomVoiceProfileRequest
import com.brilavio.echome.network.model.CreateDerivativeCharacterRequest
import com.brilavio.echome.network.model.CreateSceneSessionRequest
import com.brilavio.echome.network.model.CreateSessionData
import com.brilavio.echome.network.model.CreateSessionRequest
import com.brilavio.echome.network.model.CreateVoiceProfileRequest
import com.brilavio.echome.network.model.CustomVoiceJobResult
import com.brilavio.echome.network.model.DailyCheckinClaimResult
import com.brilavio.echome.network.model.DatePageData
import com.brilavio.echome.network.model.DeleteWordbookResult
import com.brilavio.echome.network.model.DerivativeCharacterEditData
import com.brilavio.echome.network.model.FeedbackRequest
import com.brilavio.echome.network.model.GiftListResult
import com.brilavio.echome.network.model.GiftRecordsResult
import com.brilavio.echome.network.model.GiftSummaryResult
import com.brilavio.echome.network.model.InviteCodeData
import com.brilavio.echome.network.model.InviteListResponseData
import com.brilavio.echome.network.model.IsoCodeItem
import com.brilavio.echome.network.model.LetterPageData
import com.brilavio.echome.network.model.LoginRequest
import com.brilavio.echome.network.model.LoginResponseData
import com.brilavio.echome.network.model.MemoryPageData
import com.brilavio.echome.network.model.MyCharacterListResponseData
import com.brilavio.echome.network.model.PlotListResponseData
import com.brilavio.echome.network.model.PocketRecordsData
import com.brilavio.echome.network.model.PostReportRequest
import com.brilavio.echome.network.model.PrepareChatImageData
import com.brilavio.echome.network.model.PrepareChatImageRequest
import com.brilavio.echome.network.model.ProductInfo
import com.brilavio.echome.network.model.RandomCharactersData
import com.brilavio.echome.network.model.ReferralCodeRequest
import com.brilavio.echome.network.model.ReportTypesData
import com.brilavio.echome.network.model.SaveDerivativeCharacterResponse
import com.brilavio.echome.network.model.SceneSessionListResponseData
import com.brilavio.echome.network.model.SceneSessionPanelData
import com.brilavio.echome.network.model.SceneSessionPlayerProfileWrapper
import com.brilavio.echome.network.model.ScenerioDetailData
import com.brilavio.echome.network.model.SendChatMessageRequest
import com.brilavio.echome.network.model.SendSceneMessageRequest
import com.brilavio.echome.network.model.SessionChatSettings
import com.brilavio.echome.network.model.SessionMemorySettings
import com.brilavio.echome.network.model.SessionProfileSettings
import com.brilavio.echome.network.model.SessionRuntimeData
import com.brilavio.echome.network.model.SessionUISettings
import com.brilavio.echome.network.model.SmsCodeRequest
import com.brilavio.echome.network.model.StartCallData
import com.brilavio.echome.network.model.StartCallRequest
import com.brilavio.echome.network.model.StatusData
import com.brilavio.echome.network.model.StickerItem
import com.brilavio.echome.network.model.StickerListData
import com.brilavio.echome.network.model.StickerPackageDetailData
import com.brilavio.echome.network.model.StickerPackageListData
import com.brilavio.echome.network.model.TagData
import com.brilavio.echome.network.model.TeenPasswordRequest
import com.brilavio.echome.network.model.TeenStatusData
import com.brilavio.echome.network.model.TransactionListResponseData
import com.brilavio.echome.network.model.UnreadNumData
import com.brilavio.echome.network.model.UpdateChatSessionRequest
import com.brilavio.echome.network.model.UpdateDateRequest
import com.brilavio.echome.network.model.UpdateMemoryRequest
import com.brilavio.echome.network.model.UpdateSessionChatSettingsRequest
import com.brilavio.echome.network.model.UpdateSessionMemorySettingsRequest
import com.brilavio.echome.network.model.UpdateSessionProfileSettingsRequest
import com.brilavio.echome.network.model.UpdateSessionUISettingsRequest
import com.brilavio.echome.network.model.UpdateSessionVoiceSettingsRequest
import com.brilavio.echome.network.model.UpdateUserInfoRequest
import com.brilavio.echome.network.model.UpdateWordbookSettingsRequest
import com.brilavio.echome.network.model.UploadWordbookJsonRequest
import com.brilavio.echome.network.model.UploadWordbookResult
import com.brilavio.echome.network.model.UserInfoData
import com.brilavio.echome.network.model.VoiceCustomOSSUploadURLRequest
import com.brilavio.echome.network.model.VoiceCustomOSSUploadURLResult
import com.brilavio.echome.network.model.VoiceMessagePlayData
import com.brilavio.echome.network.model.VoiceMessagePlayRequest
import com.brilavio.echome.network.model.VoiceProfile
import com.brilavio.echome.network.model.VoiceSDKTokenResult
import com.brilavio.echome.network.model.VoiceSettingsResult
import com.brilavio.echome.network.model.WalletBalanceData
import com.brilavio.echome.network.model.WalletOrderData
import com.brilavio.echome.network.model.WalletPaymentCreateData
import com.brilavio.echome.network.model.WalletPaymentCreateRequest
import com.brilavio.echome.network.model.WalletRechargeCreateData
import com.brilavio.echome.network.model.WalletRechargeCreateRequest
import com.brilavio.echome.network.model.WordbookListResult
import com.brilavio.echome.network.model.WordbookSettings

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No path starts with a slash, so Retrofit resolves each one against the base URL. That base URL
 * must end in a slash. A leading slash added here would drop any path prefix the base URL carries.
 * Because every method is a suspend function, calls must come from a coroutine, and a non-2xx
 * status surfaces as an exception rather than an ApiResponse.
 */
interface ApiService {

    // ==================== Login / Auth ====================

    @GET("api/v1/iso_code")
    suspend fun getIsoCodes(): ApiResponse<List<IsoCodeItem>>

    /**
     * The payload is typed Any, so no model is bound to it. Callers can only inspect the envelope
     * generically.
     */
    @POST("api/v1/sms_code")
    suspend fun sendSmsCode(@Body req: SmsCodeRequest): ApiResponse<Any>

    /**
     * Returns LoginResponseData, the same type that refresh returns. Code handling either result
     * can treat them alike.
     */
    @POST("api/v1/login")
    suspend fun login(@Body req: LoginRequest): ApiResponse<LoginResponseData>

    /**
     * DELETE with no parameters sends no body. Whatever identifies the user must come from headers
     * added outside this interface.
     */
    @DELETE("api/v1/logout")
    suspend fun logout(): ApiResponse<Any>

    /**
     * Like logout, this carries no identifier in the URL or body. The target account is whatever
     * the request headers resolve to.
     */
    @DELETE("api/v1/me/deletion")
    suspend fun deleteAccount(): ApiResponse<Any>

    // ==================== User Info ====================

    @GET("api/v1/userinfo")
    suspend fun getUserInfo(): ApiResponse<UserInfoData>

    /**
     * PUT with a typed body. The reply payload is Any, so updated fields are not echoed back as a
     * model; re-read with getUserInfo if needed.
     */
    @PUT("api/v1/userinfo")
    suspend fun updateUserInfo(@Body req: UpdateUserInfoRequest): ApiResponse<Any>

    // ==================== Characters ====================

    @GET("api/v1/characters/hot")
    suspend fun getHotCharacters(): ApiResponse<List<CharacterBrief>>

    /**
     * The path uses the singular character/random, while the neighbouring hot list uses the plural
     * characters/hot. Keep each string exact when editing.
     */
    @GET("api/v1/character/random")
    suspend fun getRandomCharacters(): ApiResponse<RandomCharactersData>

    /**
     * page and size are always sent. Each nullable filter is left out of the query string when
     * null. Example: getCharacters(1, 20, gender = "f") requests
     * api/v1/characters?page=1&size=20&gender=f, with parameters appended in declaration order.
     */
    @GET("api/v1/characters")
    suspend fun getCharacters(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String? = null,
        @Query("blurry") blurry: String? = null,
        @Query("role_type") roleType: String? = null,
        @Query("gender") gender: String? = null,
        @Query("feature") feature: String? = null,
        @Query("sort") sort: String? = null
    ): ApiResponse<CharacterListResponseData>

    /**
     * status defaults to "all", so a call that omits it still sends status=all. Passing null
     * explicitly drops the parameter entirely, which is a different request.
     */
    @GET("api/v1/characters/mine")
    suspend fun getMyCharacters(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String? = null,
        @Query("blurry") blurry: String? = null,
        @Query("status") status: String? = "all"
    ): ApiResponse<MyCharacterListResponseData>

    /**
     * Retrofit percent-encodes path values. A cid containing a slash therefore becomes %2F inside
     * one segment instead of adding a path level.
     */
    @GET("api/v1/character/detail/{cid}")
    suspend fun getCharacterDetail(@Path("cid") cid: String): ApiResponse<CharacterDetailData>

    @GET("api/v1/character/types")
    suspend fun getCharacterTypes(): ApiResponse<TagData>

    /**
     * The payload is a bare String rather than an object.
     */
    @GET("api/v1/character/share/{cid}")
    suspend fun shareCharacter(@Path("cid") cid: String): ApiResponse<String>

    /**
     * Deletes by the same cid path segment used by detail and share.
     */
    @DELETE("api/v1/character/{cid}")
    suspend fun deleteCharacter(@Path("cid") cid: String): ApiResponse<Any>

    // ==================== Character Admin ====================

    @POST("api/v1/character")
    suspend fun createCharacter(@Body body: JsonObject): ApiResponse<Any>

    /**
     * status is an optional query parameter sent alongside the JSON body, and it is omitted when
     * null. The body is a hand-built JsonObject, so field names are not checked against any model.
     */
    @PUT("api/v1/character/{cid}")
    suspend fun updateCharacter(
        @Path("cid") cid: String,
        @Query("status") status: String? = null,
        @Body body: JsonObject
    ): ApiResponse<Any>

    /**
     * Shares createCharacter's untyped JsonObject body and Any result. Only the path tells the two
     * requests apart.
     */
    @POST("api/v1/character_multi")
    suspend fun createCharacterMulti(@Body body: JsonObject): ApiResponse<Any>

    /**
     * Returns a raw JsonObject, so its keys are read by the caller without a model.
     */
    @GET("api/v1/character/radar/default")
    suspend fun getDefaultRadar(): ApiResponse<JsonObject>

    // ==================== Plots ====================

    @GET("api/v1/scenerios/banner")
    suspend fun getScenerioBanners(): ApiResponse<List<ScenerioDetailData>>

    /**
     * The payload is a plain list of strings.
     */
    @GET("api/v1/scenerio/background_images")
    suspend fun getScenerioBackgroundImages(): ApiResponse<List<String>>

    /**
     * A list query sent as POST, with its filters in a JSON body rather than query parameters. It
     * returns the same PlotListResponseData as the GET list endpoints.
     */
    @POST("api/v1/scenerios/multi")
    suspend fun getSceneriosMulti(@Body body: JsonObject): ApiResponse<PlotListResponseData>

    /**
     * Nullable filters such as storyTheme and eraBackground are omitted when null. page and size
     * are mandatory.
     */
    @GET("api/v1/scenerios")
    suspend fun getScenerios(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String? = null,
        @Query("blurry") blurry: String? = null,
        @Query("story_theme") storyTheme: String? = null,
        @Query("era_background") eraBackground: String? = null,
        @Query("sort") sort: String? = null
    ): ApiResponse<PlotListResponseData>

    /**
     * Unlike getMyCharacters, status defaults to null here. A call without it sends no status
     * parameter at all.
     */
    @GET("api/v1/scenerios/mine")
    suspend fun getMyScenerios(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String? = null,
        @Query("blurry") blurry: String? = null,
        @Query("status") status: String? = null
    ): ApiResponse<PlotListResponseData>

    @GET("api/v1/scenerio/detail/{sid}")
    suspend fun getScenerioDetail(@Path("sid") sid: String): ApiResponse<ScenerioDetailData>

    /**
     * Deletes by the same sid segment that detail uses.
     */
    @DELETE("api/v1/scenerio/{sid}")
    suspend fun deleteScenerio(@Path("sid") sid: String): ApiResponse<Any>

    /**
     * A RequestBody is sent as-is, bypassing the converter. The caller therefore sets the content
     * type and encoding, unlike createCharacter's JsonObject.
     */
    @POST("api/v1/scenerio")
    suspend fun createScenerio(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Same raw RequestBody contract as createScenerio, addressed by sid in the path.
     */
    @PUT("api/v1/scenerio/{sid}")
    suspend fun updateScenerio(
        @Path("sid") sid: String,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Returns the same TagData shape as getCharacterTypes.
     */
    @GET("api/v1/scenerio/types")
    suspend fun getScenerioTypes(): ApiResponse<TagData>

    /**
     * Like shareCharacter, the payload is a bare String.
     */
    @GET("api/v1/scenerio/share/{sid}")
    suspend fun shareScenerio(@Path("sid") sid: String): ApiResponse<String>

    // ==================== Chat Session ====================

    @POST("api/v1/chat/session")
    suspend fun createChatSession(@Body req: CreateSessionRequest): ApiResponse<CreateSessionData>

    /**
     * The session is addressed by path here. getChatSessionLevel takes the id as a query parameter
     * instead.
     */
    @GET("api/v1/chat/session/{sid}")
    suspend fun getChatSessionDetail(@Path("sid") sid: String): ApiResponse<ChatSessionDetailData>

    /**
     * DELETE by the same sid path used for detail and update.
     */
    @DELETE("api/v1/chat/session/{sid}")
    suspend fun deleteChatSession(@Path("sid") sid: String): ApiResponse<Any>

    /**
     * PUT with a typed body. The result is Any, so the updated session is not returned as a model.
     */
    @PUT("api/v1/chat/session/{sid}")
    suspend fun updateChatSession(
        @Path("sid") sid: String,
        @Body req: UpdateChatSessionRequest
    ): ApiResponse<Any>

    /**
     * The session id goes in the query as session_id, not in the path.
     */
    @GET("api/v1/chat/session/level")
    suspend fun getChatSessionLevel(@Query("session_id") sessionId: String): ApiResponse<ChatSessionLevelData>

    /**
     * A v2 path. The payload is a JsonElement, which may be an object, array or primitive, so
     * callers must check its kind before reading it.
     */
    @POST("api/v2/chat/message")
    suspend fun sendChatMessage(@Body body: SendChatMessageRequest): ApiResponse<JsonElement>

    /**
     * Creates a character from a chat session. Only the sid path and the typed request body
     * identify it.
     */
    @POST("api/v1/chat/session/{sid}/derivative_character")
    suspend fun saveDerivativeCharacter(
        @Path("sid") sid: String,
        @Body body: CreateDerivativeCharacterRequest
    ): ApiResponse<SaveDerivativeCharacterResponse>

    /**
     * Reads editable data for the same sid and derivative_character path that save posts to.
     */
    @GET("api/v1/chat/session/{sid}/derivative_character/edit")
    suspend fun getDerivativeCharacterEdit(@Path("sid") sid: String): ApiResponse<DerivativeCharacterEditData>

    /**
     * A POST under v2 that returns a raw JsonObject. getCos offers a GET under v1 with query
     * parameters instead.
     */
    @POST("api/v2/cos/upload-url")
    suspend fun getCosUploadUrl(@Body body: COSUploadURLRequest): ApiResponse<JsonObject>

    /**
     * Part of the v2 image-message flow under the chat/message/image path.
     */
    @POST("api/v2/chat/message/image/prepare")
    suspend fun prepareChatImageMessage(@Body body: PrepareChatImageRequest): ApiResponse<PrepareChatImageData>

    /**
     * Addressed by message id, not session id.
     */
    @DELETE("api/v1/chat/message/{mid}")
    suspend fun deleteChatMessage(@Path("mid") mid: String): ApiResponse<Any>

    /**
     * The session list comes back as a raw JsonObject rather than a model.
     */
    @GET("api/v1/chat/sessions")
    suspend fun getChatSessions(): ApiResponse<JsonObject>

    /**
     * A total unread count with no session filter. Scene chats use getSceneUnreadMessageNum
     * instead.
     */
    @GET("api/v1/chat/message/unread_num")
    suspend fun getUnreadMessageNum(): ApiResponse<UnreadNumData>

    /**
     * session_id is required and non-null, so it is always present in the query.
     */
    @GET("api/v1/chat/message/peek_unread")
    suspend fun peekUnread(@Query("session_id") sessionId: String): ApiResponse<List<ChatMessageItem>>

    /**
     * Returns an untyped JsonObject.
     */
    @GET("api/v1/chat/modes")
    suspend fun getChatModes(): ApiResponse<JsonObject>

    /**
     * A v2 voice path keyed by session_id in the query.
     */
    @GET("api/v2/voice/profiles")
    suspend fun getSessionVoiceProfiles(@Query("session_id") sessionId: String): ApiResponse<VoiceSettingsResult>

    /**
     * PUT returns the same VoiceSettingsResult as the GET above, so the reply can replace cached
     * settings directly.
     */
    @PUT("api/v2/voice/session/{sid}/settings")
    suspend fun updateSessionVoiceSettings(
        @Path("sid") sid: String,
        @Body body: UpdateSessionVoiceSettingsRequest
    ): ApiResponse<VoiceSettingsResult>

    /**
     * A typed v2 request for an upload URL used by custom voice profiles.
     */
    @POST("api/v2/voice/custom/upload-url")
    suspend fun getCustomVoiceUploadUrl(@Body body: VoiceCustomOSSUploadURLRequest): ApiResponse<VoiceCustomOSSUploadURLResult>

    /**
     * The vpid goes in the path and the body is a free-form JsonObject. It returns the same
     * CustomVoiceJobResult that refresh returns.
     */
    @POST("api/v2/voice/profiles/custom/{vpid}/submit")
    suspend fun submitCustomVoiceJob(
        @Path("vpid") vpid: String,
        @Body body: JsonObject
    ): ApiResponse<CustomVoiceJobResult>

    @POST("api/v2/voice/profiles/custom/{vpid}/refresh")
    suspend fun refreshCustomVoiceStatus(@Path("vpid") vpid: String): ApiResponse<CustomVoiceJobResult>

    /**
     * scene is required, so it is always sent.
     */
    @GET("api/v2/voice/sdk-token")
    suspend fun getVoiceSDKToken(@Query("scene") scene: String): ApiResponse<VoiceSDKTokenResult>

    /**
     * A typed request and payload under v2.
     */
    @POST("api/v2/voice/message/play")
    suspend fun playVoiceMessage(@Body body: VoiceMessagePlayRequest): ApiResponse<VoiceMessagePlayData>

    /**
     * This endpoint names its paging parameter page_size, not size like the v1 list endpoints.
     */
    @GET("api/v2/sticker-packages")
    suspend fun getStickerPackages(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResponse<StickerPackageListData>

    /**
     * The package_id path segment is shared by detail, add and remove.
     */
    @GET("api/v2/sticker-packages/{package_id}")
    suspend fun getStickerPackageDetail(@Path("package_id") packageId: String): ApiResponse<StickerPackageDetailData>

    /**
     * A POST with no body. The target package comes only from the path.
     */
    @POST("api/v2/sticker-packages/{package_id}/add")
    suspend fun addStickerPackage(@Path("package_id") packageId: String): ApiResponse<Any>

    /**
     * Same path as detail but with the DELETE verb, which makes it a removal.
     */
    @DELETE("api/v2/sticker-packages/{package_id}")
    suspend fun removeStickerPackage(@Path("package_id") packageId: String): ApiResponse<Any>

    /**
     * No parameters; returns the full StickerListData.
     */
    @GET("api/v2/stickers")
    suspend fun getStickers(): ApiResponse<StickerListData>

    /**
     * Returns the created StickerItem, so callers get the new sticker without re-listing.
     */
    @POST("api/v2/stickers/custom")
    suspend fun createCustomSticker(@Body body: CreateCustomStickerRequest): ApiResponse<StickerItem>

    /**
     * Deletes a custom sticker by the id path segment.
     */
    @DELETE("api/v2/stickers/custom/{id}")
    suspend fun deleteCustomSticker(@Path("id") id: String): ApiResponse<Any>

    /**
     * A v1 path under chat, distinct from the v2 per-session voice profiles.
     */
    @GET("api/v1/chat/voice_profiles")
    suspend fun getVoiceProfiles(): ApiResponse<List<VoiceProfile>>

    /**
     * Shares its path with getVoiceProfiles. Only the verb differs.
     */
    @POST("api/v1/chat/voice_profiles")
    suspend fun createVoiceProfile(@Body body: CreateVoiceProfileRequest): ApiResponse<VoiceProfile>

    /**
     * A v2 creation path that returns the same VoiceProfile type as the v1 create.
     */
    @POST("api/v2/voice/profiles/custom")
    suspend fun createCustomVoiceProfile(@Body body: CreateCustomVoiceProfileRequest): ApiResponse<VoiceProfile>

    /**
     * Note the plural chats in this path.
     */
    @GET("api/v1/chats/bubbles")
    suspend fun getChatBubbles(): ApiResponse<List<ChatBubbleConfig>>

    /**
     * Every parameter is nullable and omitted when null, so a bare call requests api/v1/cos with
     * no query. fileSize is a Long.
     */
    @GET("api/v1/cos")
    suspend fun getCos(
        @Query("type") type: String? = null,
        @Query("file_ext") fileExt: String? = null,
        @Query("content_type") contentType: String? = null,
        @Query("file_size") fileSize: Long? = null
    ): ApiResponse<JsonObject>

    /**
     * A typed body; the result is Any.
     */
    @POST("api/v1/feedback")
    suspend fun postFeedback(@Body body: FeedbackRequest): ApiResponse<Any>

    // ==================== scene session ====================

    @POST("api/v1/chat/scene_session")
    suspend fun createSceneSession(@Body req: CreateSceneSessionRequest): ApiResponse<CreateSessionData>

    /**
     * character_id is required here, and page and size are always sent.
     */
    @GET("api/v1/chat/scene_sessions")
    suspend fun getSceneSessions(
        @Query("character_id") characterId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<SceneSessionListResponseData>

    /**
     * Written with the fully qualified JsonObject, which is the same type as the imported one.
     */
    @GET("api/v1/chat/scene_session/{sid}")
    suspend fun getSceneSessionDetail(@Path("sid") sid: String): ApiResponse<com.google.gson.JsonObject>

    /**
     * The panel is addressed by sid in a path placed after panel.
     */
    @GET("api/v1/chat/scene_session/panel/{sid}")
    suspend fun getSceneSessionPanel(@Path("sid") sid: String): ApiResponse<SceneSessionPanelData>

    /**
     * DELETE by the same sid as scene session detail.
     */
    @DELETE("api/v1/chat/scene_session/{sid}")
    suspend fun deleteSceneSession(@Path("sid") sid: String): ApiResponse<Any>

    /**
     * No id appears in the URL, so whatever identifies the session must travel inside the wrapper
     * body. It returns CreateSessionData, like createSceneSession.
     */
    @PUT("api/v1/chat/scene_session/player_profile")
    suspend fun updateSceneSessionPlayerProfile(@Body req: SceneSessionPlayerProfileWrapper): ApiResponse<CreateSessionData>

    /**
     * Like sendChatMessage, the payload is a JsonElement whose kind callers must check.
     */
    @POST("api/v2/chat/scene_message")
    suspend fun sendSceneMessage(@Body body: SendSceneMessageRequest): ApiResponse<JsonElement>

    /**
     * cursor is a non-null String here, unlike getChatMessages, so every call must supply a value.
     */
    @GET("api/v1/chat/scene_messages")
    suspend fun getSceneMessages(
        @Query("session_id") sessionId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): ApiResponse<ChatMessagesPageData>

    /**
     * Addressed by message id under scene_message.
     */
    @DELETE("api/v1/chat/scene_message/{mid}")
    suspend fun deleteSceneMessage(@Path("mid") mid: String): ApiResponse<Any>

    /**
     * Lists the user's scene sessions without the character_id filter that getSceneSessions
     * requires.
     */
    @GET("api/v1/chat/user/scene_sessions")
    suspend fun getUserSceneSessions(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<SceneSessionListResponseData>

    /**
     * With no character_id the parameter is omitted, and the unfiltered URL is requested.
     */
    @GET("api/v1/chat/scene_message/unread_num")
    suspend fun getSceneUnreadMessageNum(
        @Query("character_id") characterId: String? = null
    ): ApiResponse<UnreadNumData>

    /**
     * Both ids are required and sent as query parameters.
     */
    @GET("api/v1/chat/scene_message/peek_unread")
    suspend fun peekSceneUnread(
        @Query("character_id") characterId: String,
        @Query("session_id") sessionId: String
    ): ApiResponse<List<ChatMessageItem>>

    // ==================== Chat Messages ====================

    @GET("api/v1/chat/messages")
    suspend fun getChatMessages(
        @Query("session_id") sessionId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String? = null
    ): ApiResponse<ChatMessagesPageData>

    /**
     * The sid goes in the path, with page and size in the query.
     */
    @GET("api/v1/letters/{sid}")
    suspend fun getLetters(
        @Path("sid") sid: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<LetterPageData>

    // ==================== Status ====================

    @GET("api/v1/status")
    suspend fun status(): ApiResponse<StatusData>

    // ==================== Teen ====================

    @GET("api/v1/teen/status")
    suspend fun getTeenStatus(): ApiResponse<TeenStatusData>

    /**
     * Same request type as disable, but the result is Any.
     */
    @POST("api/v1/teen/enable")
    suspend fun enableTeenMode(@Body req: TeenPasswordRequest): ApiResponse<Any>

    /**
     * Returns TeenStatusData, so the new state can be used without calling getTeenStatus.
     */
    @POST("api/v1/teen/disable")
    suspend fun disableTeenMode(@Body req: TeenPasswordRequest): ApiResponse<TeenStatusData>

    // ==================== Refresh ====================

    @GET("api/v1/refresh")
    suspend fun refresh(): ApiResponse<LoginResponseData>

    // ==================== Memory ====================

    @GET("api/v1/memories/{sid}")
    suspend fun getMemories(
        @Path("sid") sid: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("important") important: Boolean?
    ): ApiResponse<MemoryPageData>

    /**
     * The memory id goes in the path. getMemories is keyed by sid instead.
     */
    @PUT("api/v1/memory/{mid}")
    suspend fun updateMemory(@Path("mid") mid: String, @Body req: UpdateMemoryRequest): ApiResponse<Any>

    /**
     * Deletes by the same memory id path as the update.
     */
    @DELETE("api/v1/memory/{mid}")
    suspend fun deleteMemory(@Path("mid") mid: String): ApiResponse<Any>

    // ==================== Date ====================

    @GET("api/v1/dates/{sid}")
    suspend fun getImportantDates(
        @Path("sid") sid: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<DatePageData>

    /**
     * Mirrors updateMemory, using the date id.
     */
    @PUT("api/v1/date/{did}")
    suspend fun updateDate(@Path("did") did: String, @Body req: UpdateDateRequest): ApiResponse<Any>

    /**
     * Deletes by the date id path segment.
     */
    @DELETE("api/v1/date/{did}")
    suspend fun deleteDate(@Path("did") did: String): ApiResponse<Any>

    // ==================== Letter ====================

    @GET("api/v1/letter/peek_unread/{sid}")
    suspend fun peekUnreadLetter(@Path("sid") sid: String): ApiResponse<com.google.gson.JsonElement>

    /**
     * Takes an untyped JsonObject body, written with its fully qualified name.
     */
    @POST("api/v1/letter/write")
    suspend fun writeLetter(@Body body: com.google.gson.JsonObject): ApiResponse<Any>

    // ==================== Call ====================

    @POST("api/v2/call/start")
    suspend fun startCall(@Body req: StartCallRequest): ApiResponse<StartCallData>

    /**
     * A POST with no body. The call is identified only by call_id.
     */
    @POST("api/v2/call/{call_id}/end")
    suspend fun endCall(@Path("call_id") callId: String): ApiResponse<CallStatusData>

    /**
     * Returns the same CallStatusData as endCall.
     */
    @GET("api/v2/call/{call_id}")
    suspend fun getCallStatus(@Path("call_id") callId: String): ApiResponse<CallStatusData>

    /**
     * A GET with no parameters.
     */
    @GET("api/v1/call_submission")
    suspend fun getCallSubmission(): ApiResponse<CallSubmissionStatusData>

    /**
     * A GET keyed by cid in the path; the result is Any.
     */
    @GET("api/v1/call_submission/reward/{cid}")
    suspend fun claimCallReward(@Path("cid") cid: String): ApiResponse<Any>

    /**
     * Shares its path with getCallSubmission. The verb and the body tell them apart.
     */
    @POST("api/v1/call_submission")
    suspend fun submitCallSubmission(@Body req: CallSubmissionRequest): ApiResponse<Any>

    // ==================== Referral / Invite ====================

    @POST("api/v1/referral_code")
    suspend fun verifyReferralCode(@Body req: ReferralCodeRequest): ApiResponse<Any>

    /**
     * Both the request and the reply are raw JsonObjects.
     */
    @POST("api/v1/invite_code/check")
    suspend fun checkInviteCode(@Body body: JsonObject): ApiResponse<JsonObject>

    /**
     * No parameters; returns InviteCodeData.
     */
    @GET("api/v1/invite/code")
    suspend fun getInviteCode(): ApiResponse<InviteCodeData>

    /**
     * Uses page and size rather than page_size.
     */
    @GET("api/v1/invite/list")
    suspend fun getInviteList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<InviteListResponseData>

    // ==================== Report ====================

    @GET("api/v1/report/types")
    suspend fun getReportTypes(): ApiResponse<ReportTypesData>

    /**
     * A typed report body; the result is Any.
     */
    @POST("api/v1/report")
    suspend fun postReport(@Body req: PostReportRequest): ApiResponse<Any>

    // ==================== Wordbook ====================

    @GET("api/v1/wordbooks")
    suspend fun getWordbooks(): ApiResponse<WordbookListResult>

    @Multipart
    @POST("api/v1/wordbooks/upload")
    suspend fun uploadWordbookMultipart(
        @Part("name") name: RequestBody,
        @Part part: MultipartBody.Part
    ): ApiResponse<UploadWordbookResult>

    /**
     * The same URL as the multipart upload, but with a JSON body. The server tells the two apart
     * by content type.
     */
    @POST("api/v1/wordbooks/upload")
    suspend fun uploadWordbookJson(@Body req: UploadWordbookJsonRequest): ApiResponse<UploadWordbookResult>

    /**
     * Addressed by wbid under wordbooks/custom.
     */
    @DELETE("api/v1/wordbooks/custom/{wbid}")
    suspend fun deleteCustomWordbook(@Path("wbid") wbid: String): ApiResponse<DeleteWordbookResult>

    /**
     * Path is the singular wordbook/settings.
     */
    @GET("api/v1/wordbook/settings")
    suspend fun getWordbookSettings(): ApiResponse<WordbookSettings>

    /**
     * PUT returns the stored WordbookSettings, the same type as the GET.
     */
    @PUT("api/v1/wordbook/settings")
    suspend fun updateWordbookSettings(@Body req: UpdateWordbookSettingsRequest): ApiResponse<WordbookSettings>

    // ==================== Login first ====================

    @POST("api/v1/login/is_first")
    suspend fun loginIsFirst(@Body body: JsonObject): ApiResponse<JsonObject>

    // ==================== Session Settings ====================

    @GET("api/v1/chat/session/{sid}/settings/chat")
    suspend fun getSessionChatSettings(@Path("sid") sid: String): ApiResponse<SessionChatSettings>

    /**
     * Each session settings PUT returns the same type as its GET, so the reply can replace cached
     * state.
     */
    @PUT("api/v1/chat/session/{sid}/settings/chat")
    suspend fun updateSessionChatSettings(
        @Path("sid") sid: String,
        @Body req: UpdateSessionChatSettingsRequest
    ): ApiResponse<SessionChatSettings>

    /**
     * Memory settings for the session named by sid.
     */
    @GET("api/v1/chat/session/{sid}/settings/memory")
    suspend fun getSessionMemorySettings(@Path("sid") sid: String): ApiResponse<SessionMemorySettings>

    /**
     * Returns the updated SessionMemorySettings.
     */
    @PUT("api/v1/chat/session/{sid}/settings/memory")
    suspend fun updateSessionMemorySettings(
        @Path("sid") sid: String,
        @Body req: UpdateSessionMemorySettingsRequest
    ): ApiResponse<SessionMemorySettings>

    /**
     * Profile settings for the session named by sid.
     */
    @GET("api/v1/chat/session/{sid}/settings/profile")
    suspend fun getSessionProfileSettings(@Path("sid") sid: String): ApiResponse<SessionProfileSettings>

    /**
     * Returns the updated SessionProfileSettings.
     */
    @PUT("api/v1/chat/session/{sid}/settings/profile")
    suspend fun updateSessionProfileSettings(
        @Path("sid") sid: String,
        @Body req: UpdateSessionProfileSettingsRequest
    ): ApiResponse<SessionProfileSettings>

    /**
     * UI settings for the session named by sid.
     */
    @GET("api/v1/chat/session/{sid}/settings/ui")
    suspend fun getSessionUISettings(@Path("sid") sid: String): ApiResponse<SessionUISettings>

    /**
     * Returns the updated SessionUISettings.
     */
    @PUT("api/v1/chat/session/{sid}/settings/ui")
    suspend fun updateSessionUISettings(
        @Path("sid") sid: String,
        @Body req: UpdateSessionUISettingsRequest
    ): ApiResponse<SessionUISettings>

    /**
     * A read-only runtime view under the same session path.
     */
    @GET("api/v1/chat/session/{sid}/runtime")
    suspend fun getSessionRuntime(@Path("sid") sid: String): ApiResponse<SessionRuntimeData>

    // ==================== Checkin / Coin ====================

    @GET("api/v1/wallet/checkin/week")
    suspend fun getCheckinWeek(): ApiResponse<CheckinWeekStatus>

    /**
     * A POST with no body. The result reports the claim.
     */
    @POST("api/v1/wallet/checkin/claim")
    suspend fun claimCheckin(): ApiResponse<DailyCheckinClaimResult>

    /**
     * The payload is a bare Int.
     */
    @GET("api/v1/wallet/coin/balance")
    suspend fun getWalletCoinBalance(): ApiResponse<Int>

    /**
     * Both type and mode are required. The answer is Any, so the outcome is read from the
     * envelope.
     */
    @GET("api/v1/wallet/sufficient")
    suspend fun checkWalletSufficient(
        @Query("type") type: String,
        @Query("mode") mode: String
    ): ApiResponse<Any>

    /**
     * A detailed breakdown, separate from the bare Int balance.
     */
    @GET("api/v1/wallet/coin/balance/detail")
    suspend fun getCoinBalanceDetail(): ApiResponse<CoinBalanceDetail>

    /**
     * cursor is non-null, so callers must always pass one.
     */
    @GET("api/v1/wallet/transactions")
    suspend fun getWalletTransactions(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): ApiResponse<TransactionListResponseData>

    // ==================== Wallet ====================

    @GET("api/v1/wallet/balance")
    suspend fun getWalletBalance(): ApiResponse<WalletBalanceData>

    /**
     * Looks up an order by the oid path segment.
     */
    @GET("api/v1/wallet/order/{oid}")
    suspend fun getWalletOrder(@Path("oid") oid: String): ApiResponse<WalletOrderData>

    /**
     * A typed recharge request and result.
     */
    @POST("api/v1/wallet/recharge")
    suspend fun createWalletRecharge(@Body req: WalletRechargeCreateRequest): ApiResponse<WalletRechargeCreateData>

    /**
     * A typed payment request and result.
     */
    @POST("api/v1/wallet/payment/create")
    suspend fun createWalletPayment(@Body req: WalletPaymentCreateRequest): ApiResponse<WalletPaymentCreateData>

    /**
     * A single ProductInfo, not a list.
     */
    @GET("api/v1/wallet/sku")
    suspend fun getWalletSku(): ApiResponse<ProductInfo>

    // ==================== Chat Pocket ====================

    @GET("api/v2/pocket/balance")
    suspend fun getPocketBalance(): ApiResponse<ChatPocketBalance>

    /**
     * Like the sticker list, this uses page_size.
     */
    @GET("api/v2/pocket/records")
    suspend fun getPocketRecords(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PocketRecordsData>

    // ==================== Chat Gifts ====================

    @GET("api/v2/gifts")
    suspend fun getGifts(): ApiResponse<GiftListResult>

    /**
     * session_id is required.
     */
    @GET("api/v2/gifts/summary")
    suspend fun getGiftSummary(@Query("session_id") sessionId: String): ApiResponse<GiftSummaryResult>

    /**
     * Uses size, unlike the pocket records endpoint.
     */
    @GET("api/v2/gifts/records")
    suspend fun getGiftRecords(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResponse<GiftRecordsResult>

}
