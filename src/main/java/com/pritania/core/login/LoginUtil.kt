package com.pritania.core.login

import android.content.Context
import com.pritania.config.ConfigManager
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.pritania.util.DeviceUtils
import com.sw.basiclib.utils.ChannelHelper

/**
 * 登录接口 app/appLogin 的参数
 */
object LoginUtil {
    /**
     * platform is the enum constant name, e.g. Wechat or QQ. appId is the same ad id that
     * MainViewModel sends.
     */
    fun getLoginParameter(entity: ThreePlatformUserInfoEntity, context: Context): Map<String, String> = mapOf(
        "openId" to entity.openId,
        "name" to entity.name,
        "iconUrl" to entity.iconUrl,
        "platform" to entity.loginPlatform.name,
        "deviceId" to DeviceUtils.getDeviceId(context),
        "channel" to ChannelHelper.getChannel(context),
        "appId" to ConfigManager.getInstance().getAD_ID()
    )
}
