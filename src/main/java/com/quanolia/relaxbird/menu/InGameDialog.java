/*
 * Draws a pause-style result dialog on a scene2d stage. The dialog is a framed panel with a title,
 * a "BEST" block and a "NOW:" block, each showing a coin count and a milestone value as strings,
 * with home, resume and share buttons below and an app icon above. The constructor stores the
 * values, builds the fonts, then initDialog sizes the panel from the scene size and lays out every
 * rectangle relative to it; draw only reads those rectangles each frame. presentDialog refreshes
 * text and positions through updateSetValue and updateSetPos and adds the dialog, buttons and icon
 * to the stage's dialog group, and dismissDialog removes them again. The button listeners save and
 * return to a new menu screen, resume play, or save a screenshot and share it.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.screenview.RBGameObjStage;
import com.quanolia.relaxbird.screenview.RBMenuScreen;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.relaxbird.utils.ScreenshotFactory;

public class InGameDialog extends Actor {

	/**
	 * ui img
	 */
	TextureRegion dialog_rg;
	/**
	 * bar_rg and coin_rg are the icon textures for the milestone and coin rows; their aspect
	 * ratios set the icon widths in initDialog.
	 */
	TextureRegion bar_rg;
	TextureRegion coin_rg;
	/**
	 * Kept as a separate scene2d Image rather than drawn in draw, so it is added to and removed
	 * from the dialog group together with the buttons.
	 */
	Image appicon_img;
	/**
	 * The home and share buttons use the same InGameHomeBtn type and differ only in listener and
	 * texture name.
	 */
	InGameHomeBtn  mHomeBtn;
	InGameResumeBtn mResumeBtn;
	InGameHomeBtn  mTwitterBtn;
	
	/**
	 * placements
	 */
	// ui rects
	Rectangle  dialog_rect;
	/**
	 * Text rectangles hold the x and the top y for BitmapFont.draw, which treats y as the top of
	 * the text, while icon rectangles hold the bottom-left corner as batch.draw expects.
	 */
	Rectangle  title_rect;
	public BitmapFont font_title;
	// sub title 1, label and num
	Rectangle subTitle_rect1;
    /**
     * Each row is a label, an icon and a number placed left to right; suffix 11 is the first row
     * under the first heading and 12 the second, and 21 and 22 do the same under the second
     * heading.
     */
    Rectangle subLabel_rect11;
    Rectangle icon_rect11;
    Rectangle num_rect11;        

    Rectangle subLabel_rect12;
    Rectangle icon_rect12;
    Rectangle num_rect12;        
	
    // sub title 2, label and num
	Rectangle subTitle_rect2;
    Rectangle subLabel_rect21;
    Rectangle icon_rect21;
    Rectangle num_rect21;        
    Rectangle subLabel_rect22;
    Rectangle icon_rect22;
    Rectangle num_rect22;        
	
	/**
	 * Both blocks reuse these fonts: font_num11 colours both coin counts and font_num12 both
	 * milestone values.
	 */
	public BitmapFont font_subTitle1;
    public BitmapFont font_subLabel1;
    public BitmapFont font_num11;
    public BitmapFont font_num12;
    
    String mTitle;
    
    /**
     * Display strings are drawn exactly as given, wrapped within the width of their number
     * rectangle.
     */
    String mNum11;
    String mNum12;
    String mNum21;
    String mNum22;

    /**
     * Set true by presentDialog and false by dismissDialog; public, so other code can read it to
     * tell whether the dialog is showing.
     */
    public boolean isPresented = false;
 
	/**
	 * parameters
	 */
	Vector2 sceneSize;
	/**
	 * Centre point the layout is built around; the panel itself sits a tenth of its own height
	 * above it.
	 */
	Vector2 mPos;
	/**
	 * Stage that owns the dialog group the widgets join, and that supplies the game used for
	 * switching screens.
	 */
	RBGameObjStage parStage;
	
	
	/**
	 * Fields must be set before initDialog, which reads sceneSize and mPos; initFont runs first,
	 * but the layout does not depend on the fonts.
	 */
	public  InGameDialog(String title,String num11,String num12,String num21,String num22,
            Vector2 mSceneSize,Vector2 pos, RBGameObjStage pareStage){
		
		mTitle = title;
		mNum11 = num11;
		mNum12 = num12;
		mNum21 = num21;
		mNum22 = num22;
		sceneSize = mSceneSize;
		mPos = pos;
		parStage = pareStage;
		
		initFont();
		initDialog(pos);
	}
		
    /**
     * Computes every rectangle and creates the buttons and the icon image. The sizes fixed here
     * are kept by updateSetPos, which only moves the rectangles later.
     */
    public void initDialog(Vector2 pos) {
    	mPos = pos;
            
        // Regions are looked up by name from the asset manager each time this runs.
        bar_rg = AssetsManager.getTextureRegion("ui_bar");
        coin_rg = AssetsManager.getTextureRegion("ui_coin");
        dialog_rg = AssetsManager.getTextureRegion("dialog_01");
        
        
        float dialog_scale;
        // Portrait or square scenes make the panel four fifths of the scene width; a 480 by 800
        // scene gives 384 units, so dialog_scale is 384 divided by the region width.
        if(sceneSize.x <= sceneSize.y){
            float actual_width = (sceneSize.x * 4) / 5;
            dialog_scale = actual_width / dialog_rg.getRegionWidth();
        }
        else{
            // In landscape the target is four fifths of the scene height, still divided by the
            // region width, so the panel's width ends up equal to that target.
            float actual_height = (sceneSize.y * 4) / 5;
            dialog_scale = actual_height / dialog_rg.getRegionWidth();
        }
        // Height keeps the region's aspect ratio; a region twice as wide as tall gives a 384 by
        // 192 panel in the portrait example.
        float actual_width =  dialog_rg.getRegionWidth() * dialog_scale;
        float actual_height =  dialog_rg.getRegionHeight() * dialog_scale;
        
        // make dialog pos relatively little higher 
        Vector2 dialog_pos = new Vector2(mPos.x, mPos.y + actual_height / 10);
        
        // dialog_rect is centred on dialog_pos, so its x and y are the bottom-left corner; a
        // 192-high panel has its centre 19.2 units above mPos.
        dialog_rect = new Rectangle(dialog_pos.x - actual_width / 2,
                dialog_pos.y - actual_height / 2, 
                actual_width, actual_height);

        // generate pos for each widget
        float dialog_left_edge_offset_x = dialog_rect.width * (float) (1.0 / 52);
        // Border offsets are fixed fractions of the panel size, so the whole layout scales with
        // the panel.
        float dialog_right_edge_offset_x = dialog_rect.width * (float) (1.5 / 52);
        float dialog_title_top_dy = dialog_rect.height * (46.0f/419.0f);
        float dialog_top_edge_offset_y = dialog_rect.height * (100.0f/419.0f);
        float dialog_bot_edge_offset_y = dialog_rect.height * (15.0f/419.0f);
        
        // title 
        float title_w = dialog_rect.getWidth() / 2;
        float title_h = dialog_rect.getHeight() / 6;
        
        float xx_t = dialog_pos.x - title_w / 2;
        // The title's text top sits three quarters of dialog_title_top_dy below the panel top, and
        // Align.center centres it across half the panel width.
        float yy_t = dialog_pos.y + dialog_rect.height / 2 - dialog_title_top_dy / 2 - dialog_title_top_dy / 4;
        title_rect = new Rectangle(xx_t, yy_t, title_w, title_h);
        
        // inner info area without the dialog borders
        float info_area_h = dialog_rect.height - dialog_top_edge_offset_y - dialog_bot_edge_offset_y;
        // The info area is the panel minus the border offsets; the heading, line and column gaps
        // below are fractions of it.
        float info_area_w = dialog_rect.width - dialog_left_edge_offset_x - dialog_right_edge_offset_x;
        
        float title_h_gap = info_area_h / 16;
        float line_h_gap = info_area_h / 18;
        float line_w_gap = info_area_w / 20;
        // Icons are always 1/18 of the panel height and take their width from the texture's aspect
        // ratio.
        float icon_require_height = dialog_rect.height / 18;
 
        // Headings start one gap in from the left border and row labels a quarter gap further,
        // which indents the rows under their heading.
        float sub_title_left_x1 = dialog_pos.x - dialog_rect.width / 2 + (float)1.0 * line_w_gap + dialog_left_edge_offset_x;
        float sub_title_left_x2 = dialog_pos.x - dialog_rect.width / 2 + (float)1.25 * line_w_gap + dialog_left_edge_offset_x;
        // sub tile ( BEST 1)
        float title_w1 = dialog_rect.getWidth() / (float) 2.5;
        float title_h1 = dialog_rect.getHeight() / (float) 12.5;
        float xx_subt1 = sub_title_left_x1;
        // The BEST heading's top sits below the top border by 1.5 heading gaps.
        float yy_subt1 = dialog_pos.y + dialog_rect.height / 2 - dialog_top_edge_offset_y - (float)1.5 * title_h_gap;
        subTitle_rect1 = new Rectangle(xx_subt1, yy_subt1, title_w1, title_h1);
        
        // sub label ( coins 1-1)
        float title_w1_1 = dialog_rect.getWidth() / (float) 3.5;
        float title_h1_1 = dialog_rect.getHeight() / (float) 15;
        float xx_subt1_1 = sub_title_left_x2;
        // Each row moves down from the text above it by half a label height plus one line gap.
        float yy_subt1_1 = subTitle_rect1.y - title_h1_1 / 2 - line_h_gap;
        subLabel_rect11 = new Rectangle(xx_subt1_1, yy_subt1_1, title_w1_1, title_h1_1);
        
        // icon ( coin 1-1)
        float ico_h = icon_require_height;
        float scale_m = ico_h / coin_rg.getRegionHeight();
        float ico_w = scale_m * coin_rg.getRegionWidth();
        float xx_ico_1_1 = subLabel_rect11.getX() + subLabel_rect11.getWidth() + line_w_gap;
        // Icon rectangles store the bottom edge, so subtracting the icon height lines the icon's
        // top up with the label's text top.
        float yy_ico_1_1 = subLabel_rect11.getY() - ico_h;
        icon_rect11 = new Rectangle(xx_ico_1_1, yy_ico_1_1, ico_w, ico_h);
        
        // user score ( coin 1-1)
        float numLB_w1_1 = dialog_rect.getWidth() / (float) 3;
        float numLB_h1_1 = dialog_rect.getHeight() / (float) 15 ;
        // The number follows the icon after one more gap; with right alignment the string ends at
        // the rectangle's right edge.
        float xx_subScore_11 = icon_rect11.getX() + icon_rect11.getWidth() + line_w_gap;
        // Uses the same y as the label, so all text in a row shares one top line.
        float yy_subScore_11 = subTitle_rect1.y - title_h1_1 / 2 - line_h_gap;
        num_rect11 = new Rectangle(xx_subScore_11, yy_subScore_11, numLB_w1_1, numLB_h1_1);
        
        // sub label ( Milestone 1-2)
        float xx_subt1_2 = sub_title_left_x2;
        float yy_subt1_2 = subLabel_rect11.getY() - title_h1_1 / 2 - line_h_gap;
        subLabel_rect12 = new Rectangle(xx_subt1_2, yy_subt1_2, title_w1_1, title_h1_1);
        
        // icon ( Milestone 1-2)
        float ico_h2 = icon_require_height;
        float scale_m2 = ico_h2 / bar_rg.getRegionHeight();
        float ico_w2 = scale_m2 * bar_rg.getRegionWidth();
        float xx_ico_1_2 = subLabel_rect12.getX() + subLabel_rect12.getWidth() + line_w_gap;
        float yy_ico_1_2 = subLabel_rect12.getY() - ico_h2;
        icon_rect12 = new Rectangle(xx_ico_1_2, yy_ico_1_2, ico_w2, ico_h2);
        
        // user score ( Milestone 1-2)
        float xx_subScore_12 = icon_rect12.getX()+icon_rect12.getWidth() + line_w_gap;
        // Computed from the first row in the same way as subLabel_rect12, which gives it that
        // label's top line.
        float yy_subScore_12 = subLabel_rect11.getY() - title_h1_1 / 2 - line_h_gap;
        num_rect12 = new Rectangle(xx_subScore_12, yy_subScore_12, numLB_w1_1, numLB_h1_1);
                
        // sub tile ( NOW 2)
        float title_w2 = dialog_rect.getWidth() / (float) 2.5;
        float title_h2 = dialog_rect.getHeight() / (float) 12.5;
        float xx_subt2 = sub_title_left_x1;
        // The NOW block starts 2.5 heading gaps below the last BEST row rather than from the panel
        // top, so it follows wherever the first block ended.
        float yy_subt2 = num_rect12.getY() - (float)2.5 * title_h_gap;
        subTitle_rect2 = new Rectangle(xx_subt2, yy_subt2, title_w2, title_h2);
        
        // sub tile ( coin 2-1)
        float title_w2_1 = dialog_rect.getWidth() / (float) 3.5;
        float title_h2_1 = dialog_rect.getHeight() / (float) 15;
        float xx_subt2_1 = sub_title_left_x2;
        float yy_subt2_1 = subTitle_rect2.y - title_h2_1 / 2 - line_h_gap;
        subLabel_rect21 = new Rectangle(xx_subt2_1, yy_subt2_1, title_w2_1, title_h2_1);
        
        // icon (  coin 2-1)
        float xx_ico_2_1 = subLabel_rect21.getX() + subLabel_rect21.getWidth() + line_w_gap;
        float yy_ico_2_1 = subLabel_rect21.getY() - ico_h;
        // Reuses the coin icon size computed for the first block.
        icon_rect21 = new Rectangle(xx_ico_2_1, yy_ico_2_1, ico_w, ico_h);
        
        // user score ( coin 2-1)
        float numLB_w2_1 = dialog_rect.getWidth() / (float) 3;
        float numLB_h2_1 = dialog_rect.getHeight() / (float) 15 ;
        float xx_subScore_21 = icon_rect21.getX() + icon_rect21.getWidth() + line_w_gap;
        float yy_subScore_21 = subTitle_rect2.y - title_h2_1 / 2 - line_h_gap;
        num_rect21 = new Rectangle(xx_subScore_21, yy_subScore_21, numLB_w2_1, numLB_h2_1);
               
        // sub label ( Milestone 2-2)
        float xx_subt2_2 = sub_title_left_x2;
        float yy_subt2_2 = subLabel_rect21.getY() - title_h1_1 / 2 - line_h_gap ;
        subLabel_rect22 = new Rectangle(xx_subt2_2, yy_subt2_2, title_w2_1, title_h2_1);
        
        // icon ( Milestone 2-2)
        float xx_ico_2_2 = subLabel_rect22.getX() + subLabel_rect22.getWidth() + line_w_gap;
        float yy_ico_2_2 = subLabel_rect22.getY() - ico_h2;
        icon_rect22 = new Rectangle(xx_ico_2_2, yy_ico_2_2, ico_w2, ico_h2);
        
        // user score ( Milestone 2-2)
        float xx_subScore_22 = icon_rect22.getX() + icon_rect22.getWidth() + line_w_gap;
        float yy_subScore_22 = subLabel_rect21.getY() - title_h2_1 / 2 - line_h_gap ;
        num_rect22 = new Rectangle(xx_subScore_22, yy_subScore_22, numLB_w2_1, numLB_h2_1);   
        
        
        /***** Buttons ******/
        float padding_x = dialog_rect.width / 15;
        // Button padding is a fraction of the panel, so spacing scales with it.
        float padding_y = dialog_rect.height / 25;
        
        // home button
        TextureRegion home_region = AssetsManager.getTextureRegion("homebtn");
        // The texture's height-to-width ratio keeps the button unstretched when its width is set
        // to a fifth of the panel.
        float rate_h = (float)home_region.getRegionHeight() / home_region.getRegionWidth();
        float home_actual_width = dialog_rect.width / 5;
        float home_actual_height = home_actual_width * rate_h;
        
        // The home button's centre lies right of the panel centre by padding_x, and below the
        // panel bottom by half its height plus padding_y, so the buttons hang under the panel.
        float xx_h = dialog_rect.getX() + dialog_rect.width / 2 + padding_x;
        float yy_h = dialog_rect.getY() - home_actual_height / 2 - padding_y;
        
        // Converts the centre point to the bottom-left corner that Rectangle stores.
        Rectangle homeBounds = new Rectangle(xx_h - home_actual_width / 2, 
        		yy_h- home_actual_height / 2, 
        		home_actual_width,
        		home_actual_height);
        mHomeBtn = new InGameHomeBtn(homeBounds, 
        		new HomeButtonListener(), 
        		"homebtn", 
        		"homebtn");
        
        // resume button
        TextureRegion resume_region = AssetsManager.getTextureRegion("resumebtn");
        float rate_t = (float) resume_region.getRegionHeight() / resume_region.getRegionWidth();
        float resume_actual_width = dialog_rect.width / 5;
        float resume_actual_height = resume_actual_width * rate_t;
        
        // Resume sits to the right of home, with one padding between their edges.
        float xx_b = xx_h +home_actual_width / 2 + padding_x + resume_actual_width / 2;
        float yy_b =  yy_h;
        
        Rectangle resumeBounds = new Rectangle(xx_b - resume_actual_width / 2, 
        		yy_b - resume_actual_height / 2, 
        		resume_actual_width, 
        		resume_actual_height);
        mResumeBtn = new InGameResumeBtn(resumeBounds, 
        		new ResumeButtonListener(),
        		"resumebtn", 
        		"resumebtn");
        
        
        // twitter button
        TextureRegion twitter_region= AssetsManager.getTextureRegion("twitterbtn");
        // The share button matches the home button's height, and its width follows from its own
        // aspect ratio.
        float twit_actual_h = home_actual_height;
        float rate = (float) twitter_region.getRegionHeight() / twitter_region.getRegionWidth();
        float twit_actaul_w = twit_actual_h / rate;
        
        // Placed left of home, with one and a half paddings between their edges.
        float xx_tw = xx_h - home_actual_width / 2 - 1.5f * padding_x - twit_actaul_w / 2;
        float yy_tw = yy_h;

        Rectangle twitterBounds = new Rectangle(xx_tw - twit_actaul_w / 2, 
        		yy_tw - twit_actual_h / 2, 
        		twit_actaul_w, 
        		twit_actual_h);
        mTwitterBtn = new InGameHomeBtn(twitterBounds, 
        		new TwitterButtonListener(),
        		"twitterbtn", 
        		"twitterbtn");
        
        
        // app icon above the dialog
        TextureRegion icon_region = AssetsManager.getTextureRegion("app_icon");
        // The app icon's height is a tenth of the scene height, independent of the panel size, and
        // it sits a sixteenth of the scene height above the panel top.
        float icon_actual_h =  sceneSize.y / 10;
        float rate_ic = (float)icon_region.getRegionHeight() / icon_region.getRegionWidth();
        float icon_actual_w =  icon_actual_h / rate_ic;
        float gap_ic_y =  sceneSize.y / 16;
        float xx_ic = dialog_rect.x + dialog_rect.width / 2;
        float yy_ic = dialog_rect.y + dialog_rect.height + gap_ic_y + icon_actual_h / 2;
        Rectangle icon_bounds = new Rectangle(xx_ic - icon_actual_w / 2,
                yy_ic - icon_actual_h / 2, icon_actual_w, icon_actual_h);
        appicon_img = new Image(icon_region);
        appicon_img.setBounds(icon_bounds.x, icon_bounds.y, icon_bounds.width, icon_bounds.height);
    }

    /**
     * Draws the panel first and then the text and icons on top, all from rectangles set during
     * layout; nothing is computed per frame.
     */
    public void draw(Batch batch, float parentAlpha) {
       super.draw(batch, parentAlpha);

        {
            batch.draw(dialog_rg, dialog_rect.x, dialog_rect.y, dialog_rect.getWidth(), dialog_rect.getHeight());
      
            // Wrapping is on, so text wider than its rectangle breaks onto extra lines that grow
            // downward from the top y.
            font_title.draw(batch, mTitle, title_rect.x, title_rect.y, title_rect.width, Align.center, true);

            font_subTitle1.draw(batch, "BEST", subTitle_rect1.x, subTitle_rect1.y, subTitle_rect1.width, Align.left, true);
            font_subLabel1.draw(batch, "Coins:", subLabel_rect11.x, subLabel_rect11.y, subLabel_rect11.width, Align.right, true);
            batch.draw(coin_rg, icon_rect11.x, icon_rect11.y, icon_rect11.getWidth(), icon_rect11.getHeight());
            font_num11.draw(batch, mNum11, num_rect11.x, num_rect11.y, num_rect11.width, Align.right, true);

            font_subLabel1.draw(batch, "Milestone:", subLabel_rect12.x, subLabel_rect12.y, subLabel_rect12.width, Align.right, true);
            batch.draw(bar_rg, icon_rect12.x, icon_rect12.y, icon_rect12.getWidth(), icon_rect12.getHeight());
            font_num12.draw(batch, mNum12, num_rect12.x, num_rect12.y, num_rect12.width, Align.right, true);

            font_subTitle1.draw(batch, "NOW:", subTitle_rect2.x, subTitle_rect2.y, subTitle_rect2.width, Align.left, true);
            font_subLabel1.draw(batch, "Coins:", subLabel_rect21.x, subLabel_rect21.y, subLabel_rect21.width, Align.right, true);
            batch.draw(coin_rg, icon_rect21.x, icon_rect21.y, icon_rect21.getWidth(), icon_rect21.getHeight());
            // The second block reuses the first block's number fonts and colours.
            font_num11.draw(batch, mNum21, num_rect21.x, num_rect21.y, num_rect21.width, Align.right, true);

            font_subLabel1.draw(batch, "Milestone:", subLabel_rect22.x, subLabel_rect22.y, subLabel_rect22.width, Align.right, true);
            batch.draw(bar_rg, icon_rect22.x, icon_rect22.y, icon_rect22.getWidth(), icon_rect22.getHeight());
            font_num12.draw(batch, mNum22, num_rect22.x, num_rect22.y, num_rect22.width, Align.right, true);
        }
    }
    
    /**
     * Generates five fonts from one TrueType file by reusing a single parameter object and
     * changing only its size between generations: 39 for the title, 30 for headings, and 29 for
     * labels and numbers.
     */
    public void initFont() {
        final int fontSize_t = 39;
        final int sub_title_fontsize = fontSize_t - 9;
        final int sub_label_fontsize = 32 - 3;
        final int sub_label_num_fontsize = 32 - 3;
        
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("roboto_bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSize_t;

        // set title font and color
        final Color title_color = new Color(0, (float) 0.6, (float) 0.6, 1);
        // generateFont reads the parameter at call time, so each font takes the size set just
        // before it.
        font_title = generator.generateFont(parameter);
        font_title.setColor(title_color);
        
        // create sub title font
        parameter.size = sub_title_fontsize;
        final Color subTitle_color = new Color(0, (float) 0.65, (float) 0.2, 1);
        font_subTitle1 = generator.generateFont(parameter);
        font_subTitle1.setColor(subTitle_color);
        
        // create sub label font
        parameter.size = sub_label_fontsize;
        final Color subLabel_color = Color.WHITE;
        font_subLabel1 = generator.generateFont(parameter);
        font_subLabel1.setColor(subLabel_color);
        
        // create sub num color
        parameter.size = sub_label_num_fontsize;
        final Color subNum_color11 =  new Color((float)0.99, (float)0.92, (float)0.1, 1);
        font_num11 = generator.generateFont(parameter);
        font_num11.setColor(subNum_color11);
        
        // create sub num color
        parameter.size = sub_label_num_fontsize;
        final Color subNum_color12 =  new Color((float)0.6, (float)0.4, (float)0.2, 1);
        font_num12 = generator.generateFont(parameter);
        font_num12.setColor(subNum_color12);
        // The fonts keep their own textures, so the generator is freed once they are made.
        generator.dispose();

    }

	/**
	 * Only stores the strings; they appear the next time draw runs.
	 */
	public void updateSetValue(String title,String num11,String num12,String num21,String num22) {
		 mTitle = title;
		 mNum11 = num11;
		 mNum12 = num12;
		 mNum21 = num21;
		 mNum22 = num22;
	}
	
	/**
	 * Moves the whole layout to a new centre without resizing it. It keeps dialog_rect's size and
	 * the stored sizes of every rectangle and button, so initDialog must have run first.
	 */
	public void updateSetPos(Vector2 pos) {
		mPos= pos;
		// The size comes from the existing panel, so a change to sceneSize after construction does
		// not resize the dialog.
		float actual_width = dialog_rect.width ;
		float actual_height = dialog_rect.height;
        
        // make dialog pos relatively little higher 
        Vector2 dialog_pos = new Vector2(mPos.x, mPos.y + actual_height / 10);
        
        dialog_rect = new Rectangle(dialog_pos.x - actual_width / 2,
                dialog_pos.y - actual_height / 2, 
                actual_width, actual_height);

        // generate pos for each widget
        float dialog_left_edge_offset_x = dialog_rect.width * (float) (1.0 / 52);
        float dialog_right_edge_offset_x = dialog_rect.width * (float) (1.5 / 52);
        float dialog_title_top_dy = dialog_rect.height * (46.0f/419.0f);
        float dialog_top_edge_offset_y = dialog_rect.height * (100.0f/419.0f);
        float dialog_bot_edge_offset_y = dialog_rect.height * (15.0f/419.0f);
        
        // title 
        float title_w = dialog_rect.getWidth() / 2;
        float title_h = dialog_rect.getHeight() / 6;
        
        float xx_t = dialog_pos.x - title_w / 2;
        float yy_t = dialog_pos.y + dialog_rect.height / 2 - dialog_title_top_dy / 2 - dialog_title_top_dy / 4;
        title_rect = new Rectangle(xx_t, yy_t, title_w, title_h);
        
        // inner info area without the dialog borders
        float info_area_h = dialog_rect.height - dialog_top_edge_offset_y - dialog_bot_edge_offset_y;
        float info_area_w = dialog_rect.width - dialog_left_edge_offset_x - dialog_right_edge_offset_x;
        
        float title_h_gap = info_area_h / 16;
        float line_h_gap = info_area_h / 18;
        float line_w_gap = info_area_w / 20;
        float icon_require_height = dialog_rect.height / 18;
 
        float sub_title_left_x1 = dialog_pos.x - dialog_rect.width / 2 + (float)1.0 * line_w_gap + dialog_left_edge_offset_x;
        float sub_title_left_x2 = dialog_pos.x - dialog_rect.width / 2 + (float)1.25 * line_w_gap + dialog_left_edge_offset_x;
        // sub tile ( BEST 1)
        float xx_subt1 = sub_title_left_x1;
        float yy_subt1 = dialog_pos.y + dialog_rect.height / 2 - dialog_top_edge_offset_y - (float)1.5 * title_h_gap;
        // Most rectangles are moved in place with setPosition; num_rect21 and num_rect22 are
        // rebuilt with sizes recomputed from the panel by the same formulas initDialog uses.
        subTitle_rect1.setPosition(xx_subt1, yy_subt1);
        float xx_subt1_1 = sub_title_left_x2;
        // Uses the stored label height, which equals what title_h1_1 gave in initDialog, so the
        // vertical steps match the original layout.
        float yy_subt1_1 = subTitle_rect1.getY() - subLabel_rect11.getHeight() / 2 - line_h_gap;
        subLabel_rect11.setPosition(xx_subt1_1, yy_subt1_1);
        
        // icon ( coin 1-1)
        float xx_ico_1_1 = subLabel_rect11.getX() + subLabel_rect11.getWidth() + line_w_gap;
        float yy_ico_1_1 = subLabel_rect11.getY() - icon_rect11.getHeight();
        icon_rect11.setPosition(xx_ico_1_1, yy_ico_1_1);
        
        // user score ( coin 1-1)
        float xx_subScore_11 = icon_rect11.getX() + icon_rect11.getWidth() + line_w_gap;
        float yy_subScore_11 = subTitle_rect1.y - subLabel_rect11.getHeight() / 2 - line_h_gap;
        num_rect11.setPosition(xx_subScore_11, yy_subScore_11);
        
        // sub label ( Milestone 1-2)
        float xx_subt1_2 = sub_title_left_x2;
        float yy_subt1_2 = subLabel_rect11.getY() - subLabel_rect11.getHeight() / 2 - line_h_gap;
        subLabel_rect12.setPosition(xx_subt1_2, yy_subt1_2);
        
        // icon ( Milestone 1-2)
        float xx_ico_1_2 = subLabel_rect12.getX() + subLabel_rect12.getWidth() + line_w_gap;
        float yy_ico_1_2 = subLabel_rect12.getY() - icon_rect12.getHeight();
        icon_rect12.setPosition(xx_ico_1_2, yy_ico_1_2);
        
        // user score ( Milestone 1-2)
        float xx_subScore_12 = icon_rect12.getX()+icon_rect12.getWidth() + line_w_gap;
        float yy_subScore_12 = subLabel_rect11.getY() - subLabel_rect11.getHeight() / 2 - line_h_gap;
        num_rect12.setPosition(xx_subScore_12, yy_subScore_12);
                
        // sub tile ( NOW 2)
        float xx_subt2 = sub_title_left_x1;
        float yy_subt2 = num_rect12.getY() - (float)2.5 * title_h_gap;
        subTitle_rect2.setPosition(xx_subt2, yy_subt2);
        
        // sub tile ( coin 2-1)
        float xx_subt2_1 = sub_title_left_x2;
        float yy_subt2_1 = subTitle_rect2.getY() - subLabel_rect21.getHeight() / 2 - line_h_gap;
        subLabel_rect21.setPosition(xx_subt2_1, yy_subt2_1);
        
        // icon (  coin 2-1)
        float xx_ico_2_1 = subLabel_rect21.getX() + subLabel_rect21.getWidth() + line_w_gap;
        float yy_ico_2_1 = subLabel_rect21.getY() - icon_rect21.getHeight();
        icon_rect21.setPosition(xx_ico_2_1, yy_ico_2_1);
        
        // user score ( coin 2-1)
        float numLB_w2_1 = dialog_rect.getWidth() / (float) 3;
        float numLB_h2_1 = dialog_rect.getHeight() / (float) 15 ;
        float xx_subScore_21 = icon_rect21.getX() + icon_rect21.getWidth() + line_w_gap;
        float yy_subScore_21 = subTitle_rect2.getY() - subLabel_rect21.getHeight() / 2 - line_h_gap;
        num_rect21 = new Rectangle(xx_subScore_21, yy_subScore_21, numLB_w2_1, numLB_h2_1);

        // sub label ( Milestone 2-2)
        float xx_subt2_2 = sub_title_left_x2;
        float yy_subt2_2 = subLabel_rect21.getY() - subLabel_rect21.getHeight() / 2 - line_h_gap ;
        subLabel_rect22.setPosition(xx_subt2_2, yy_subt2_2);
        
        // icon ( Milestone 2-2)
        float xx_ico_2_2 = subLabel_rect22.getX() + subLabel_rect22.getWidth() + line_w_gap;
        float yy_ico_2_2 = subLabel_rect22.getY() - icon_rect22.getHeight();
        icon_rect22.setPosition(xx_ico_2_2, yy_ico_2_2);
        
        // user score ( Milestone 2-2)
        float xx_subScore_22 = icon_rect22.getX() + icon_rect22.getWidth() + line_w_gap;
        float yy_subScore_22 = subLabel_rect21.getY() - subLabel_rect21.getHeight() / 2 - line_h_gap ;
        num_rect22 = new Rectangle(xx_subScore_22, yy_subScore_22, numLB_w2_1, numLB_h2_1);   

        /***** Buttons ******/
        float padding_x = dialog_rect.width / 15;
        float padding_y = dialog_rect.height / 25;
        

        float xx_h = dialog_rect.getX() + dialog_rect.width / 2 + padding_x;
        // The home button's height comes from its stored bounds rather than from the texture.
        float yy_h = dialog_rect.getY() - mHomeBtn.bounds.height/2 - padding_y;
        
        // home button
        Vector2 bounds_pos_1 = new Vector2(xx_h - mHomeBtn.bounds.width / 2, 
        		yy_h - mHomeBtn.bounds.height / 2);
        // Buttons are moved by passing the new bottom-left corner to setNewBoundsPos.
        mHomeBtn.setNewBoundsPos(bounds_pos_1);
        
        // resume button
        float xx_b = xx_h + mHomeBtn.bounds.width/2 + padding_x + mResumeBtn.bounds.width/2;
        float yy_b =  yy_h;
        
        Vector2 bounds_pos_2 = new Vector2(xx_b - mResumeBtn.bounds.width / 2, 
        		yy_b - mResumeBtn.bounds.height / 2);
        mResumeBtn.setNewBoundsPos(bounds_pos_2);

        // twitter button
        float xx_tw = xx_h - mHomeBtn.bounds.width / 2 - 1.5f * padding_x - mTwitterBtn.bounds.width / 2;
        float yy_tw = yy_h;
        Rectangle twitterBounds = new Rectangle(xx_tw - mTwitterBtn.bounds.width / 2, 
        		yy_tw - mTwitterBtn.bounds.height / 2, 
        		mTwitterBtn.bounds.width, 
        		mTwitterBtn.bounds.height);
        // The share button is rebuilt as a new object with a new listener at the computed bounds;
        // presentDialog then adds whichever object the field holds.
        mTwitterBtn = new InGameHomeBtn(twitterBounds, 
        		new TwitterButtonListener(),
        		"twitterbtn", 
        		"twitterbtn");
        
        // app icon above the dialog
        float gap_ic_y =  sceneSize.y / 16;
        float xx_ic = dialog_rect.x + dialog_rect.width / 2;
        // The icon keeps its current size from the Image, and only its position is recomputed,
        // again a sixteenth of the scene height above the panel.
        float yy_ic = dialog_rect.y + dialog_rect.height + gap_ic_y + appicon_img.getHeight() / 2;
        
        Rectangle icon_bounds = new Rectangle(xx_ic - appicon_img.getWidth() / 2,
                yy_ic - appicon_img.getHeight() / 2, appicon_img.getWidth(), appicon_img.getHeight());
        appicon_img.setBounds(icon_bounds.x, icon_bounds.y, icon_bounds.width, icon_bounds.height);
	}
	
    /**
     * Values and positions are updated before the actors join the group, so the first frame
     * already shows the new layout. The dialog is added before its buttons and icon, and scene2d
     * draws a group's children in order, so the buttons appear over the panel.
     */
    public void presentDialog(Vector2 pos,String title,String num11,String num12,String num21,String num22){
    	isPresented = true;
    	this.updateSetValue(title, num11, num12, num21, num22);
		this.updateSetPos(pos); 
    	parStage.dialogGroup.addActor(this);
		parStage.dialogGroup.addActor(mHomeBtn);
		parStage.dialogGroup.addActor(mResumeBtn);
		parStage.dialogGroup.addActor(mTwitterBtn);
   	    parStage.dialogGroup.addActor(appicon_img); 	
    }
    
    /**
     * Detaches the buttons, the icon and the dialog itself from their parent; the objects and
     * fonts stay alive for the next presentDialog.
     */
    public void dismissDialog(){
    	isPresented = false;
 
    	mHomeBtn.remove();
	    mResumeBtn.remove();
	    mTwitterBtn.remove();
	    appicon_img.remove();
	    	
	    this.remove();
    }
    
    /**
     *  inner class for home button listener
     */
    private class HomeButtonListener implements 
    	InGameHomeBtn.InGameHomeBtnListener {

		/**
		 * Saves the stage's game data and sets the GameOver state before the screen switch.
		 */
		public void onStart() {
			parStage.saveGameData();
			RBGameStateManger.getInstance().setGameState(
					RBGameState.GameOver);
			retrenHomeScreen();
		}
    }
    
    /**
     *  inner class for twitter share button listener
     */
    private class TwitterButtonListener implements 
		InGameHomeBtn.InGameHomeBtnListener {

		public void onStart() {
			// A screenshot is saved before the share request is sent through the event manager.
			ScreenshotFactory.saveScreenshot();
			RBGameEventManager.getInstance().shareToTwitter();
		}
	}
    
    /**
     * Builds a fresh menu screen, stores it in the static instance field, and makes it the game's
     * current screen.
     */
    public void retrenHomeScreen(){
		RBMenuScreen._instance = new RBMenuScreen(parStage.mGame);
		parStage.mGame.setScreen(RBMenuScreen._instance);
    }
    

    /**
     *  inner class for resume button listener
     */
    private class ResumeButtonListener implements 
    	InGameResumeBtn.InGameResumeBtnListener {
		/**
		 * The dialog is removed before the state returns to Running.
		 */
		public void onStart() {
			dismissDialog();
			RBGameStateManger.getInstance().setGameState(RBGameState.Running);
		}
    }
    
    /**
     * Frees only the five generated fonts; the texture regions come from AssetsManager and are not
     * released here, and draw cannot render text after this.
     */
    public void dispose(){
    	 font_num11.dispose();
         font_subLabel1.dispose();
         font_subTitle1.dispose();
         font_title.dispose();
         font_num12.dispose();
    }
    

}
