package com.pritania.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pritania.R;

/**
 * 背景音乐：收到 ACTION_MUSIC_PLAY 时循环播放，服务停止时停止
 */
public class BgmService extends Service {
    public static final String ACTION_MUSIC_PLAY = "com.jack..action.ACTION_MUSIC_PLAY";
    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MUSIC_PLAY.equals(intent.getAction())) {
            // Created once and then reused, so repeated play intents never stack a second player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.bgm);
            }
            // create returns null when the resource cannot be prepared. In that case nothing
            // plays, and a later play intent tries to create it again.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }
        // The service is not restarted after its process is killed, so music resumes only on a new
        // play intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Released and nulled so that a later start of the service creates a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
