/*
 * Plays the game's sound effects through one shared SoundPool. init loads a fixed list of raw
 * resources and maps each resource's list position to its pool sound id, and callers play effects
 * by that position. The streams started for positions 2, 6 and 10 are remembered so
 * stopTrackedStreams can cut them. Playback is gated by a pause flag and an enabled flag. A play
 * request while paused stops the tracked streams instead of playing, and pausing or disabling
 * sound stops them at once. Until init has run, play calls return without sound.
 */
package com.live.game.games.sicbo.stats;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.live.game.R;

public class SicBoSound {
    private static final SicBoSound INSTANCE = new SicBoSound();
    private static final String TAG = "b";

    private SoundPool.Builder soundPoolBuilder;
    private SoundPool soundPool;
    private boolean soundEnabled = true;

    // 存储音效 ID 列表
    private SparseIntArray soundIds;
    // 游戏暂停标记
    private boolean paused = false;

    // 需要中断声音的音效 ID
    private int shakingStreamId;
    /**
     * These hold the last stream id started for effects 6 and 10; each new play of those effects
     * replaces the stored id.
     */
    private int countdownStreamId;
    private int bgmStreamId;

    private SicBoSound() {
    }

    public static SicBoSound getInstance() {
        return INSTANCE;
    }

    /**
     * In this list, positions 2, 6 and 10 are sicbo_shaking, dice_countdown_tick and bgm, the
     * tracked streams, so reordering the array changes which effects get stopped. The list has 22
     * entries, so valid effect indices run from 0 to 21.
     */
    public void init(Context context) {
        int[] sounds = new int[]{
                R.raw.chip_collect, R.raw.chip_throw_in, R.raw.sicbo_shaking, R.raw.sic_bo_income,
                R.raw.sic_bo_win, R.raw.dice_player_win, R.raw.dice_countdown_tick, R.raw.dice_dingding,
                R.raw.chip_collect_a, R.raw.audio_button_click, R.raw.bgm, R.raw.fire_1, R.raw.fire_2,
                R.raw.fire_3, R.raw.fire_4, R.raw.golddole, R.raw.weapon_switch, R.raw.big_win, R.raw.jackpot,
                R.raw.slots_start, R.raw.slots_golddole, R.raw.win_free
        };
        int maxStreams = 20;
        // From Lollipop on, the builder is configured once and reused; older versions use the
        // legacy constructor. Either way an existing pool is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (soundPoolBuilder == null) {
                soundPoolBuilder = new SoundPool.Builder();
                AudioAttributes.Builder audioAttributes = new AudioAttributes.Builder();
                audioAttributes.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                soundPoolBuilder.setAudioAttributes(audioAttributes.build());
                soundPoolBuilder.setMaxStreams(maxStreams);
            }
            if (soundPool == null)
                soundPool = soundPoolBuilder.build();
        } else if (soundPool == null) {
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 10);
        }
        if (soundPool != null) {
            // Calling init again loads every resource again into the same pool and overwrites each
            // index entry.
            if (soundIds == null)
                soundIds = new SparseIntArray();
            for (int i = 0; i < sounds.length; i++) {
                soundIds.put(i, soundPool.load(context, sounds[i], 1));
            }
        }
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        if (!enabled) {
            stopTrackedStreams();
        }
    }

    public void playEffect(int effectIndex) {
        if (paused) {
            stopTrackedStreams();
            return;
        }
        if (soundEnabled) {
            playEffectWithLoop(effectIndex, 0);
        }
    }

    /**
     * loopTimes is passed to SoundPool.play, where 0 plays once and -1 loops until stopped. An
     * index outside the loaded range, such as 22 with 22 sounds loaded, is ignored.
     */
    public void playEffectWithLoop(int effectIndex, int loopTimes) {
        if (paused) {
            stopTrackedStreams();
            return;
        }
        if (soundEnabled) {
            if (soundPool == null || effectIndex < 0 || soundIds == null || soundIds.size() <= 0) {
                return;
            }
            if (effectIndex >= soundIds.size()) return;
            // Plays at full volume on both channels, with priority 0 and normal rate.
            int streamId = soundPool.play(soundIds.get(effectIndex), 1, 1, 0, loopTimes, 1.f);
            if (effectIndex == 2) {
                shakingStreamId = streamId;
            }
            if (effectIndex == 6) {
                countdownStreamId = streamId;
            }
            if (effectIndex == 10) {
                bgmStreamId = streamId;
            }
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            stopTrackedStreams();
        }
    }

    //停止摇骰子音效、倒计时提示音和背景音乐
    public void stopTrackedStreams() {
        // Only the three tracked streams are stopped; other effects keep playing until they end.
        if (soundPool == null) return;
        if (shakingStreamId > -1) {
            soundPool.stop(shakingStreamId);
        }
        if (countdownStreamId > -1) {
            soundPool.stop(countdownStreamId);
        }
        if (bgmStreamId > -1) {
            soundPool.stop(bgmStreamId);
        }
    }
}
