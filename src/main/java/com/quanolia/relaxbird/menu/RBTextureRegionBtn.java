/*
 * A GameButton whose up and down looks come from texture regions passed in, rather than being
 * looked up by id. Only the six-argument constructor installs the regions, the skin entries, the
 * style and the touch handling, and the two shorter ones only pass ids to GameButton. A press
 * switches to the touch-down bounds and rebuilds the style. A release restores the touch-up
 * bounds, calls touched to notify the listener, and rebuilds the style.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * <p>
 * A button drawn from texture regions.
 */

public class RBTextureRegionBtn extends GameButton {

    private Skin skin;

    // @Texture_region
    private TextureRegion up_texRegion;

    private TextureRegion down_texRegion;

    // @Listener.
    private RBTextureRegionListener listener;

    // @Constructor.
    public RBTextureRegionBtn(Rectangle bounds, String up_id, String down_id) {
        super(bounds, up_id, down_id);
    }

    public RBTextureRegionBtn(Rectangle bounds, String up_id) {
        super(bounds, up_id, up_id);
    }

    public RBTextureRegionBtn(Rectangle bounds, RBTextureRegionListener listener,
                              String up_id, String down_id, TextureRegion up_region,
                              TextureRegion down_region) {
        // After the super call, this constructor sets the bounds, size, regions and ids itself.
        super(bounds, up_id, up_id, up_region, down_region);
        this.bounds = bounds;
        setWidth(bounds.width);
        setHeight(bounds.height);
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        this.skin = new Skin();
        this.up_texRegion = up_region;
        this.down_texRegion = down_region;

        this.touch_up_textureId = up_id;
        this.touch_down_textureId = down_id;

        // Registers both regions in this button's own skin under their ids.
        skin.add(up_id, up_region, TextureRegion.class);
        skin.add(down_id, down_region, TextureRegion.class);
        loadTextureRegion();

        this.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true makes scene2d send the matching touchUp to this listener. touched
                // then runs on any release that follows a press here, wherever the pointer ends.
                setTouchDownBounds();
                loadTextureRegion();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setTouchUpBounds();
                touched();
                loadTextureRegion();
            }
        });

        this.listener = listener;
    }

    /**
     * Load the texture.
     */
    @Override
    protected void loadTextureRegion() {
        // Makes a new ButtonStyle on each call, pairing the up region with the normal state and
        // the down region with the pressed state.
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = new TextureRegionDrawable(up_texRegion);
        style.down = new TextureRegionDrawable(down_texRegion);
        setStyle(style);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Called when the button is released.
     */
    @Override
    public void touched() {
        // Passes the release to the listener that was given to the six-argument constructor.
        listener.onStart();
    }

    /**
     * Listener of the texture region button.
     */
    public interface RBTextureRegionListener {
        void onStart();
    }
}
