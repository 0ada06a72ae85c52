/*
 * Builds and draws a scene2d game-over panel over a scaled dialog texture. The panel shows a
 * title, a BEST block and a NOW block, and each block has a coins line and a milestone line. The
 * constructor generates five fonts from one TrueType file, then lays out every text, icon and
 * button rectangle relative to a centre point; draw only reads those rectangles each frame.
 * presentDialog refreshes the texts, moves the layout to a new centre through updateSetPos, and
 * adds the panel, the home and Twitter buttons and the app icon to the stage's dialog group;
 * dismissDialog detaches them again. Button listeners call back into the owning stage to save
 * data, start a new game or switch to the menu screen.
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
import com.quanolia.relaxbird.screenview.RBGameObjStage;
import com.quanolia.relaxbird.screenview.RBMenuScreen;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.relaxbird.utils.ScreenshotFactory;

public class InGameOverDialog extends Actor {
	/**
	 * Set true by presentDialog and false by dismissDialog, so callers can poll it to know whether
	 * the panel is currently shown.
	 */
	public boolean isPresented = false;
	
	String mTitle;
	/**
	 * Display strings: the 1x pair is drawn in the BEST block and the 2x pair in the NOW block,
	 * and in each pair the first value sits on the coins line and the second on the milestone
	 * line.
	 */
	String mNum11,mNum12;
	String mNum21,mNum22;
	/**
	 * Stage size, used to scale the dialog and the app icon; mPos is the centre point the whole
	 * layout hangs from.
	 */
	Vector2 sceneSize;
	Vector2 mPos;
	RBGameObjStage parStage;

	/**
	 * Bounds of the dialog texture; every other rectangle is derived from its size and position.
	 */
	Rectangle dialog_rect;
	TextureRegion coin_rg,bar_rg;
	TextureRegion dialog_rg;
	Rectangle title_rect;
	Rectangle subTitle_rect1, subTitle_rect2;
	Rectangle subLabel_rect11, subLabel_rect12;
	Rectangle subLabel_rect21, subLabel_rect22;
	Rectangle icon_rect11, icon_rect12;
	Rectangle icon_rect21, icon_rect22;
	Rectangle num_rect11, num_rect12;
	Rectangle num_rect21, num_rect22;
	/**
	 * These five fonts are created in initFont, are owned by this actor and are released only by
	 * dispose.
	 */
	public BitmapFont font_title;
	public BitmapFont font_subTitle1;
	public BitmapFont font_subLabel1;
	public BitmapFont font_num11, font_num12;

	InGameHomeBtn mHomeBtn;
	InGameResumeBtn mResumeBtn;
	InGameHomeBtn mTwitterBtn;

	Image appicon_img;
	
	/**
	 * Stores the texts and geometry, then builds the fonts and the layout; both must finish before
	 * the first draw, which dereferences every font and rectangle without null checks.
	 */
	public InGameOverDialog(String mTitle, String mNum11,String mNum12,String mNum21,String mNum22, Vector2 mSceneSize, Vector2 pos,RBGameObjStage pareStage) {
		this.mTitle = mTitle;
		this.mNum11 = mNum11;
		this.mNum12 = mNum12;
		this.mNum21 = mNum21;
		this.mNum22 = mNum22;
		sceneSize = mSceneSize;
		mPos = pos;
		this.parStage = pareStage;

		initFont();
		initDialog(pos);
	}
	
	/**
	 * Computes the whole layout from scratch: the dialog scale comes from the scene size, then
	 * each rectangle comes from fractions of the dialog size, and it also creates the buttons and
	 * the app icon, so calling it again replaces those objects.
	 */
	public void initDialog(Vector2 pos) {
		mPos = pos;
		bar_rg = AssetsManager.getTextureRegion("ui_bar");
		coin_rg = AssetsManager.getTextureRegion("ui_coin");
		dialog_rg = AssetsManager.getTextureRegion("dialog_01");
		float dialog_scale;
		// In a portrait or square scene the dialog width is four fifths of the scene width; for
		// example, a 480 by 800 scene and a 960 pixel wide texture give 384 / 960 = 0.4.
		if (sceneSize.x <= sceneSize.y) {
			float actual_width = sceneSize.x * 4 / 5;
			dialog_scale = actual_width / dialog_rg.getRegionWidth();
		} else {
			float actual_height = sceneSize.y * 4 / 5;
			dialog_scale = actual_height / dialog_rg.getRegionWidth();
		}
		
		// Both sides use the one scale so the texture keeps its aspect ratio; with scale 0.4 a 960
		// by 240 region becomes 384 by 96.
		float actual_width = dialog_rg.getRegionWidth() * dialog_scale;
		float actual_height = dialog_rg.getRegionHeight() * dialog_scale;
		// The dialog centre sits a tenth of its height above pos, which is 9.6 units for a 96 high
		// dialog, leaving room below for the button row.
		Vector2 dialog_pos = new Vector2(mPos.x, mPos.y + actual_height / 10);
		// Rectangle takes the lower-left corner, so half the size is subtracted from the centre.
		dialog_rect = new Rectangle(dialog_pos.x - actual_width / 2,
				dialog_pos.y - actual_height / 2, actual_width, actual_height);
		
		// Prepare an invariant value,and it indicate the size of title and
		// content
		float dialog_left_edge_offset_x = dialog_rect.width * (52f / 2704f);
		float dialog_right_edge_offset_x = dialog_rect.width * (78f / 2704f);
		// The insets are fixed fractions of the drawn size, so the layout scales with the texture;
		// on a 419 high dialog the title band is 46, the top inset 100 and the bottom inset 15.
		float dialog_title_top_dy = dialog_rect.height * (46.0f/419.0f);
		float dialog_top_edge_offset_y = dialog_rect.height * (100.0f/419.0f);
		float dialog_bot_edge_offset_y = dialog_rect.height * (15.0f/419.0f);

		// Initiate title font
		float title_w = dialog_rect.getWidth() / 2;
		float title_h = dialog_rect.getHeight() / 6;
		float xx_t = dialog_pos.x - title_w / 2;
		// BitmapFont draws with y at the top of the text, so the title box starts three quarters
		// of the title band below the dialog top, which is 34.5 units on a 419 high dialog.
		float yy_t = dialog_pos.y + dialog_rect.height / 2 - dialog_title_top_dy
				/ 2 - dialog_title_top_dy / 4;
		title_rect = new Rectangle(xx_t, yy_t, title_w, title_h);

		// This is the inner area between the insets; with a height of 419 it is 419 - 100 - 15 =
		// 304, which gives a title gap of 19 and a line gap of about 16.9.
		float info_area_h = dialog_rect.height - dialog_top_edge_offset_y
				- dialog_bot_edge_offset_y;
		float info_area_w = dialog_rect.width - dialog_left_edge_offset_x
				- dialog_right_edge_offset_x;
		
		float title_h_gap = info_area_h/16;
		float line_h_gap = info_area_h/18;
		float line_w_gap = info_area_w/20;
		// Icon height is tied to the whole dialog height, not the inner area, and every icon row
		// uses this same height.
		float icon_require_height = dialog_rect.height/18;
		
		// Subtitles start one column gap inside the left inset, and labels are indented a further
		// quarter gap so they sit under them.
		float sub_title_left_x1 = dialog_pos.x -dialog_rect.width /2+1*line_w_gap+dialog_left_edge_offset_x;
		
		float sub_title_left_x2 = dialog_pos.x -dialog_rect.width /2+1.25f*line_w_gap+dialog_left_edge_offset_x;

		//Initiate subTitle font1
		float title_w1 = dialog_rect.getWidth() / 2.5f;
		float title_h1 = dialog_rect.getHeight() / 12.5f;
		float xx_subt1 = sub_title_left_x1;
		// The BEST subtitle top sits one and a half title gaps below the top inset.
		float yy_subt1 =dialog_pos.y +dialog_rect.height /2 -dialog_top_edge_offset_y-1.5f*title_h_gap;

		subTitle_rect1 = new Rectangle(xx_subt1,yy_subt1,title_w1,title_h1);
		
		float title_w1_1 = dialog_rect.getWidth() / 3.5f;
		float title_h1_1 = dialog_rect.getHeight() / 15f;
		float xx_subt1_1 = sub_title_left_x2;
		// Each label top is half a label height plus one line gap below the line above it.
		float yy_subt1_1 = subTitle_rect1.y-title_h1_1/2-line_h_gap;
		//Initiate subLabel font11
		subLabel_rect11 = new Rectangle(xx_subt1_1,yy_subt1_1,title_w1_1,title_h1_1);

	
		float ico_h = icon_require_height;
		// The coin icon is scaled to the required height, and the same factor applied to its width
		// keeps its aspect ratio.
		float scale_m = ico_h / coin_rg.getRegionHeight();
		float ico_w =  scale_m * coin_rg.getRegionWidth();
		float xx_ico_1_1 = subLabel_rect11.x+subLabel_rect11.width+line_w_gap;
		// Subtracting the icon height from the label top puts the icon's top edge level with the
		// top of the label text, because images are placed by their lower-left corner while text
		// is placed by its top.
		float yy_ico_1_1 = subLabel_rect11.y-ico_h;
		// Initiate subLabel font11 ico
		icon_rect11 = new Rectangle(xx_ico_1_1,yy_ico_1_1,ico_w,ico_h);
		
		//Initiate num11 according to ico
		float numLB_w1_1=dialog_rect.getWidth()/3f;
		float numLB_h1_1 = dialog_rect.getHeight()/15f;
		// Number boxes start one gap right of their icon, so each line reads label, gap, icon,
		// gap, value.
		float xx_subScore_11 = icon_rect11.x+icon_rect11.getWidth()+line_w_gap;
		// This uses the same vertical formula as subLabel_rect11, so the number shares its line's
		// text top.
		float yy_subScore_11 = subTitle_rect1.y-title_h1_1/2-line_h_gap;
		num_rect11 = new Rectangle(xx_subScore_11,yy_subScore_11,numLB_w1_1,numLB_h1_1);

	
		float xx_subt1_2 = sub_title_left_x2;
		float yy_subt1_2 = subLabel_rect11.y - title_h1_1 / 2 - line_h_gap;
		// Initiate subLabel rect12
		subLabel_rect12 = new Rectangle(xx_subt1_2, yy_subt1_2, title_w1_1,
				title_h1_1);
		
		float ico_h2 = icon_require_height;
		// The milestone rows use the bar icon, scaled to the coin's height but keeping its own
		// width ratio.
		float scale_m2 = ico_h2 / bar_rg.getRegionHeight();
		float ico_w2 = scale_m2 * bar_rg.getRegionWidth();
		float xx_ico_1_2 = subLabel_rect12.x + subLabel_rect12.width
				+ line_w_gap;
		float yy_ico_1_2 = subLabel_rect12.y - ico_h2;
		//Initiate subLabel rect12 ico
		icon_rect12 = new Rectangle(xx_ico_1_2, yy_ico_1_2, ico_w2, ico_h2);
		// Initiate num rect12
		float xx_subScore_12 = icon_rect12.getX()+icon_rect12.getWidth()+line_w_gap;
		float yy_subScore_12 = subLabel_rect11.y - title_h1_1 / 2 - line_h_gap;
		num_rect12 = new Rectangle(xx_subScore_12, yy_subScore_12, numLB_w1_1,
				numLB_h1_1);
		
		//Initiate subTitle font2
		float title_w2 = dialog_rect.getWidth() / 2.5f;
		float title_h2 = dialog_rect.getHeight() / 12.5f;
		float xx_subt2 = sub_title_left_x1;
		// The NOW block starts two and a half title gaps below the BEST milestone number, which
		// leaves more space than between two lines within a block.
		float yy_subt2 = num_rect12.y -2.5f*title_h_gap;
		subTitle_rect2 = new Rectangle(xx_subt2,yy_subt2,title_w2,title_h2);

		//Initiate subLabel rect 21
		float title_w2_1 = dialog_rect.getWidth() / 3.5f;
		float title_h2_1 = dialog_rect.getHeight() / 15f;
		float xx_subt2_1 = sub_title_left_x2;
		float yy_subt2_1 = subTitle_rect2.y - title_h2_1/2 -line_h_gap;
		subLabel_rect21 = new Rectangle(xx_subt2_1,yy_subt2_1,title_w2_1,title_h2_1);
		
		//Initiate subLabel rect21 ico
		float xx_ico_2_1 = subLabel_rect21.x+subLabel_rect21.width+line_w_gap;
		float yy_ico_2_1 = subLabel_rect21.y-ico_h;
		// The NOW rows reuse the coin and bar icon sizes computed for the BEST rows.
		icon_rect21 = new Rectangle(xx_ico_2_1,yy_ico_2_1,ico_w,ico_h);
		//Initiate num rect21
		float numLB_w2_1=dialog_rect.getWidth()/3f;
		float numLB_h2_1 = dialog_rect.getHeight()/15f;
		float xx_subScore_21 = icon_rect21.x+icon_rect21.getWidth()+line_w_gap;
		float yy_subScore_21 = subTitle_rect2.y-title_h2_1/2-line_h_gap;
		num_rect21 = new Rectangle(xx_subScore_21,yy_subScore_21,numLB_w2_1,numLB_h2_1);

		//Initiate subLabel rect 22
		float xx_subt2_2 = sub_title_left_x2;
		float yy_subt2_2 = subLabel_rect21.y - title_h1_1 / 2 - line_h_gap;
		subLabel_rect22 = new Rectangle(xx_subt2_2, yy_subt2_2, title_w2_1,
				title_h2_1);

		//Initiate subLabel rect22 ico
		float xx_ico_2_2 = subLabel_rect22.x + subLabel_rect22.width
				+ line_w_gap;
		float yy_ico_2_2 = subLabel_rect22.y - ico_h2;
		icon_rect22 = new Rectangle(xx_ico_2_2, yy_ico_2_2, ico_w2, ico_h2);
		// Initiate num rect22
		float xx_subScore_22 = icon_rect22.getX()+icon_rect22.getWidth()+line_w_gap;
		float yy_subScore_22 = subLabel_rect21.y - title_h2_1 / 2 - line_h_gap;
		num_rect22 = new Rectangle(xx_subScore_22, yy_subScore_22, numLB_w2_1,
				numLB_h2_1);

		// Button spacing is relative to the dialog: a fifteenth of its width across and a
		// twenty-fifth of its height down.
		float padding_x = dialog_rect.width / 15f;
		float padding_y = dialog_rect.height / 25f;
		TextureRegion home_region = AssetsManager.getTextureRegion("homebtn");
		// This is the height-to-width ratio of the texture, so a button one fifth of the dialog
		// wide keeps its proportions.
		float rate_h = (float)home_region.getRegionHeight()/(float)home_region.getRegionWidth();
		float home_actual_width = dialog_rect.width / 5f;		
		float home_actual_height = home_actual_width * rate_h;
		// The home button centre is padding_x right of the dialog centre and half its height plus
		// padding_y below the dialog bottom, so the button row hangs below the panel.
		float xx_h = dialog_rect.getX()+dialog_rect.width/2+padding_x;
		float yy_h = dialog_rect.getY() - home_actual_height / 2 - padding_y;
		Rectangle homeBounds = new Rectangle(xx_h - home_actual_width / 2,
				yy_h - home_actual_height / 2, home_actual_width,
				home_actual_height);
		
		mHomeBtn = new InGameHomeBtn(homeBounds, new HomeButtonListener(),
				"homebtn", "homebtn");

		TextureRegion resume_region = AssetsManager.getTextureRegion("resumebtn");
		float rate_t = (float)resume_region.getRegionHeight()/(float)resume_region.getRegionWidth();
		float resume_actual_width = dialog_rect.width / 5f;
		float resume_actual_height = resume_actual_width * rate_t;
		// Resume is centred to the right of home, past half the home width, one padding and half
		// its own width.
		float xx_b = xx_h +home_actual_width/2+padding_x+resume_actual_width/2;
		float yy_b = yy_h;
		Rectangle resumeBounds = new Rectangle(xx_b - resume_actual_width / 2,
				yy_b - resume_actual_height / 2, resume_actual_width,
				resume_actual_height);

		mResumeBtn = new InGameResumeBtn(resumeBounds,
				new ResumeButtonListener(), "resumebtn", "resumebtn");

		TextureRegion twitter_region = AssetsManager.getTextureRegion("twitterbtn");
		// The Twitter button matches the home button's height, takes its width from its own aspect
		// ratio, and sits left of home with one and a half paddings between them.
		float twit_actual_h = home_actual_height;
		float rate = (float)twitter_region.getRegionHeight()/(float)twitter_region.getRegionWidth();
		float twit_actaul_w = twit_actual_h/rate;
		float xx_tw = xx_h-home_actual_width/2-1.5f*padding_x-twit_actaul_w/2;
		float yy_tw = yy_h;
		Rectangle twitterBounds = new Rectangle(xx_tw-twit_actaul_w/2, yy_tw-twit_actual_h/2, twit_actaul_w, twit_actual_h);
		mTwitterBtn = new InGameHomeBtn(twitterBounds, new TwitterButtonListener(), "twitterbtn","twitterbtn");
		
		// Initiate app icon
		TextureRegion icon_region = AssetsManager.getTextureRegion("app_icon");
		// The app icon size follows the scene rather than the dialog: it is a tenth of the scene
		// height tall, centred horizontally on the dialog, with a gap of a sixteenth of the scene
		// height above the dialog's top edge.
		float icon_actual_h = sceneSize.y /10f;
		float rate_ic = (float)icon_region.getRegionHeight()/(float)icon_region.getRegionWidth();
		float icon_actual_w = icon_actual_h/rate_ic;
		float gap_ic_y = sceneSize.y/16;
		float xx_ic = dialog_rect.x +dialog_rect.width/2;
		float yy_ic = dialog_rect.y + dialog_rect.height +gap_ic_y+icon_actual_h/2;
		Rectangle icon_bounds = new Rectangle(xx_ic-icon_actual_w/2, yy_ic-icon_actual_h/2, icon_actual_w, icon_actual_h);
		appicon_img = new Image(icon_region);
		appicon_img.setBounds(icon_bounds.x, icon_bounds.y, icon_bounds.width, icon_bounds.height);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawing runs back to front: the dialog texture goes first, so every string and icon
		// drawn after it lands on top.
		batch.draw(dialog_rg, dialog_rect.x, dialog_rect.y, dialog_rect.getWidth(),dialog_rect.getHeight());		
		// The int arguments are scene2d Align flags with wrapping on: 1 centres the title in its
		// box, 8 left-aligns the subtitles and 16 right-aligns the labels and numbers; the NOW
		// figures reuse the BEST fonts, so matching lines share a colour.
		font_title.draw(batch, mTitle, title_rect.x, title_rect.y,title_rect.width, 1, true);
		// draw subTitle1
		font_subTitle1.draw(batch, "BEST", subTitle_rect1.x, subTitle_rect1.y, subTitle_rect1.width, 8, true);
		//subTitle1, subLabel11
		font_subLabel1.draw(batch, "Coins:", subLabel_rect11.x, subLabel_rect11.y, subLabel_rect11.width, 16, true);
		//subTitle1, subLabel11, ico
		batch.draw(coin_rg, icon_rect11.x, icon_rect11.y, icon_rect11.getWidth(), icon_rect11.getHeight());
		//subTitle1,subLabel11, num
		font_num11.draw(batch, mNum11, num_rect11.x, num_rect11.y, num_rect11.width, 16, true);
	
	
		//subTitle1,subLabel12
		font_subLabel1.draw(batch, "Milestone:", subLabel_rect12.x, subLabel_rect12.y, subLabel_rect12.width, 16, true);
		// subTitle1, subLabel12, ico
		batch.draw(bar_rg, icon_rect12.x,
				icon_rect12.y, icon_rect12.getWidth(),
				icon_rect12.getHeight());
		// subTitle1,subLabel12,num
		font_num12.draw(batch, mNum12, num_rect12.x, num_rect12.y, num_rect12.width, 16, true);

		// draw subTitle2
		font_subTitle1.draw(batch, "NOW:", subTitle_rect2.x, subTitle_rect2.y, subTitle_rect2.width, 8, true);

		// subTitle2,subLabel21
		font_subLabel1.draw(batch, "Coins:", subLabel_rect21.x,
				subLabel_rect21.y, subLabel_rect21.width, 16, true);
		// subTitle2, subLabel21, ico
		batch.draw(coin_rg, icon_rect21.x, icon_rect21.y, icon_rect21.getWidth(), icon_rect21.getHeight());

		// subTitle2,subLabel21,num
		font_num11.draw(batch, mNum21, num_rect21.x, num_rect21.y, num_rect21.width, 16, true);

		// subTitle2,subLabel22
		font_subLabel1.draw(batch, "Milestone:", subLabel_rect22.x,
				subLabel_rect22.y, subLabel_rect22.width, 16, true);
		// subTitle2, subLabel22, ico
		batch.draw(bar_rg, icon_rect22.x, icon_rect22.y, icon_rect22.getWidth(), icon_rect22.getHeight());

		// subTitle2,subLabel22,num
		font_num12.draw(batch, mNum22, num_rect22.x, num_rect22.y, num_rect22.width, 16, true);
	}
	
	/**
	 * Sizes use integer arithmetic: 48*13/16 = 39 for the title, 39 - 9 = 30 for the subtitles,
	 * and 29 for the labels and numbers.
	 */
	public void initFont() {
		int fontSize_t = 48*13/16;
		int sub_title_fontsize = fontSize_t-9;		
		int sub_label_fontsize = 32-3;
		int sub_label_num_fontsize = 32-3;

		// One generator and one reused parameter object produce every font, and each generateFont
		// call reads the size set just before it.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("roboto_bold.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = fontSize_t;

		Color title_color = new Color(0, 0.6f, 0.6f, 1);
		font_title = generator.generateFont(parameter);
		font_title.setColor(title_color);

		parameter.size = sub_title_fontsize;
		Color subTitle_color = new Color(0.00f, 0.65f, 0.20f, 1);
		font_subTitle1 = generator.generateFont(parameter);
		font_subTitle1.setColor(subTitle_color);

		parameter.size = sub_label_fontsize;
		Color subLabel_color = Color.WHITE;
		font_subLabel1 = generator.generateFont(parameter);
		font_subLabel1.setColor(subLabel_color);
		
		parameter.size = sub_label_num_fontsize;
		Color subNum_color11 = new Color(0.99f, 0.92f, 0.1f, 1);
		font_num11= generator.generateFont(parameter);
		font_num11.setColor(subNum_color11);
		
		// font_num12 gets the same size as font_num11 and differs only in colour, so coin figures
		// and milestone figures are told apart by tint.
		parameter.size = sub_label_num_fontsize;
		Color subNum_color12 = new Color(0.6f,0.4f,0.2f,1);
		font_num12= generator.generateFont(parameter);
		font_num12.setColor(subNum_color12);
		// The fonts keep their own textures, so the generator is freed once they are made.
		generator.dispose();
	}
	
	/**
	 * Only replaces the strings and leaves the layout untouched; draw shows the new texts on the
	 * next frame.
	 */
	public void updateSetValue(String mTitle, String mNum11,String mNum12,String mNum21,String mNum22) {
		this.mTitle = mTitle;
		this.mNum11 = mNum11;
		this.mNum12 = mNum12;
		this.mNum21 = mNum21;
		this.mNum22 = mNum22;
	}
	
	/**
	 * Re-centres the layout on pos without rescaling: widths and heights come from the existing
	 * rectangles, buttons and icon, and the initDialog formulas are repeated for the new
	 * positions, so this must run after initDialog and must change together with it.
	 */
	public void updateSetPos(Vector2 pos) {
		mPos = pos;		
		// Reusing the current size means a change of scene size has no effect here; only
		// initDialog recomputes the scale.
		float actual_width = dialog_rect.width;
		float actual_height = dialog_rect.height;
		Vector2 dialog_pos = new Vector2(mPos.x, mPos.y + actual_height / 10);
		dialog_rect = new Rectangle(dialog_pos.x - actual_width / 2,
				dialog_pos.y - actual_height / 2, actual_width, actual_height);
		
		float dialog_left_edge_offset_x = dialog_rect.width * (52f / 2704f);
		float dialog_right_edge_offset_x = dialog_rect.width * (78f / 2704f);
		float dialog_title_top_dy = dialog_rect.height * (46.0f/419.0f);
		float dialog_top_edge_offset_y = dialog_rect.height * (100.0f/419.0f);
		float dialog_bot_edge_offset_y = dialog_rect.height * (15.0f/419.0f);

		float title_w = dialog_rect.getWidth() / 2;
		float title_h = dialog_rect.getHeight() / 6;
		float xx_t = dialog_pos.x - title_w / 2;
		float yy_t = dialog_pos.y + dialog_rect.height / 2 - dialog_title_top_dy
				/ 2 - dialog_title_top_dy / 4;
		title_rect = new Rectangle(xx_t, yy_t, title_w, title_h);

		float info_area_h = dialog_rect.height - dialog_top_edge_offset_y
				- dialog_bot_edge_offset_y;
		float info_area_w = dialog_rect.width - dialog_left_edge_offset_x
				- dialog_right_edge_offset_x;
		
		float title_h_gap = info_area_h/16;
		float line_h_gap = info_area_h/18;
		float line_w_gap = info_area_w/20;
		float icon_require_height = dialog_rect.height/18;

		float sub_title_left_x1 = dialog_pos.x -dialog_rect.width /2+1*line_w_gap+dialog_left_edge_offset_x;
		float sub_title_left_x2 = dialog_pos.x -dialog_rect.width /2+1.25f*line_w_gap+dialog_left_edge_offset_x;
		
		float xx_subt1 =sub_title_left_x1;
		float yy_subt1 = dialog_pos.y+dialog_rect.height /2-dialog_top_edge_offset_y-1.5f*title_h_gap;
		// setPosition keeps the sizes set in initDialog and only moves the lower-left corner.
		subTitle_rect1.setPosition(xx_subt1, yy_subt1);
		
		float xx_subt1_1 = sub_title_left_x2;
		// The label height now comes from the stored rectangle instead of title_h1_1; the two are
		// equal, since both are the dialog height / 15.
		float yy_subt1_1=subTitle_rect1.y - subLabel_rect11.height/2-line_h_gap;
		//Initiate subLabel font11
		subLabel_rect11.setPosition(xx_subt1_1, yy_subt1_1);
	
		
		float xx_ico_1_1 = subLabel_rect11.x+subLabel_rect11.width+line_w_gap;
		float yy_ico_1_1 = subLabel_rect11.y-icon_rect11.height;
		// Initiate subLabel font11 ico
		icon_rect11.setPosition(xx_ico_1_1, yy_ico_1_1);
		
		//Initiate num11 according to ico
		float xx_subScore_11 = icon_rect11.x+icon_rect11.getWidth()+line_w_gap;
		float yy_subScore_11 = subTitle_rect1.y-subLabel_rect11.height/2-line_h_gap;
		num_rect11.setPosition(xx_subScore_11,yy_subScore_11);

		
		// Initiate subLabel rect12
		float xx_subt1_2 = sub_title_left_x2;
		float yy_subt1_2 = subLabel_rect11.y - subLabel_rect11.height / 2 - line_h_gap;

		subLabel_rect12.setPosition(xx_subt1_2, yy_subt1_2);
		
		float xx_ico_1_2 = subLabel_rect12.x + subLabel_rect12.width
				+ line_w_gap;
		float yy_ico_1_2 = subLabel_rect12.y - icon_rect12.height;
		//Initiate subLabel rect12 ico
		icon_rect12.setPosition(xx_ico_1_2, yy_ico_1_2);
		
		// Initiate num rect12
		float xx_subScore_12 = icon_rect12.getX()+icon_rect12.getWidth()+line_w_gap;
		float yy_subScore_12 = subLabel_rect11.y - subLabel_rect11.height/2 - line_h_gap;
		num_rect12.setPosition(xx_subScore_12, yy_subScore_12);
		
		//Initiate subTitle font2
		float xx_subt2 = sub_title_left_x1;
		float yy_subt2 = num_rect12.y -2.5f*title_h_gap;
		subTitle_rect2.setPosition(xx_subt2,yy_subt2);
		
		//Initiate subLabel rect21
		float xx_subt2_1 = sub_title_left_x2;
		float yy_subt2_1 = subTitle_rect2.y - subLabel_rect21.height/2 -line_h_gap;
		subLabel_rect21.setPosition(xx_subt2_1, yy_subt2_1);
		
		// Initiate subLabel rect21 ico
		float xx_ico_2_1 = subLabel_rect21.x+subLabel_rect21.width+line_w_gap;
		float yy_ico_2_1 = subLabel_rect21.y-icon_rect21.height;
		icon_rect21.setPosition(xx_ico_2_1, yy_ico_2_1);
		float numLB_w2_1=dialog_rect.getWidth()/3f;
		float numLB_h2_1 = dialog_rect.getHeight()/15f;
		float xx_subScore_21 = icon_rect21.x+icon_rect21.getWidth()+line_w_gap;
		float yy_subScore_21 = subTitle_rect2.y-subLabel_rect21.height/2-line_h_gap;
		// Initiate num rect21
		num_rect21 = new Rectangle(xx_subScore_21,yy_subScore_21,numLB_w2_1,numLB_h2_1);
		
		// Initiate subLabel rect 22
		float xx_subt2_2 = sub_title_left_x2;
		float yy_subt2_2 = subLabel_rect21.y - subLabel_rect21.height / 2 - line_h_gap;
		subLabel_rect22.setPosition(xx_subt2_2, yy_subt2_2);
		// Initiate subLabel rect22 ico
		float xx_ico_2_2 = subLabel_rect22.x + subLabel_rect22.width	+ line_w_gap;
		float yy_ico_2_2 = subLabel_rect22.y - icon_rect22.height;
		icon_rect22.setPosition(xx_ico_2_2, yy_ico_2_2);
		// Initiate num rect22
		float xx_subScore_22 = icon_rect22.getX()+icon_rect22.getWidth()+line_w_gap;
		float yy_subScore_22 = subLabel_rect21.y - subLabel_rect21.height / 2 - line_h_gap;
		num_rect22 = new Rectangle(xx_subScore_22, yy_subScore_22, numLB_w2_1,
				numLB_h2_1);
		
		float padding_x = dialog_rect.width / 15f;
		float padding_y = dialog_rect.height / 25f;		
		float xx_h = dialog_rect.getX()+dialog_rect.width/2+padding_x;
		// Button sizes come from their current bounds, and setNewBoundsPos moves each button to
		// its new lower-left corner.
		float yy_h = dialog_rect.getY() - mHomeBtn.bounds.height / 2 - padding_y;
		Vector2 bounds_pos_1 = new Vector2(xx_h - mHomeBtn.bounds.width / 2,
				yy_h - mHomeBtn.bounds.height / 2);
		mHomeBtn.setNewBoundsPos(bounds_pos_1);

		float xx_b = xx_h +mHomeBtn.bounds.width/2+padding_x+mResumeBtn.bounds.width/2;
		float yy_b = yy_h;
		Vector2 bounds_pos_2 = new Vector2(xx_b-mResumeBtn.bounds.width/2,yy_b-mResumeBtn.bounds.height/2);
		mResumeBtn.setNewBoundsPos(bounds_pos_2);

		float xx_tw = xx_h - mHomeBtn.bounds.width/2-1.5f*padding_x-mTwitterBtn.bounds.width/2;
		float yy_tw = yy_h;
		Rectangle twitterBounds = new Rectangle(xx_tw-mTwitterBtn.bounds.width/2, 
				yy_tw-mTwitterBtn.bounds.height/2, mTwitterBtn.bounds.width,
				mTwitterBtn.bounds.height);
		mTwitterBtn = new InGameHomeBtn(twitterBounds, new TwitterButtonListener(), "twitterbtn","twitterbtn");

		float gap_ic_y = sceneSize.y/16;
		float xx_ic = dialog_rect.x +dialog_rect.width/2;
		// The app icon keeps the size it was given in initDialog, and only its centre moves to sit
		// above the new dialog top.
		float yy_ic = dialog_rect.y + dialog_rect.height +gap_ic_y+appicon_img.getHeight()/2;
		Rectangle icon_bounds = new Rectangle(xx_ic-appicon_img.getWidth()/2, yy_ic-appicon_img.getHeight()/2, appicon_img.getWidth(), appicon_img.getHeight());
		appicon_img.setBounds(icon_bounds.x, icon_bounds.y, icon_bounds.width, icon_bounds.height);
		
	}
	
	/**
	 * Strings and positions are updated before the actors join the group, so the first frame
	 * already shows the new layout; actors added later draw above earlier ones, so the buttons and
	 * icon appear over the panel.
	 */
	public void presentDialog(Vector2 pos, String mTitle, String mNum11,String mNum12,String mNum21,String mNum22){
		isPresented = true;
		updateSetValue(mTitle,mNum11,mNum12,mNum21,mNum22);
		updateSetPos(pos);
		parStage.dialogGroup.addActor(this);
		parStage.dialogGroup.addActor(mHomeBtn);
		parStage.dialogGroup.addActor(mTwitterBtn);
		parStage.dialogGroup.addActor(appicon_img);
	}
	
	/**
	 * remove detaches each actor from the group that holds it, while the fonts stay alive, so the
	 * same instance can be presented again.
	 */
	public void dismissDialog() {
		isPresented = false;
		mHomeBtn.remove();
		mTwitterBtn.remove();
		appicon_img.remove();
		remove();
	}

	/**
	 * Saves the game state first, then builds a fresh menu screen through retrenHomeScreen.
	 */
	private class HomeButtonListener implements InGameHomeBtn.InGameHomeBtnListener {

		@Override
		public void onStart() {
			parStage.saveGameData();
			retrenHomeScreen();
		}
	}
	
	/**
	 * Saves, starts a new round on the same stage, then takes the panel off the dialog group.
	 */
	private class ResumeButtonListener implements  InGameResumeBtn.InGameResumeBtnListener {

		@Override
		public void onStart() {
			parStage.saveGameData();
			parStage.createNewGame();
			
			dismissDialog();
		}
		
	}
	
	/**
	 * The screenshot is captured before the share request, within the same click.
	 */
	private class TwitterButtonListener implements InGameHomeBtn.InGameHomeBtnListener {

		@Override
		public void onStart() {
			ScreenshotFactory.saveScreenshot();			
			RBGameEventManager.getInstance().shareToTwitter();
		}
	}
	
	/**
	 * A new RBMenuScreen is stored in its static _instance field before it becomes the game's
	 * current screen.
	 */
	public void retrenHomeScreen(){		
		RBMenuScreen._instance = new RBMenuScreen(parStage.mGame);
		parStage.mGame.setScreen(RBMenuScreen._instance);
	}
	
	/**
	 * Frees only the five generated fonts, while the texture regions come from AssetsManager and
	 * are not released here; drawing after this call would use disposed fonts.
	 */
	public void dispose() {
		font_num11.dispose();
		font_subLabel1.dispose();
		font_subTitle1.dispose();
		font_title.dispose();
		font_num12.dispose();
	}
}
