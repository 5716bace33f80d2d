/*
 * Builds a small custom map, a channel plus a uservalue label, and passes it to TopOn through
 * ATSDK.initCustomMap so that server-side waterfall grouping can match on it. init sends the map
 * at startup using the stored user value. checkWaterfallFlowGroup and checkNextWaterfallFlowGroup
 * pick a group label by comparing an eCPM in fen with each stored group's lower bound in yuan. On
 * a match, updateCustomInfo saves the label in SpUserValue and sends a new map. The channel rules
 * are copied into several methods, so a change must be made in each copy.
 */
package com.sw.advertisement.topon

import android.content.Context
import android.text.TextUtils

import com.anythink.core.api.ATSDK
import com.silas.log.KLog
import com.sw.basiclib.advertisement.cache.SpAdShowTimes
import com.sw.basiclib.advertisement.cache.SpUserValue
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.analysis.appstore.SpAppStoreTf
import com.sw.basiclib.utils.AppStoreHelper
import com.sw.basiclib.utils.ChannelHelper

import java.math.BigDecimal

/**
 * @desc   : TopOn瀑布流分组工具
 */
object TopOnWaterfallFlowGroupHelper {

    /**
     * 初始化 产品定制 上传自定义字段
     *
     * 通过ATSDK.initCustomMap 可以给每个蹦广告平台 如GroMore 优量汇等 设置自定义的字段，以备服务端配置瀑布流分组等操作时，Matching对应的参数
     *
     * @param context
     */
    @JvmStatic
    fun init(context: Context) {
        // The sub-channel is added with an underscore, so a channel "a" with sub-channel "b"
        // becomes "a_b".
        var channel = ChannelHelper.getChannel(context)
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(context))) {
            channel += "_" + ChannelHelper.getSubChannel(context)
        }
        // 应用商店包优先使用SH渠道
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            // The SH channel replaces everything, but only in app-store builds. Otherwise the TF
            // channel replaces only an exact "vivo" or "oppo", so "vivo_b" with a sub-channel
            // suffix keeps its value.
            channel = SpAppStoreSh.getAppStoreShChannel()
        } else if (!TextUtils.isEmpty(SpAppStoreTf.getAppStoreTfChannel())) {
            // vivo、oppo渠道改用TF渠道
            if (TextUtils.equals("vivo", channel) || TextUtils.equals("oppo", channel)) {
                channel = SpAppStoreTf.getAppStoreTfChannel()
            }
        }
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        map["uservalue"] = SpUserValue.getUserValue()
        KLog.e("fuck==UserValue==" + SpUserValue.getUserValue())
        // Later calls to updateCustomInfo or updateShCustomInfo send a fresh map through the same
        // call.
        ATSDK.initCustomMap(map)
    }

    /**
     * 根据当前ecpm 检查瀑布流分组
     *
     * @param preEcpm
     */
    @JvmStatic
    fun checkWaterfallFlowGroup(preEcpm: Double) {
        // With no stored groups, the label and the SDK map stay unchanged.
        if (SpWaterfallFlowGroup.getWaterfallFlowGroup() == null
            || SpWaterfallFlowGroup.getWaterfallFlowGroup().isEmpty()
        ) {
            return
        }
        // The first group, in stored order, whose bound is reached wins, so list order decides.
        // For example, preEcpm 350 against a 3.0 yuan bound compares with 300 and matches. If no
        // group matches, nothing is updated.
        for (bean in SpWaterfallFlowGroup.getWaterfallFlowGroup()) {
            // 分组下限值单位是元， 同 ecpm 单位分 进行转换
            if (BigDecimal(preEcpm.toString())
                    .compareTo(BigDecimal(bean.getLowerBound().toString()).multiply(BigDecimal(100))) < 0
            ) {
                continue
            }
            updateCustomInfo(bean.getLabelName())
            break
        }
    }


    /**
     * 使用下一个瀑布流
     */
    @JvmStatic
    fun checkNextWaterfallFlowGroup(): Boolean {
        // Returns false with no groups, so the caller can tell that no switch happened.
        if (SpWaterfallFlowGroup.getWaterfallFlowGroup() == null
            || SpWaterfallFlowGroup.getWaterfallFlowGroup().isEmpty()
        ) {
            return false
        }
        KLog.e("fuck==checkNextWaterfallFlowGroup==true")
        // Skips the group whose label equals the current user value, then takes the first other
        // group whose bound (yuan × 100) the last reward cpm reaches. That group may sit above or
        // below the current one. True means the label was switched.
        for (bean in SpWaterfallFlowGroup.getWaterfallFlowGroup()) {
            // 获取新的瀑布流分组
            if (TextUtils.equals(
                    bean.getLabelName(),
                    SpUserValue.getUserValue()
                )
            ) {
                continue
            }
            // 判断当前值是否达到新的分组
            if (BigDecimal(
                    SpAdShowTimes.getLastRewardCpm().toString()
                ).compareTo(
                    BigDecimal(bean.getLowerBound().toString()).multiply(BigDecimal(100))
                ) >= 0
            ) {
                updateCustomInfo(bean.getLabelName())
                return true
            }
        }
        return false
    }

    /**
     * 更新Topon自定义数据
     *
     * @param userValue
     */
    @JvmStatic
    private fun updateCustomInfo(
        userValue: String
    ) {
        // The label is saved before sending, so init and updateShCustomInfo later read the same
        // value.
        SpUserValue.setUserValue(userValue)
        KLog.e("fuck==updateCustomInfo==$userValue")
        // Unlike init, the channel lookups here take no Context.
        var channel = ChannelHelper.getChannel()
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel())) {
            channel += "_" + ChannelHelper.getSubChannel()
        }
        // 应用商店包优先使用SH渠道
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreSh.getAppStoreShChannel()
        } else if (!TextUtils.isEmpty(SpAppStoreTf.getAppStoreTfChannel())) {
            // vivo、oppo渠道改用TF渠道
            if (TextUtils.equals("vivo", channel) || TextUtils.equals("oppo", channel)) {
                channel = SpAppStoreTf.getAppStoreTfChannel()
            }
        }
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        map["uservalue"] = userValue
        ATSDK.initCustomMap(map)
    }


    /**
     * 更新SH商店自定义数据
     *
     */
    @JvmStatic
    fun updateShCustomInfo() {
        var channel = ChannelHelper.getChannel()
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel())) {
            channel += "_" + ChannelHelper.getSubChannel()
        }
        // 应用商店包优先使用SH渠道
        if (!TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel()) && AppStoreHelper.isAppStore()) {
            channel = SpAppStoreSh.getAppStoreShChannel()
        }
        // uservalue is added only when it is non-empty, and no TF substitution is done, so vivo
        // and oppo keep their own channel here.
        val map: MutableMap<String, Any> = HashMap()
        map["channel"] = channel
        val userValue = SpUserValue.getUserValue()
        if (!TextUtils.isEmpty(userValue)) {
            map["uservalue"] = userValue
        }
        ATSDK.initCustomMap(map)
    }
}
