package com.brilavio.echome.network.model

/**
 * 群发提交状态数据
 */
data class CallSubmissionStatusData(
    val id: Int,
    /**
     * 更新时间
     */
    val updateTime: String?,
    /**
     * 时间
     */
    val createTime: String?,
    /**
     * 群发id
     */
    val cid: String?,
    /**
     * 用户id
     */
    val user_id: String?,
    /**
     * 审核员id
     */
    val admin_id: Int?,
    /**
     * 截图链接
     */
    val post_url: String?,
    /**
     * 审核状态
     */
    val review_status: String?,
    /**
     * 审核信息
     */
    val review_remark: String?,
    /**
     * 金额
     */
    val reward_amount: Int?,
    /**
     * 是否领取
     */
    val reward_claimed: Boolean?
)
