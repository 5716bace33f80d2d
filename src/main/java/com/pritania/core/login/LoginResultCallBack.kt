/*
 * Handles the server's reply to a login request. On success it saves the returned profile, token,
 * activity and score, then refreshes the app-level activity and score. It reports analytics only
 * for non-tourist logins, posts a LoginStatusEvent and sets the view model's login flag to true. A
 * transport error shows the exception message and sets the flag to false, while a non-success
 * result code only shows the server message. Both callbacks close the loading dialog first.
 */
package com.pritania.core.login

import android.content.Context
import com.silas.toast.ToastUtil
import com.pritania.MyApplication
import com.pritania.cache.token.SpToken
import com.pritania.dialog.LoadingDialog
import com.pritania.entity.LoginBean
import com.pritania.event.LoginStatusEvent
import com.pritania.plugs.login.ThreePlatformUserInfoEntity
import com.sw.basiclib.analysis.tt_event.TtEventEnum
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper
import com.sw.basiclib.cache.active.SpActive
import com.sw.basiclib.cache.score.SpScore
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.cache.user.UserInfoEntity
import com.sw.basiclib.enums.LoginPlatform
import com.sw.basiclib.event.base.EventBusHelper
import com.sw.basiclib.http.ClassCallBack
import com.sw.basiclib.http.Result
import okhttp3.Call

class LoginResultCallBack(
    private val loadingDialog: LoadingDialog,
    private val viewModel: LoginViewModel,
    private val entity: ThreePlatformUserInfoEntity,
    private val context: Context
) : ClassCallBack<Result<LoginBean>>() {
    override fun onError(call: Call, e: Exception, id: Int) {
        loadingDialog.cancel()
        ToastUtil.show(e.message)
        viewModel.isLogin().value = false
    }

    override fun onResponse(response: Result<LoginBean>?, id: Int) {
        loadingDialog.cancel()
        // A null response returns after the dialog closes, so isLogin stays unchanged and no
        // message is shown.
        if (response == null) return
        // Success needs resultCode 1 and a non-null body, and the `!!` reads below depend on this
        // check.
        if (response.resultCode == 1 && response.resultBody != null) {
            // The icon URL and platform come from the entity passed at construction, not from the
            // server reply.
            SpUser.saveUserInfo(
                UserInfoEntity(
                    response.resultBody!!.userId,
                    response.resultBody!!.uid,
                    response.resultBody!!.regTime,
                    response.resultBody!!.name,
                    response.resultBody!!.telephone,
                    this.entity.iconUrl,
                    this.entity.loginPlatform
                )
            )
            SpToken.saveToken(response.resultBody!!.token)
            SpActive.saveActive(response.resultBody!!.activity)
            MyApplication.updateActive()
            SpScore.saveScore(response.resultBody!!.integral)
            MyApplication.updateScore()
            // Tourist logins skip both analytics reports, but they still save data and post the
            // login event.
            if (this.entity.loginPlatform != LoginPlatform.Tourist) {
                TtEventReportHelper.apiReport(
                    context,
                    TtEventEnum.REGISTER
                )
                TtEventReportHelper.apiReport(
                    context,
                    TtEventEnum.ThreePlatformAuthLogin
                )
            }
            // Two listeners hear of the login: EventBus subscribers get LoginStatusEvent(true),
            // and observers of the view model's isLogin see true.
            EventBusHelper.post(LoginStatusEvent(true))
            viewModel.isLogin().value = true
        } else {
            // A failing result code leaves isLogin untouched, unlike onError, which sets it to
            // false.
            ToastUtil.show(response.resultMsg)
        }
    }
}
