/*
 * Singleton that plays local music tracks through one ZEGO media player and steps through the
 * track list kept by the music database manager. A finished track moves on through onTrackEnded,
 * while manual next or previous calls share switchTrack. switchTrack reads the play mode, persists
 * which track is running, starts that track, and posts events so views refresh the selection and
 * show the track name. The playing flag is kept by this class's own methods, not by the player's
 * callbacks.
 */
package com.ixnoria.live.ui.audio.playback;

import android.graphics.Bitmap;

import com.ixnoria.live.ads.RandomUtil;
import com.ixnoria.live.manager.PlayModeManager;
import com.ixnoria.live.ui.anchor.media.MusicDatabaseManager;
import com.ixnoria.live.ui.anchor.media.MusicInfo;
import com.ixnoria.live.ui.audio.GameId;
import com.ixnoria.live.ui.audio.TextValue;
import com.ixnoria.live.zego.log.AppLogger;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MusicPlayer {

    private static final MusicPlayer instance = new MusicPlayer();

    public static MusicPlayer getInstance() {
        return instance;
    }

    private ZegoMediaPlayer player;

    private boolean playing;

    private long position;

    private MusicPlayer() {

        player = new ZegoMediaPlayer();

        // Any exception from setting up the player is caught and printed, and the instance is
        // still created.
        try {
            player.init(1);
            player.setEventWithIndexCallback(new IZegoMediaPlayerWithIndexCallback() {
                @Override
                public void onPlayStart(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayStart: ");

                }

                @Override
                public void onPlayPause(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayPause: ");

                }

                @Override
                public void onPlayStop(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayStop: ");

                }

                @Override
                public void onPlayResume(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayResume: ");

                }

                @Override
                public void onPlayError(int id, int errorCode) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayError: %s", id);
                }

                @Override
                public void onVideoBegin(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onVideoBegin: ");
                }

                @Override
                public void onAudioBegin(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onAudioBegin: ");
                }

                @Override
                public void onPlayEnd(int id) {
                    AppLogger.getInstance().log(MusicPlayer.class, "onPlayEnd: ");
                    // Only the end-of-play callback drives behaviour: it switches tracks as an
                    // automatic change. The other callbacks only log or do nothing.
                    onTrackEnded();
                }

                @Override
                public void onBufferBegin(int id) {

                }

                @Override
                public void onBufferEnd(int id) {

                }

                @Override
                public void onLoadComplete(int id) {

                }

                @Override
                public void onProcessInterval(long timestamp, int id) {

                }

                @Override
                public void onReadEOF(int id) {

                }

                @Override
                public void onSeekComplete(int id, long ms, int errorCode) {

                }

                @Override
                public void onSnapshot(Bitmap bmp, int id) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTrackEnded() {
        //播放下一首
        playNextTrack(true);
    }


    /**
     * 播放下一首
     *
     * @param auto 播放下一首的时候是手动操作的还是自动切换的
     */
    public void playNextTrack(boolean auto) {
        playing = false;
        switchTrack(false, auto);
    }

    /**
     * 播放上一首
     *
     * @param auto 播放上一首的时候是手动操作的还是自动切换的
     */
    public void playPreviousTrack(boolean auto) {
        playing = false;
        switchTrack(true, auto);
    }

    private void switchTrack(boolean isBack, boolean auto) {
        playing = false;
        List<MusicInfo> list = MusicDatabaseManager.getInstance().getMusicInList();
        if (list == null || list.size() == 0) {
            return;
        }
        int loopType = PlayModeManager.getInstance().getPlayMode();
        AppLogger.getInstance().log(MusicPlayer.class, "loopType: %s ", loopType);
        // Starts at 0 so that, when no track is flagged as running, the move begins from the first
        // track.
        int curr = 0;
        for (int i = 0; i < list.size(); i++) {
            MusicInfo info = list.get(i);
            if (info.isRunning()) {
                curr = i;
            }
            // Every track's running flag is cleared and saved before the new one is chosen, so
            // only the chosen track ends up flagged.
            info.setRunning(false);
            MusicDatabaseManager.getInstance().updateMusic(info);
        }
        // Mode 10000 wraps at both ends; with 3 tracks, next from index 2 goes to 0 and previous
        // from 0 goes to 2. Mode 10002 picks an index through RandomUtil whatever the direction.
        // Any other mode keeps the current index on automatic changes and wraps like mode 10000 on
        // manual ones.
        if (loopType == 10000) {
            //列表循环
            if (isBack) {
                curr--;
                if (curr < 0) {
                    curr = list.size() - 1;
                }

            } else {
                curr++;
                if (curr >= list.size()) {
                    curr = 0;
                }
            }
        } else if (loopType == 10002) {
            //随机
            curr = RandomUtil.randomInt(0, list.size());
        } else if (!auto) {
            //自动切换时重播当前曲目，手动切歌时才移动
            if (isBack) {
                curr--;
                if (curr < 0) {
                    curr = list.size() - 1;
                }

            } else {
                curr++;
                if (curr >= list.size()) {
                    curr = 0;
                }
            }
        }
        AppLogger.getInstance().log(MusicPlayer.class, "next: %s ,size: %s", curr, list.size());
        MusicInfo info = list.get(curr);
        info.setRunning(true);
        MusicDatabaseManager.getInstance().updateMusic(info);
        // play stops the current track before starting the chosen path. The value stored as the
        // position is the track's id, not a time offset.
        play(info.getPath());
        setPosition(info.getId());
        EventBus.getDefault().post("EVENT_UPDATE_MUSIC_SELECT");
        //显示音乐名称
        EventBus.getDefault().post(new TextValue(info.getName()));
    }


    public void pause() {
        playing = false;
        player.pause();
        // GameId(0) is posted whenever playback pauses or stops, and GameId(1) when it starts, so
        // listeners can follow the playing state; resume posts nothing.
        EventBus.getDefault().post(new GameId(0));
    }

    public void resume() {
        playing = true;
        player.resume();
    }

    public void stop() {
        playing = false;
        player.stop();
        EventBus.getDefault().post(new GameId(0));
    }

    public void setVolume(int volume) {
        player.setVolume(volume);
        // The volume is applied to the player and also handed to the play mode manager.
        PlayModeManager.getInstance().setVolume(volume);
    }

    public void play(String path) {
        // Because stop runs first and posts GameId(0), each play posts 0 and then 1.
        stop();
        playing = true;
        player.start(path, false);
        EventBus.getDefault().post(new GameId(1));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Sets the flag only; the player itself is neither started nor paused.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
