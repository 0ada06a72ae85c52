/*
 * Loads every image, atlas, animation and the font through loadAssets and keeps them in static
 * fields and two string-keyed maps that the getters read. Plain images become regions that wrap a
 * texture of their own, while the animations and a few regions are cut from packed atlases by
 * region name. loadAssets must run on the thread that owns the GL context before any getter
 * returns a value; until then, lookups return null. dispose releases the textures, atlases and
 * font and empties both maps, after which map lookups return null again.
 */
package com.quanolia.relaxbird.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;
import java.util.Random;

/**
 * Resources management class
 */

public class AssetsManager {
    /**
     * singleton instance
     */
    public static AssetsManager _instance;
    //main TextureAtlas map
    private static TextureAtlas textureAtlas;

    private static TextureAtlas cloudAtlas;

    private static TextureAtlas meteorAtlas;

    private static TextureAtlas coinsAtlas;
    private static TextureAtlas hp_life_Atlas;

    //font
    private static BitmapFont smallFont;
    private static BitmapFont largeFont;
    private static BitmapFont mFont;

    //texture map and animation map
    private static HashMap<String, TextureRegion> texturesMap = new HashMap<String, TextureRegion>();
    /**
     * Animations keyed by name. Their frames are atlas regions, so an animation is valid only
     * while its atlas has not been disposed.
     */
    private static HashMap<String, Animation<TextureRegion>> animationsMap = new HashMap<>();

    //resources loaded ever?
    public static boolean load_finish = false;

    /**
     * Each instance gets its own generator, reached through getInstance.
     */
    public Random random_g = new Random();

    /**
     * singleton
     */
    public static AssetsManager getInstance() {
        // Created on the first call, and later calls return the same object. Every other field is
        // static, so the random generator is the instance's only state.
        if (_instance == null) {
            _instance = new AssetsManager();
        }
        return _instance;
    }

    public static void loadAssets() {
        // Cleared at the start and set only after the last step, so a load that throws part-way
        // leaves it false.
        load_finish = false;

        // Each image becomes a new Texture wrapped in a region that covers the whole texture. put
        // replaces any region already stored under the same key.
        texturesMap.put("app_icon", new TextureRegion(new Texture(Gdx.files.internal("image/icon_128.png"))));
        texturesMap.put("mountain1", new TextureRegion(new Texture(Gdx.files.internal("image/mountain_edit01_o1.png"))));
        texturesMap.put("mountain2", new TextureRegion(new Texture(Gdx.files.internal("image/mountain_edit02_o1.png"))));
        texturesMap.put("hill1", new TextureRegion(new Texture(Gdx.files.internal("image/hill_ed_01_o03.png"))));
        texturesMap.put("hill2", new TextureRegion(new Texture(Gdx.files.internal("image/hill_ed_05_o03.png"))));
        texturesMap.put("hill3", new TextureRegion(new Texture(Gdx.files.internal("image/hill_ed_06_o03.png"))));
        texturesMap.put("star_bg", new TextureRegion(new Texture(Gdx.files.internal("image/star_ed_03_o1.png"))));
        texturesMap.put("floor", new TextureRegion(new Texture(Gdx.files.internal("image/floor_1.png"))));
        texturesMap.put("instruction_land_bg", new TextureRegion(new Texture(Gdx.files.internal("image/instruction_img_land_o01.png"))));
        texturesMap.put("firstpage_01_bg", new TextureRegion(new Texture(Gdx.files.internal("image/firstpage_bg_01_o01.png"))));
        texturesMap.put("playbtn", new TextureRegion(new Texture(Gdx.files.internal("image/playBtn_ed_01_o03.png"))));
        texturesMap.put("highscorebtn", new TextureRegion(new Texture(Gdx.files.internal("image/highscoreBtn_o01.png"))));
        texturesMap.put("backbtn", new TextureRegion(new Texture(Gdx.files.internal("image/backBtn_o01.png"))));

        texturesMap.put("rankingbtn", new TextureRegion(new Texture(Gdx.files.internal("image/rankingBtn_o01.png"))));

        texturesMap.put("ratebtn", new TextureRegion(new Texture(Gdx.files.internal("image/rateBtn_o01.png"))));
        texturesMap.put("msmbtn", new TextureRegion(new Texture(Gdx.files.internal("image/msmBtn_o01.png"))));
        texturesMap.put("yesbtn", new TextureRegion(new Texture(Gdx.files.internal("image/yesBtn_o01.png"))));
        texturesMap.put("nobtn", new TextureRegion(new Texture(Gdx.files.internal("image/noBtn_o01.png"))));
        texturesMap.put("pausebtn", new TextureRegion(new Texture(Gdx.files.internal("image/pauseBtn_o01.png"))));
        texturesMap.put("resetbtn", new TextureRegion(new Texture(Gdx.files.internal("image/refreshBtn_ed_01_o01.png"))));
        texturesMap.put("homebtn", new TextureRegion(new Texture(Gdx.files.internal("image/homeBtn_o01.png"))));
        texturesMap.put("resumebtn", new TextureRegion(new Texture(Gdx.files.internal("image/resumeBtn_o01.png"))));

        texturesMap.put("twitterbtn", new TextureRegion(new Texture(Gdx.files.internal("image/socialnet_btnt_o01.png"))));
        texturesMap.put("facebookbtn", new TextureRegion(new Texture(Gdx.files.internal("image/socialnet_btnf_o01.png"))));
        texturesMap.put("weibobtn", new TextureRegion(new Texture(Gdx.files.internal("image/socialnet_btnw_o01.png"))));

        texturesMap.put("dialog_01", new TextureRegion(new Texture(Gdx.files.internal("image/dialog_ed_02_o1.png"))));
        texturesMap.put("dialog_02", new TextureRegion(new Texture(Gdx.files.internal("image/dialog_ed2_01_o02.png"))));
        texturesMap.put("ui_bar", new TextureRegion(new Texture(Gdx.files.internal("image/barscore01_o01.png"))));
        texturesMap.put("ui_coin", new TextureRegion(new Texture(Gdx.files.internal("image/coin_ed_00.png"))));
        texturesMap.put("instruction_01_bg", new TextureRegion(new Texture(Gdx.files.internal("image/instruction_img_05_o01.png"))));

        //load animation textures atlas and animations
        textureAtlas = new TextureAtlas("spritesheet/rbspritesheet_a.pack");
        // Every atlas must exist before createAnimation and findRegion below read from it.
        hp_life_Atlas = new TextureAtlas("spritesheet/hp_lifes.pack");
        cloudAtlas = new TextureAtlas("spritesheet/clouds_a.pack");
        meteorAtlas = new TextureAtlas("spritesheet/meteor.pack");
        coinsAtlas = new TextureAtlas("spritesheet/coins_rb.pack");

        final int kDefaultAnimationFPS = 60;

        // Frame time is frames-at-60fps divided by 60: fly 3/60 = 0.05 s, stand 10/60 ≈ 0.167 s,
        // hurt 2.5/60 ≈ 0.042 s, die 30/60 = 0.5 s.
        final float kBirdFlyAnimationSpeed = 3f * (1f / kDefaultAnimationFPS);
        animationsMap.put("bird_fly", createAnimation(textureAtlas, Constants.BIRD_FLY_REGION_NAMES, kBirdFlyAnimationSpeed));

        final float kBirdStandAnimationSpeed = 10f * (1f / kDefaultAnimationFPS);
        animationsMap.put("bird_stand", createAnimation(textureAtlas, Constants.BIRD_STAND_REGION_NAMES, kBirdStandAnimationSpeed));

        final float kBirdHurtAnimationSpeed = 2.5f * (1f / kDefaultAnimationFPS);
        animationsMap.put("bird_hurt", createAnimation(textureAtlas, Constants.BIRD_HURT_REGION_NAMES, kBirdHurtAnimationSpeed));

        final float kBirdDieAnimationSpeed = 30f * (1f / kDefaultAnimationFPS);
        animationsMap.put("bird_die", createAnimation(textureAtlas, Constants.BIRD_DIE_REGION_NAMES, kBirdDieAnimationSpeed));

        // The coin and life frame times are given directly in seconds: 0.075 s per frame is about
        // 13 frames per second, and each life frame stays on screen for 0.75 s.
        final float kCoinAnimationSpeed = 0.075f;
        animationsMap.put("coins_spin", createAnimation(coinsAtlas, Constants.COINS_REGION_NAMES, kCoinAnimationSpeed));

        final float kHpLifesAnimationSpeed = 0.75f;
        animationsMap.put("hp_lifes", createAnimation(hp_life_Atlas, Constants.HP_LIFES_REGION_NAMES, kHpLifesAnimationSpeed));

        //Load pillar sprites
        texturesMap.put("pillar_01_o01", textureAtlas.findRegion("pillar_01_o01"));
        // These regions come from the atlas, so their textures are the atlas page textures rather
        // than textures of their own.
        texturesMap.put("splinter_03_o01", textureAtlas.findRegion("splinter_03_o01"));

        texturesMap.put("blockcross_ed_o01", textureAtlas.findRegion("blockcross_ed_o01"));

        //Load Fonts
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("roboto_bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();

        // The font is rasterised at 36 pixels. Any other size would need its own generateFont call
        // before the generator is disposed.
        parameter.size = 36;
        mFont = generator.generateFont(parameter);

        // The generated font keeps its own glyph textures, so the generator can be freed as soon
        // as generation is done.
        generator.dispose();

        load_finish = true;
    }


    /**
     * get a texture Region
     */
    public static TextureRegion getTextureRegion(String key) {
        // Returns null for an unknown key, before loading and after dispose.
        return texturesMap.get(key);
    }

    public static Animation<TextureRegion> getAnimation(String key) {
        return animationsMap.get(key);
    }

    /**
     * Builds the frames in the order of regionNames and gives each frame the same duration.
     * findRegion returns null for a name the atlas lacks, so a misspelt name leaves a null frame
     * instead of failing here.
     */
    public static Animation<TextureRegion> createAnimation(TextureAtlas textureAtlas, String[] regionNames, float timePerFrame) {
        final TextureRegion[] mFrames = new TextureRegion[regionNames.length];
        for (int i = 0; i < regionNames.length; i++) {
            String path = regionNames[i];
            mFrames[i] = textureAtlas.findRegion(path);
        }
        return new Animation(timePerFrame, mFrames);
    }

    /**
     * Returns null before loadAssets has run; after dispose it still returns the disposed atlas.
     */
    public static TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }

    public static TextureAtlas getHpLifeAtlas() {
        return hp_life_Atlas;
    }


    public static TextureAtlas getCloudsAtlas() {
        return cloudAtlas;
    }

    public static TextureAtlas getMeteorAtlas() {
        return meteorAtlas;
    }

    public static TextureAtlas getCoinsAtlas() {
        return coinsAtlas;
    }

    public static void dispose() {
        // Regions from image files own their textures; disposing an atlas page twice is harmless.
        for (TextureRegion region : texturesMap.values()) {
            region.getTexture().dispose();
        }
        mFont.dispose();
        textureAtlas.dispose();
        // Clearing must come after the loop, which reaches the textures through these regions. The
        // animation map is emptied as well, because its frames point into the disposed atlases.
        texturesMap.clear();
        animationsMap.clear();
        hp_life_Atlas.dispose();

        cloudAtlas.dispose();
        meteorAtlas.dispose();
        coinsAtlas.dispose();
    }
}
