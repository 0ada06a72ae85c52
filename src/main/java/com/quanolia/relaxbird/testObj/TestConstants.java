/*
 * String constants for the test scene: AssetsManager keys, image file paths, frame-name lists and
 * the sprite-sheet atlas path. In the shown actors, only the bird fly key and the floor key are
 * read.
 */
package com.quanolia.relaxbird.testObj;

/**
 * The *_ASSETS_ID values are lookup keys for AssetsManager. The region-name arrays list atlas
 * frames in play order.
 */
public class TestConstants {

    public static final String BIRD_FLY_ANIMATE_ASSETS_ID = "bird_fly";
    public static final String BIRD_STAND_ANIMATE_ASSETS_ID = "bird_stand";

    public static final String LOADING_ANIMATE_ASSETS_ID = "loading_animation";

    public static final String[] BIRD_FLY_REGION_NAMES = {"bird_edit_150921_o01", "bird_edit_150921_o02", "bird_edit_150921_o03",
            "bird_edit_150921_o04", "bird_edit_150921_o05", "bird_edit_150921_o06", "bird_edit_150921_o07"};

    /**
     * Three entries but two distinct names, so a frame list built in this order shows the last
     * frame for two frame durations.
     */
    public static final String[] BIRD_STAND_REGION_NAMES = {"bird_edit_150921_o11", "bird_edit_150921_o12", "bird_edit_150921_o12"};

    public static final String FLOOR_ASSETS_ID = "floor";
    public static final String FLOOR_IMAGE_PATH = "image/floor_1.png";

    public static final String ATLAS_Bar_ASSETS_ID = "pillar_01_o01";
    public static final String MOUNTAIN_ASSETS_ID1 = "mountain1";

    public static final String MOUNTAIN_IMAGE_PATH1 = "image/mountain_edit01_o1.png";

    public static final String SPRITESHEET_ATLAS_PATH = "spritesheet/rbspritesheet_a.pack";
}
