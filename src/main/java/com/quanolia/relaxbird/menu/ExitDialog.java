/*
 * Shows a modal "Exit Game" dialog over either the home menu stage or the game stage: a scaled
 * background image, a centred title and two image buttons. presentDialog disables the parent
 * stage's own buttons and adds the dialog and its buttons as actors. The yes button removes them,
 * disposes whichever screen instances exist and quits the application. The no button removes them,
 * re-enables the parent's buttons and, on the game stage, sets the game state back to Running
 * unless the pause or game-over dialog is still showing. All positions are worked out once, in
 * initDialog, from the scene size and the centre point passed in.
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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.screenview.RBGameObjStage;
import com.quanolia.relaxbird.screenview.RBGameScreen;
import com.quanolia.relaxbird.screenview.RBHomeMenuStage;
import com.quanolia.relaxbird.screenview.RBMenuScreen;
import com.quanolia.relaxbird.utils.AssetsManager;

/**
 * The dialog is itself an actor; resetBtn and backBtn are separate actors that it adds to and
 * removes from parStage.
 */
public class ExitDialog extends Actor {
    Vector2 sceneSize;
    Vector2 mPos;
    String mTitle;
    public BitmapFont font_title;
    TextureRegion dialog_rg;

    /**
     * True only between presentDialog and either dismiss method; other dialogs on the game stage
     * read this to decide whether play may resume.
     */
    public boolean isPresented = false;

    Rectangle dialog_rect;
    Rectangle title_rect;

    Stage parStage;

    StartButton resetBtn;

    BackwardBtn backBtn;

    public ExitDialog(Vector2 mSceneSize, Vector2 pos, Stage pareStage) {
        super();

        sceneSize = mSceneSize;
        mPos = pos;
        parStage = pareStage;
        mTitle = "Exit Game";

        initFont();
        initDialog(pos);
    }

    public void initDialog(Vector2 pos) {
        mPos  = pos;

        dialog_rg = AssetsManager.getTextureRegion("dialog_02");

        float dialog_scale;

        // The target size is four fifths of the scene's shorter side, always applied to the region
        // width. For example, a 1080x1920 scene and a 580 px wide region give 864/580 ≈ 1.49, so
        // the dialog is 864 px wide and the region's aspect ratio is kept.
        if (sceneSize.x <= sceneSize.y) {
            float actual_width = sceneSize.x * 4.0f/5.0f;
            dialog_scale = actual_width/(float)dialog_rg.getRegionWidth();
        } else {
            float actual_height = sceneSize.y * 4.0f/5.0f;
            dialog_scale = actual_height/(float)dialog_rg.getRegionWidth();
        }

        float actual_width = (float)dialog_rg.getRegionWidth() * dialog_scale;
        float actual_height = (float)dialog_rg.getRegionHeight() * dialog_scale;

        // The dialog is centred on pos, raised by a tenth of its height.
        Vector2 dialog_pos = new Vector2(mPos.x, mPos.y + actual_height/10.0f);

        dialog_rect = new Rectangle(dialog_pos.x - actual_width/2.0f, dialog_pos.y - actual_height/2.0f, actual_width, actual_height);

        // These margins are fractions of a 580x1100 layout, so they scale with the dialog; only
        // the top-edge offset and the line offsets are used below.
        float dialog_margin_x = dialog_rect.getWidth() * (30.0f/580.0f);
        float dialog_margin_x2 = dialog_rect.getWidth() * (40.0f/580.0f);
        float dialog_top_edge_offset_y = dialog_rect.getHeight() * (70.0f/1100.0f);
        float dialog_margin_y2 = dialog_rect.getHeight() * (105.0f/1100.0f);
        float dialog_line_offset_x = dialog_rect.getWidth()/10.0f;
        float dialog_line_offset_y = dialog_rect.getHeight()/20.0f;

        float title_w = dialog_rect.getWidth()/2.0f;
        float title_h = dialog_rect.getHeight()/10.0f;

        float xx_t = dialog_pos.x;
        // The title starts below the dialog's top edge, first by the top-edge margin and then by
        // two and a half line offsets.
        float yy_t = dialog_pos.y + dialog_rect.getHeight()/2.0f - dialog_top_edge_offset_y - dialog_line_offset_y/2.0f - 2.0f * dialog_line_offset_y;

        title_rect = new Rectangle(xx_t - title_w/2.0f, yy_t, title_w, title_h);

        // add reset button

        TextureRegion yesBtn_region = AssetsManager.getTextureRegion("yesbtn");
        // Button height follows the texture's height-to-width ratio, so a one-fifth-width button
        // is not stretched.
        float rate_y = (float) yesBtn_region.getRegionHeight() / (float) yesBtn_region.getRegionWidth();

        float len_w = dialog_rect.getWidth() / 5.0f;
        float len_h = len_w * rate_y;

        // The yes button sits right of centre by one line offset; the no button below mirrors it
        // to the left, and both share the same vertical centre below the title.
        float xx_r = dialog_pos.x + dialog_line_offset_x + len_w/2.0f;
        float yy_r = yy_t - title_h - dialog_rect.height/4.0f - len_h/2.0f;

        Rectangle btn_bound_1 = new Rectangle(xx_r - len_w/2.0f, yy_r - len_h/2.0f, len_w, len_h);
        resetBtn = new StartButton(btn_bound_1, new ResetButtonListener(), "yesbtn", "yesbtn");

        TextureRegion backBtn_region = AssetsManager.getTextureRegion("nobtn");
        float rate_t = (float) backBtn_region.getRegionHeight() / (float) backBtn_region.getRegionWidth();

        float backbtn_actual_width = dialog_rect.getWidth() / 5.0f;
        float backbtn_actual_height = backbtn_actual_width * rate_t;

        float xx_b = dialog_pos.x - dialog_line_offset_x - len_w/2.0f;
        float yy_b = yy_t - title_h - dialog_rect.height/4.0f - len_h/2.0f;

        Rectangle btn_bound_2 = new Rectangle(xx_b - backbtn_actual_width/2.0f,  yy_b - backbtn_actual_height/2.0f, backbtn_actual_width, backbtn_actual_height);
        backBtn = new BackwardBtn(btn_bound_2, new BackwardButtonListener(), "nobtn", "nobtn");

    }

    /**
     * Creates a 50 px bold font from an internal TTF file. The generator is disposed once the font
     * exists, because the generated font keeps its own glyph textures.
     */
    public void initFont(){

        int fontSize_t =  50;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("roboto_bold.ttf")); //specify font name (include folder name)
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSize_t;
        Color title_color = new Color(0.9f,0.9f,0.9f,1.0f);

        font_title = generator.generateFont(parameter);
        font_title.setColor(title_color);
        generator.dispose();
    }

    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(dialog_rg, dialog_rect.x , dialog_rect.y, dialog_rect.getWidth(), dialog_rect.getHeight());

        // The title is centred within title_rect's width and wraps if it does not fit.
        font_title.draw(batch, mTitle, title_rect.x, title_rect.y, title_rect.width, Align.center, true);
    }

    private class ResetButtonListener implements StartButton.StartButtonListener {
        public void onStart() {
            // The dialog is removed first and the parent's buttons are left disabled, because the
            // application is about to exit.
            dismissDialogWithExitGame();

            if (RBGameScreen._instance != null) {
                RBGameScreen._instance.dispose();
            }

            if (RBMenuScreen._instance != null) {
                RBMenuScreen._instance.dispose();
            }

            Gdx.app.exit();
        }
    }

    private class BackwardButtonListener implements BackwardBtn.BackwardBtnListener {
        public void onStart() {
            dismissDialog();

            // Resuming only happens on the game stage, and only when no other dialog there is
            // still holding the game paused.
            if (RBGameObjStage.class.isInstance(parStage)) {

                if (!((RBGameObjStage)parStage).pauseDialog.isPresented && !((RBGameObjStage)parStage).gameoverDialog.isPresented) {
                    RBGameStateManger.getInstance().setGameState(RBGameState.Running);
                }
            }
        }
    }
    public void presentDialog() {

        // Any parent that is not an RBHomeMenuStage is cast to RBGameObjStage, so only those two
        // stage types are handled.
        isPresented = true;

        //- todo maybe set all actor touchable disabled !!!
        if (RBHomeMenuStage.class.isInstance(parStage)) {
            ((RBHomeMenuStage)parStage).playBtn.setTouchable(Touchable.disabled);
            ((RBHomeMenuStage)parStage).msmBtn.setTouchable(Touchable.disabled);
            ((RBHomeMenuStage)parStage).highscoreBtn.setTouchable(Touchable.disabled);

        } else {
            ((RBGameObjStage)parStage)._gamePauseBtn.setTouchable(Touchable.disabled);
        }

        // Adding the actors last puts them above everything already on the stage; the dialog goes
        // in before its buttons so that they draw on top of it.
        parStage.addActor(this);
        parStage.addActor(resetBtn);
        parStage.addActor(backBtn);
    }

    public void dismissDialogWithExitGame() {

        isPresented = false;

        resetBtn.remove();
        backBtn.remove();

        this.remove();
    }

    public void dismissDialog() {
        // This undoes exactly the touchable changes made in presentDialog, using the same
        // stage-type check.
        isPresented = false;

        if (RBHomeMenuStage.class.isInstance(parStage)) {
            ((RBHomeMenuStage)parStage).playBtn.setTouchable(Touchable.enabled);
            ((RBHomeMenuStage)parStage).msmBtn.setTouchable(Touchable.enabled);
            ((RBHomeMenuStage)parStage).highscoreBtn.setTouchable(Touchable.enabled);
        } else {
            ((RBGameObjStage)parStage)._gamePauseBtn.setTouchable(Touchable.enabled);
        }

        resetBtn.remove();
        backBtn.remove();

        this.remove();
    }
}
