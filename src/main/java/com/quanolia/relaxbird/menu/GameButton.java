/*
 * Serves as the base for image buttons that shrink while pressed and run the subclass's touched()
 * when released. The constructor stores the rest rectangle, builds a Skin with the up and down
 * texture regions from AssetsManager, and installs a click listener. On press the actor is shrunk
 * to 85% of bounds about its centre; on release it returns to bounds and touched() runs. bounds is
 * the caller's own Rectangle, held by reference.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanolia.relaxbird.utils.AssetsManager;

public abstract class GameButton extends Button {

    /**
     * The rest-size rectangle; pressed sizes are always derived from it, so changing it changes
     * where the button returns to on release.
     */
    public Rectangle bounds;

    private Skin skin;

    public String touch_up_textureId;
    public String touch_down_textureId;

    public GameButton(Rectangle bounds, String up_id, String down_id) {

        this.bounds = bounds;

        setWidth(bounds.width);
        setHeight(bounds.height);
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);

        skin = new Skin();

        touch_up_textureId = up_id;
        touch_down_textureId = down_id;

        TextureRegion up_region = AssetsManager.getTextureRegion(up_id);
        skin.add(up_id, up_region, TextureRegion.class);

        TextureRegion down_region = AssetsManager.getTextureRegion(down_id);
        skin.add(down_id, down_region, TextureRegion.class);

        loadTextureRegion();

        this.addListener(new ClickListener() {
            // Returning true makes scene2d send the matching touchUp to this listener.
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                setTouchDownBounds();
                loadTextureRegion();
                return true;
            }

            // touched() runs on every release of a press that began on this button, wherever the
            // pointer is released.
            public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
                setTouchUpBounds();
                touched();
                loadTextureRegion();
            }
        });
    }

    public GameButton(Rectangle bounds, String up_id, String down_id, TextureRegion up_region, TextureRegion down_region) {

    }

    /**
     * Builds a new ButtonStyle each call from the two skin entries, so changed texture ids take
     * effect on the next call.
     */
    protected void loadTextureRegion() {

        ButtonStyle style = new ButtonStyle();
        style.up = skin.getDrawable(touch_up_textureId);
        style.down = skin.getDrawable(touch_down_textureId);

        setStyle(style);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Moves only the stored rectangle; the actor's own position follows at the next touch up or
     * down.
     */
    public void updatePropertyBoundsPos(Vector2 pos) {
        bounds.setPosition(pos);
    }

    public void setTouchDownBounds() {

        // The shrunk button stays centred: for bounds of 100x50 at (0,0) it becomes 85x42.5 at
        // (7.5, 3.75).
        float scale = 0.85f;
        setWidth(bounds.width * scale);
        setHeight(bounds.height * scale);
        setBounds(bounds.x + bounds.width * (1 - scale) / 2, bounds.y + bounds.height * (1 - scale) / 2, bounds.width * scale, bounds.height * scale);
    }

    public void setTouchUpBounds() {
        setWidth(bounds.width);
        setHeight(bounds.height);
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setNewBounds(Rectangle _bounds) {
        bounds = _bounds;

        setWidth(_bounds.width);
        setHeight(_bounds.height);
        setBounds(_bounds.x, _bounds.y, _bounds.width, _bounds.height);
    }

    /**
     * Moves both the stored rectangle and the actor while keeping the current width and height.
     */
    public void setNewBoundsPos(Vector2 pos) {

        bounds.x = pos.x;
        bounds.y = pos.y;

        setBounds(pos.x, pos.y, bounds.width, bounds.height);
    }

    public abstract void touched();

    public void act(float delta) {
        super.act(delta);
    }
}
