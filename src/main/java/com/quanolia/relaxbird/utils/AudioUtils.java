/*
 * Holds the game's audio: initSound loads six effects into public static Sound fields, and a
 * single background Music track is kept in a static field. Each play method first stops and frees
 * the current track through resetMusic, then streams a new file on loop at its own volume, so this
 * class keeps at most one track alive. The singleton is created when the class loads, and
 * getInstance only makes a new one if the field is null.
 */
package com.quanolia.relaxbird.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioUtils {
    private static AudioUtils _instance = new AudioUtils();

    private static Music bg_music;

    public static Sound btnStartSound;
    public static Sound beginningSound;
    public static Sound flySound;
    public static Sound hurtSound;
    public static Sound eatCoinSound;
    public static Sound dieSound;

    public static AudioUtils getInstance() {
        if (_instance == null) {
            _instance = new AudioUtils();
        }
        return _instance;
    }

    /**
     * Sounds are loaded whole into memory, unlike Music, which streams. This must run before any
     * effect field is used, because those fields stay null until then.
     */
    public static void initSound() {
        btnStartSound = Gdx.audio.newSound(Gdx.files.internal("music/rbbird_ed_02_btn02_o01.mp3"));
        beginningSound = Gdx.audio.newSound(Gdx.files.internal("music/rbbird_bg_ed_02_btn01_begin_o02.mp3"));

        flySound = Gdx.audio.newSound(Gdx.files.internal("music/fly_9categories_o032.mp3"));
        hurtSound = Gdx.audio.newSound(Gdx.files.internal("music/rbbird_bg_ed_02_hurt_o01.mp3"));
        eatCoinSound = Gdx.audio.newSound(Gdx.files.internal("music/rbbird_bg_ed_02_eatcoins01_o02.mp3"));
        dieSound = Gdx.audio.newSound(Gdx.files.internal("music/rbbird_bg_ed_02_end_o01.mp3"));
    }

    public Music getMusic() {
        return bg_music;
    }

    public void playMenuBGMusic() {
        resetMusic();
        bg_music = Gdx.audio.newMusic(Gdx.files.internal("music/rbbird_bg_ed_02_gamebegin02.mp3"));
        bg_music.setLooping(true);
        // Volume ranges from 0 to 1; the menu track plays at 0.75 and the in-game track a little
        // louder at 0.85.
        bg_music.setVolume(0.75f);
        bg_music.play();
    }

    public void playInGameBGMusic() {
        resetMusic();
        bg_music = Gdx.audio.newMusic(Gdx.files.internal("music/rbbird_bg_ed_02_gamebg02_o02.mp3"));

        bg_music.setLooping(true);
        bg_music.setVolume(0.85f);
        bg_music.play();
    }

    public void stopBGMusic() {
        bg_music.stop();
    }

    /**
     * Setting the field to null makes repeated calls do nothing and keeps a disposed track from
     * being stopped or freed a second time.
     */
    public void resetMusic() {
        if (bg_music != null) {
            bg_music.stop();
            bg_music.dispose();
            bg_music = null;
        }
    }

    public static void dispose() {
        bg_music.dispose();
        btnStartSound.dispose();
        beginningSound.dispose();

        eatCoinSound.dispose();
        flySound.dispose();
        hurtSound.dispose();
        dieSound.dispose();
    }

}
