/*
 * Plays the unlock sound through a SoundPool held by a singleton tied to the application context.
 * load must run before play, because play uses the pool and sound id that load sets. load prefers
 * a non-empty unlock.mp3 in the resource cache directory and otherwise uses the asset of the same
 * name.
 */
package com.fentalix.controler.tools.feedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;

import java.io.File;
import java.io.IOException;

public class UnlockSoundPlayer {

	//解锁声音管理类
    //先从本地存储器中查找，再从assets文件中查找
    
    private SoundPool soundPool;
    private Context context;
    private int soundId;
    private static UnlockSoundPlayer instance;

    public UnlockSoundPlayer() {
    }

    private UnlockSoundPlayer(Context context){
        // Only the application context is stored, so the singleton is not tied to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static UnlockSoundPlayer getInstance(Context context) {
        if(instance == null) {
            instance = new UnlockSoundPlayer(context);
        }
        return instance;
    }

    public void play() {
        // Plays at full volume on both channels, with priority 1, no loop and normal rate.
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    public void load() {
        // Each call builds a new pool that allows up to four streams at once.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        File soundFile = BitmapCache.getInstance().getFile("unlock.mp3", SaverConfig.resourceDir);
        if(soundFile != null && soundFile.exists() && soundFile.length() > 0) {
            soundId = soundPool.load(soundFile.getAbsolutePath(), 1);
        }
        else {
            try {
                AssetFileDescriptor afd = context.getAssets().openFd("unlock.mp3");
                if(afd != null) {
                    try {
                        soundId = soundPool.load(afd, 1);
                    } finally {
                        // The descriptor is closed even when load throws.
                        afd.close();
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
