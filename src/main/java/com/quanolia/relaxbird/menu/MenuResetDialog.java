/*
 * Draws a reset confirmation panel over the home menu: a scaled background texture, a generated
 * title font, and a reset button and a back button stacked below the title. The constructor makes
 * the font and then works out every rectangle from the scene size and the given centre point.
 * presentHighscoreDialog turns off touch on three menu buttons and adds the panel and its two
 * buttons to the parent stage, and dismissDialog undoes both steps. The reset listener sets the
 * saved milestone, score and coin values to zero and switches to a fresh game screen, and the back
 * listener only dismisses.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.screenview.RBGameScreen;
import com.quanolia.relaxbird.screenview.RBHomeMenuStage;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;

public class MenuResetDialog extends Actor {

    /**
     * The Size of the screen.
     */
    Vector2 sceneSize;
    /**
     * The Parent stage.
     */
    RBHomeMenuStage parStage;

    /**
     * The dialog texture region.
     */
    TextureRegion dialog_rg;

    /**
     * Rectangle of the dialog, and title.
     */
    Rectangle dialog_rect, title_rect;

    /**
     * Position of the dialog.
     */
    Vector2 mPos;

    /**
     * The reset button.
     */
    StartButton resetBtn;

    /**
     * The back button.
     */
    BackwardBtn backBtn;

    /**
     * The title bitmap font.
     */
    public BitmapFont font_title;
    String mTitle;
    GameLabel titleLabel;
    Label title_lb;

    /*
     * Constructor.
     */
    public MenuResetDialog(Vector2 mSceneSize, Vector2 pos, RBHomeMenuStage pareStage) {

        this.sceneSize = mSceneSize;
        this.mPos = pos;
        this.parStage = pareStage;
        // Title text that draw renders centred in title_rect.
        mTitle = "Reset Game";
        initFont();
        initDialog(pos);
    }

    /**
     * Init the dialog.
     * Set up the dialog, title and button rectangles.
     */
    public void initDialog(Vector2 pos) {

        this.mPos = pos;

        // Init the dialog background.
        dialog_rg = AssetsManager.getTextureRegion("dialog_02");
        // Scale fits the short side of the scene: in portrait the dialog takes four fifths of the
        // width, in landscape four fifths of the height. For a 480x800 scene and a region 580
        // wide, actual_width is 384 and the scale is about 0.662.
        float dialog_scale;
        // @PORTRAIT
        if (sceneSize.x <= sceneSize.y) {
            float actual_width = 4 * sceneSize.x / 5;
            dialog_scale = actual_width / dialog_rg.getRegionWidth();
        } else {// @LANDSCAPE
            float actual_height = 4 * sceneSize.y / 5;
            dialog_scale = actual_height / dialog_rg.getRegionHeight();
        }
        // Both sides use the one scale, so the dialog keeps the texture's aspect ratio.
        float actual_width = dialog_rg.getRegionWidth() * dialog_scale;
        float actual_height = dialog_rg.getRegionHeight() * dialog_scale;

        // The dialog centre sits a tenth of its height above the given position.
        Vector2 dialog_pos = new Vector2(this.mPos.x, this.mPos.y + actual_height / 10);
        // Turns the centre point into a lower-left corner, since Rectangle and batch.draw take
        // corners.
        dialog_rect = new Rectangle(dialog_pos.x - actual_width / 2, dialog_pos.y - actual_height / 2, actual_width,
                actual_height);

        float margin_w_small = (30.0f/580.0f) * dialog_rect.getWidth();
        float margin_w_large = (40.0f/580.0f) * dialog_rect.getWidth();

        // The top offset and line offset below are fractions of the dialog height, so the title
        // keeps its place at any scale.
        float dialog_top_edge_offset_y =  (70.0f/1100.0f) * dialog_rect.getHeight();
        float margin_h_top =  (105.0f/1100.0f) * dialog_rect.getHeight();
        float dialog_line_offset_y = dialog_rect.getHeight() / 20;

        // Calculate title rect.
        float title_w = dialog_rect.getWidth() / 2;
        float title_h = dialog_rect.getHeight() / 10;
        float xx_t = dialog_pos.x;
        // Title y is the dialog's top edge, lowered by the top offset and half the line offset. It
        // is passed as the font's y in draw.
        float yy_t = dialog_pos.y + dialog_rect.getHeight() / 2 - dialog_top_edge_offset_y - dialog_line_offset_y / 2;
        title_rect = new Rectangle(xx_t - title_w / 2, yy_t, title_w, title_h);

        // Reset button rectangle.
        float len_r = sceneSize.x / 7;
        float xx_r = dialog_pos.x;
        // Goes down from the title by the title height plus an eighth of the dialog height, then
        // half the button side, to reach the button centre.
        float yy_r = yy_t - title_h - dialog_rect.height / 8 - len_r / 2;
        Rectangle btn_bound_1 = new Rectangle(xx_r - len_r / 2, yy_r - len_r / 2, len_r, len_r);
        resetBtn = new StartButton(btn_bound_1, new ResetButtonListener(),"resetbtn", "resetbtn");

        // BackBtn Rectangle.
        TextureRegion backBtn_region = AssetsManager.getTextureRegion("backbtn");
        // Height-to-width ratio of the back texture, so the button is not stretched when its width
        // is set to a fifth of the dialog.
        float rate_t = (float) backBtn_region.getRegionHeight() / backBtn_region.getRegionWidth();
        float backbtn_actual_width = dialog_rect.getWidth() / 5;
        float backbtn_actual_height = backbtn_actual_width * rate_t;
        float xx_b = dialog_pos.x;
        // Puts the back button an eighth of the dialog height below the reset button's bottom
        // edge, measured to its own centre.
        float yy_b = yy_r - len_r / 2 - dialog_rect.height / 8 - backbtn_actual_height / 2;
        Rectangle btn_bound_2 = new Rectangle(xx_b - backbtn_actual_width / 2, yy_b - backbtn_actual_height / 2,
                backbtn_actual_width, backbtn_actual_height);
        backBtn = new BackwardBtn(btn_bound_2, new BackwardButtonListener(), "backbtn", "backbtn");
    }

    /**
     * Init the font.
     */
    public void initFont() {
        // Builds a 43-pixel bold font from the TTF file. The generator is disposed once the font
        // exists, and the generated font stays usable.
        int fontSize_t = 43;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("roboto_bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSize_t;
        Color title_color = new Color(0.9f, 0.9f, 0.9f, 1f);
        font_title = generator.generateFont(parameter);
        font_title.setColor(title_color);
        generator.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Draw background and font_title.
        batch.draw(dialog_rg, dialog_rect.x, dialog_rect.y, dialog_rect.getWidth(), dialog_rect.getHeight());
        // Alignment value 1 centres the text within title_rect.width, and true lets long titles
        // wrap.
        font_title.draw(batch, mTitle, title_rect.x, title_rect.y, title_rect.width , 1, true);
    }

    /**
     * Present the dialog and disable the menu buttons.
     */
    public void presentHighscoreDialog() {
        // Turns off touch on the menu buttons behind the dialog, so taps on them do nothing while
        // it shows.
        parStage.playBtn.setTouchable(Touchable.disabled);
        parStage.msmBtn.setTouchable(Touchable.disabled);
        parStage.highscoreBtn.setTouchable(Touchable.disabled);

        // The dialog is added before its buttons, so the stage draws the buttons over the
        // background.
        parStage.addActor(this);
        parStage.addActor(resetBtn);
        parStage.addActor(backBtn);
    }

    /**
     * Dismiss the dialog.
     */
    public void dismissDialog() {
        parStage.playBtn.setTouchable(Touchable.enabled);
        parStage.msmBtn.setTouchable(Touchable.enabled);
        parStage.highscoreBtn.setTouchable(Touchable.enabled);

        // Takes the buttons and the dialog off the stage. The objects stay built, so
        // presentHighscoreDialog can show them again.
        resetBtn.remove();
        backBtn.remove();
        this.remove();
    }

    /**
     * Back button listener.
     */
    private class BackwardButtonListener implements  BackwardBtn.BackwardBtnListener {

        @Override
        public void onStart() {
            dismissDialog();
        }
    }

    /**
     * Reset button listener: clears the saved progress and starts a new game.
     */
    private class ResetButtonListener implements  StartButton.StartButtonListener {

        @Override
        public void onStart() {
            // Plays the sound first, then sets the saved milestone, milestone score, coins and
            // previous coins to zero.
            AudioUtils.btnStartSound.play();
            RBUserManager.sharedManager().savePrevMilestone(0);
            RBUserManager.sharedManager().savePrevMileScore(0);
            RBUserManager.sharedManager().saveCoins(0);
            RBUserManager.sharedManager().savePreviousCoins(0);
            // A new game screen is built and kept in the static _instance before it is set as the
            // current screen.
            RBGameScreen._instance = new RBGameScreen(parStage.mGame);
            parStage.mGame.setScreen(RBGameScreen._instance);
        }
    }
}
