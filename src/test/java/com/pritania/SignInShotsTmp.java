package com.pritania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInShotsTmp extends SignInTest {
    int n;

    void shot(String name) throws Exception {
        View root = dialog().getDialog().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("/tmp/build-signin/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++n, name)))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        user.signDays = 2;
        user.lastSignDay = TODAY - 1;
        open("立即签到");
        shot("day2-not-signed");
        tapUntil("已签到", 1);
        shot("day3-signed");
        user.signDays = 4;
        user.lastSignDay = TODAY - 2;
        tap(R.id.iv_sign_in_close);
        runUntil(() -> dialog() == null);
        open("完成补签任务");
        tapUntil("完成补签任务", 1);
        shot("makeup-day5");
        user.signDays = 6; user.sixStatus = 1; user.lastSignDay = TODAY - 1;
        tap(R.id.iv_sign_in_close);
        runUntil(() -> dialog() == null);
        open("去领点券");
        shot("day6-claim");
        user.signDays = 7; user.sevenStatus = 1; user.lastSignDay = TODAY;
        tap(R.id.iv_sign_in_close);
        runUntil(() -> dialog() == null);
        open("去选皮肤");
        shot("day7-choose");
    }
}
