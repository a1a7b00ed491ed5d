package com.brilavio.echome.network.model

import com.google.gson.annotations.SerializedName

/**
 * 修改密码请求
 */
data class ChangePwdRequest(
    /**
     * 旧密码
     */
    @SerializedName("old_pwd")
    val oldPwd:String,
    /**
     * 新密码
     */
    @SerializedName("new_pwd")
    val newPwd:String,
    /**
     * 确认密码
     */
    @SerializedName("repeat_pwd")
    val repeatPwd:String,
    /**
     * 验证码
     */
    val captcha:String,
    /**
     * 验证码id
     */
    val id:String,
)
