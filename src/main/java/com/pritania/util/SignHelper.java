package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.dialog.BaseTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.SimpleListener;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

/**
 * 打开签到弹框：先取签到数据，按它建弹框并接住签到、补签、放弃补签的结果
 */
public class SignHelper {

    /**
     * 弹框显示后回调 listener；取数据失败则不弹
     */
    public static void querySignData(BaseActivity activity, SimpleListener listener) {
        // The dialog opens only after the sign data arrives; on error nothing is shown and
        // listener is not called.
        SignInModel.getInstance().getSigns(activity, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // The data comes back asynchronously, so the page may already be closing; adding a
                // fragment then must be skipped.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                SignInDialog dialog = new SignInDialog(bean.getSign(), bean.getTodaySign(), bean.getSupSign(), bean.getSixHasExchange());
                dialog.setListener(new Listener(activity));
                // commitAllowingStateLoss because the reply can land after onSaveInstanceState,
                // where a plain commit throws.
                activity.getSupportFragmentManager().beginTransaction().add(dialog, "sign_in").commitAllowingStateLoss();
                // Called only after the dialog has been added.
                listener.onListen();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 签到、补签成功：记下新的金币与活跃度，提示所得，再打开弹框显示下一步；放弃补签后同样重新打开
     */
    private static class Listener implements SignInDialog.OnSignInListener {
        /**
         * Each opened dialog gets its own Listener bound to the activity that opened it.
         */
        private final BaseActivity activity;

        Listener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSign(int watchTimes, SignResultBean bean) {
            signed("签到成功", bean);
        }

        @Override
        public void onSupSign(int watchTimes, SignResultBean bean) {
            signed("补签成功", bean);
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onGiveUpSup() {
            // After giving up, the dialog is rebuilt from the fresh data, so it shows the new
            // state.
            SignInModel.getInstance().giveUpSupSign(activity, new CommonCallBack<SignDataBean>() {
                @Override
                public void onCallBack(SignDataBean bean) {
                    querySignData(activity, () -> {
                    });
                }

                @Override
                public void onError() {
                }
            });
        }

        /**
         * The new score and activity are stored before the update calls run. Example: score 0 and
         * active 5 give "签到成功，获得活跃度*5"; when both are 0, only the title is shown.
         */
        private void signed(String title, SignResultBean bean) {
            SpScore.saveScore(bean.getIntegral());
            SpActive.saveActive(bean.getActivity());
            MyApplication.updateScore();
            MyApplication.updateActive();
            String got = (bean.getScore() > 0 ? "，获得金币*" + BaseTipDialog.scoreText(bean.getScore()) : "")
                    + (bean.getActive() > 0 ? "，获得活跃度*" + bean.getActive() : "");
            ToastUtil.show(title + got);
            // The dialog is reopened so it shows the next step.
            querySignData(activity, () -> {
            });
        }
    }
}
