/*
 * Builds a modal high-score dialog over the home menu stage and handles showing and closing it.
 * The pieces are a dimmed backdrop, a scaled dialog image, "BEST" and "PREVIOUS" sections that
 * each list coins and milestones with icons and values read from RBUserManager, a back button, a
 * Twitter share button and an app icon above the dialog. The constructor works out the whole
 * layout once from the screen size and texture sizes, and each row's y is taken from the bounds of
 * the row above it. presentHighscoreDialog adds every actor and blocks the three home menu
 * buttons; removeFromParent undoes both, and the back button's listener calls it. The stage must
 * be an RBHomeMenuStage, because both methods cast it to that type.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.screenview.RBHomeMenuStage;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.relaxbird.utils.ScreenshotFactory;

public class ScoreDialog {
    
    Label titleLabel_2;
    /**
     * The stage that receives the actors; presentHighscoreDialog and removeFromParent cast it to
     * RBHomeMenuStage, so any other Stage type fails there with a ClassCastException.
     */
    Stage mStage;
    
    DimPageActor dimpage;               //背景暗化层
    Image dialog_img;                   //对话框 图片
    /**
     * Its bounds.y is the anchor for the whole information area: the BEST heading and the info
     * area height are both measured from it.
     */
    GameLabel titleLabel;               //对话框 主标题
    /*
     次标题 最高分
     */
    GameLabel bestLabel;                //次标题 最高分
    GameLabel best_subLabel_1;          //钱
    Image mcoin_icon1;                  //钱图标
    /**
     * Holds the top coin count as read from RBUserManager when the constructor runs; the text is
     * not refreshed later.
     */
    GameLabel numLB_11;                 //钱数额
    GameLabel best_subLabel_2;          //里程碑
    Image milestone_icon;               //里程碑图标
    GameLabel numLB_12;                 //里程碑数额
    /*
     一次游戏得分
     */
    GameLabel prevLabel;                //次标题 上一次成绩
    GameLabel prev_subLabel_2_1;        //钱
    GameLabel prev_subLabel_2_2;        //里程碑
    Image mcoin_icon2;                  //钱图标
    GameLabel numLB_21;                 //钱数额
    Image milestone_icon2;              //里程碑图标
    GameLabel numLB_22;                 //里程碑数额
    /*
     Others
     */
    BackwardBtn mBackwardBtn;           //返回按钮
    InGameHomeBtn mTwitterBtn;          //twitter分享按钮
    Image appicon_img;                  //app图标
    
    /**
     * Creates and lays out every actor but adds none of them to the stage. Positions come from
     * screenSize and the texture region sizes, and the numbers shown come from
     * RBUserManager.sharedManager() at construction time.
     */
    public ScoreDialog(Stage stage, Vector2 screenSize, int b_c, int b_m, int prev_c, int prev_m){
        mStage = stage;
        
        dimpage = new DimPageActor();
        {
            // The backdrop is positioned at the screen centre.
            float xx_dim = screenSize.x/2;
            float yy_dim = screenSize.y/2;
            
            dimpage.setPosition(xx_dim, yy_dim);
        }
        
        TextureRegion dialog_region = AssetsManager.getTextureRegion("dialog_02");
        /*
         尺寸为 屏幕宽度的4/5 / 屏幕高度的4/5
         */
        float dialog_scale = 0;
        // On a portrait or square screen the dialog width becomes 4/5 of the screen width. For
        // example, a 720-wide screen and a 600-wide region give 576 / 600 = 0.96. Otherwise the
        // scale is 4/5 of the screen height divided by the region width.
        if(screenSize.x <= screenSize.y){
            float actual_width = screenSize.x*4/5;
            dialog_scale = actual_width/(dialog_region.getRegionWidth());
        }else{
            float actual_height = screenSize.y*4/5;
            dialog_scale = actual_height/(dialog_region.getRegionWidth());
        }
        
        
        dialog_img = new Image(dialog_region);
        // A single scale is applied to both sides, so the image keeps its aspect ratio.
        float actual_width = dialog_region.getRegionWidth()*dialog_scale;
        float actual_height = dialog_region.getRegionHeight()*dialog_scale;
        dialog_img.setSize(actual_width, actual_height);
        
        // The dialog is centred horizontally and raised a tenth of its height above the vertical
        // centre. For example, screen height 1280 and dialog height 1000 give y = 640 - 500 + 100
        // = 240.
        dialog_img.setPosition(screenSize.x/2 - actual_width/2,
                               screenSize.y/2 - actual_height/2 + actual_height/10);
        
        //标题
        Vector2 dialog_pos = new Vector2(screenSize.x/2, screenSize.y/2 + actual_height/10);//对话框中心点
        // The insets are fixed fractions of the drawn dialog size, so the text area shrinks and
        // grows with the dialog image.
        float dialog_left_edge_offset_x = (30.0f/580.0f)*(dialog_img.getWidth());
        float dialog_right_edge_offset_x = (40.0f/580.0f)*(dialog_img.getWidth());
        float dialog_top_edge_offset_y = (70.0f/1100.0f)*(dialog_img.getHeight());
        float dialog_bot_edge_offset_y = (105.0f/1100.0f)*(dialog_img.getHeight());
        float dialog_line_offset_y = dialog_img.getHeight()/20;
        {
            float title_w = dialog_img.getWidth()/2;
            float title_h = dialog_img.getHeight()/10;
            
            float xx_t = dialog_pos.x;
            // The title's y lies the top inset and half a line spacing below the dialog's top
            // edge. dialog_pos.y already includes the tenth-of-height lift applied to the image.
            float yy_t = dialog_pos.y + dialog_img.getHeight()/2 - dialog_top_edge_offset_y - dialog_line_offset_y/2;
            Rectangle titleBound = new Rectangle(xx_t-title_w/2, yy_t, title_w, title_h);
            
            String title_txt = "HIGH SCORE";
            // The font size is 39. The alignment value 1 matches libGDX Align.center, 8 (used
            // further down) matches Align.left, and 16 matches Align.right.
            int fontSize_t = 48-9;
            Color lb_color_t = Color.WHITE;
            int lb_alignment = 1;
            titleLabel = new GameLabel(titleBound, title_txt, fontSize_t, lb_color_t, lb_alignment);
            titleLabel.setPosition(xx_t, yy_t);
        }
        
        BitmapFont font = new BitmapFont();
        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = font;
        // Nothing draws with this style, so its font is freed at once.
        font.dispose();
        //主标题:自顶向下 16等分
        float info_area_h = titleLabel.getY()-titleLabel.getHeight() -
                            (dialog_pos.y-dialog_img.getHeight()/2 + dialog_bot_edge_offset_y);
        float info_area_w = dialog_img.getWidth() - dialog_left_edge_offset_x - dialog_right_edge_offset_x;
        
        // Section headings are spaced by 1/16 of the info area and rows by 1/18. Horizontal gaps
        // are 1/20 of the inset width.
        float title_h_gap = info_area_h/16;
        float line_h_gap = info_area_h/18;
        float line_w_gap = info_area_w/20;
        
        int sub_title_fontsize = 48-18;
        int sub_label_fontsize = 32-5;
        int sub_label_num_fontsize = 32-5;
        float icon_require_height = dialog_img.getHeight()/18;
        //起始点由对话边界显示框算出
        float sub_title_left_x1 = dialog_pos.x-dialog_img.getWidth()/2 + 1*line_w_gap + dialog_left_edge_offset_x;
        float sub_title_left_x2 = dialog_pos.x-dialog_img.getWidth()/2 + 1.25f*line_w_gap + dialog_left_edge_offset_x;
        
        //图标区域与数额高度,上下两组共用
        TextureRegion coin_ico_rg;
        float ico_w;
        float ico_h;
        TextureRegion mile_ico_rg;
        float ico_w2;
        float ico_h2;
        float numLB_h1_2;
        
        /*
         best subtitle labels:
         */
        {
            float title_w = dialog_img.getWidth()/2.5f;
            float title_h = dialog_img.getHeight()/12.5f;
            
            float xx_t = sub_title_left_x1;
            // Each element's y is chained from the bounds of the element above it, so changing one
            // size or gap moves everything below it.
            float yy_t = titleLabel.bounds.y - title_h - 1.5f*title_h_gap;
            
            // The bounds rectangle is placed half a height above the actor position that
            // setPosition gives it a line later. The icons and values below are aligned against
            // these bounds, not against the actor position.
            Rectangle bestLabel_rect = new Rectangle(xx_t, yy_t + title_h/2, title_w, title_h);
            
            String bestLabel_txt = "BEST";
            Color sub_title_color = Color.GREEN;
            int lb_alignment = 8;
            bestLabel = new GameLabel(bestLabel_rect, bestLabel_txt, sub_title_fontsize, sub_title_color, lb_alignment);
            bestLabel.setPosition(xx_t, yy_t);
        }
        
        {
            //钱数
            float title_w = dialog_img.getWidth()/3.5f;
            float title_h = dialog_img.getHeight()/15;
            
            float xx_t = sub_title_left_x2;
            float yy_t = bestLabel.bounds.y - title_h - line_h_gap;
            
            Rectangle best_subLabel_rect1 = new Rectangle(xx_t, yy_t + title_h/2, title_w, title_h);
            
            String subLabel_1_1_txt = "Coins:";
            Color subLabel_Color1 = Color.WHITE;
            int lb_alignment = 16;
            best_subLabel_1 = new GameLabel(best_subLabel_rect1, subLabel_1_1_txt, sub_label_fontsize, subLabel_Color1, lb_alignment);
            best_subLabel_1.setPosition(xx_t, yy_t);
            
            //钱图标
            coin_ico_rg = AssetsManager.getTextureRegion("ui_coin");
            ico_h = icon_require_height;
            // Icons are scaled to a fixed height of 1/18 of the dialog, and the width follows the
            // region's aspect ratio.
            float scale_m = ico_h/coin_ico_rg.getRegionHeight();
            ico_w = scale_m*coin_ico_rg.getRegionWidth();
            mcoin_icon1 = new Image(coin_ico_rg);
            mcoin_icon1.setSize(ico_w, ico_h);
            
            // The coin icon sits one gap right of the label's bounds, with its top edge level with
            // the bounds' y.
            float xx_ico_1_1 = best_subLabel_1.bounds.x + best_subLabel_1.bounds.width+line_w_gap;
            float yy_ico_1_1 = best_subLabel_1.bounds.y - mcoin_icon1.getHeight();
            mcoin_icon1.setPosition(xx_ico_1_1, yy_ico_1_1);
            
            //数额
            float numLB_w1_1 = dialog_img.getWidth()/3;
            float numLB_h1_1 = dialog_img.getHeight()/15;
            
            // The value label starts one gap after the icon's right edge, so a wider icon pushes
            // the number to the right.
            float xx_subScore_11 = mcoin_icon1.getX()+mcoin_icon1.getWidth() + line_w_gap;
            // This y is worked out the same way as the "Coins:" label's y, so the number shares
            // its row.
            float yy_subScore_11 = bestLabel.bounds.y - title_h - line_h_gap;
            
            Rectangle numLB_rect_11 = new Rectangle(xx_subScore_11, yy_subScore_11 + numLB_h1_1/2, numLB_w1_1, numLB_h1_1);
            // Reads the stored best coin count once; a later game does not update this label.
            String num_str_11 = String.valueOf(RBUserManager.sharedManager().getTopCoins());
            // The RGB values are close to yellow, the same colour as the coin value in the
            // PREVIOUS section.
            Color numLB_Color_11 = new Color(0.99f, 0.92f, 0.1f, 1.f);
            numLB_11 = new GameLabel(numLB_rect_11, num_str_11, sub_label_num_fontsize, numLB_Color_11, lb_alignment);
        }
        
        {
            //里程数
            float title_w = dialog_img.getWidth()/3.5f;
            float title_h = dialog_img.getHeight()/15;
            
            float xx_t = sub_title_left_x2;
            // The milestone row is placed under the coin row of the same section by chaining from
            // best_subLabel_1.bounds.
            float yy_t = best_subLabel_1.bounds.y - title_h - line_h_gap;
            
            Rectangle best_subLabel_rect2 = new Rectangle(xx_t, yy_t + title_h/2, title_w, title_h);
            
            String subLabel_1_2_txt = "Milestones:";
            Color subLabel_Color1 = Color.WHITE;
            int lb_alignment = 16;
            best_subLabel_2 = new GameLabel(best_subLabel_rect2, subLabel_1_2_txt, sub_label_fontsize, subLabel_Color1, lb_alignment);
            best_subLabel_2.setPosition(xx_t, yy_t);
            
            //里程数图标
            mile_ico_rg = AssetsManager.getTextureRegion("ui_bar");
            ico_h2 = icon_require_height;
            float scale_m = ico_h2/mile_ico_rg.getRegionHeight();
            ico_w2 = scale_m*mile_ico_rg.getRegionWidth();
            milestone_icon = new Image(mile_ico_rg);
            milestone_icon.setSize(ico_w2, ico_h2);
            
            float xx_ico_1_2 = best_subLabel_2.bounds.x + best_subLabel_2.bounds.width+line_w_gap;
            float yy_ico_1_2 = best_subLabel_2.bounds.y - milestone_icon.getHeight();
            milestone_icon.setPosition(xx_ico_1_2, yy_ico_1_2);
            
            //数额
            float numLB_w1_2 = dialog_img.getWidth()/3;
            numLB_h1_2 = dialog_img.getHeight()/15;
            
            float xx_subScore_12 = milestone_icon.getX()+milestone_icon.getWidth() + line_w_gap;
            float yy_subScore_12 = best_subLabel_1.bounds.y - title_h - line_h_gap;
            
            Rectangle numLB_rect_12 = new Rectangle(xx_subScore_12, yy_subScore_12 + numLB_h1_2/2, numLB_w1_2, numLB_h1_2);
            // Shows the best milestone score; its brown-toned colour is repeated for the previous
            // milestone value.
            String num_str_12 = String.valueOf(RBUserManager.sharedManager().getTopMileScore());
            Color numLB_Color_12 = new Color(0.6f, 0.4f, 0.2f, 1.f);
            numLB_12 = new GameLabel(numLB_rect_12, num_str_12, sub_label_num_fontsize, numLB_Color_12, lb_alignment);
        }
        
        /*
         一局游戏记录
         */
        {
            float title_w = dialog_img.getWidth()/2.5f;
            float title_h = dialog_img.getHeight()/12.5f;
            
            float xx_t = sub_title_left_x1;
            // The PREVIOUS heading is chained off numLB_12, the last BEST row, with the same 1.5
            // heading gap as BEST has under the title.
            float yy_t = numLB_12.bounds.y - title_h - 1.5f*title_h_gap;
            
            Rectangle prevLabel_rect = new Rectangle(xx_t, yy_t + title_h/2, title_w, title_h);
            
            String prevLabel_txt = "PREVIOUS";
            Color sub_title_color = Color.GREEN;
            int lb_alignment = 8;
            prevLabel = new GameLabel(prevLabel_rect, prevLabel_txt, sub_title_fontsize, sub_title_color, lb_alignment);
            prevLabel.setPosition(xx_t, yy_t);
        }
        
        {
            //钱数
            float title_w2_1 = dialog_img.getWidth()/3.5f;
            float title_h2_1 = dialog_img.getHeight()/15;
            
            float xx_t2_1 = sub_title_left_x2;
            float yy_t2_1 = prevLabel.bounds.y - title_h2_1 - line_h_gap;
            
            Rectangle subLabel_rect21 = new Rectangle(xx_t2_1, yy_t2_1 + title_h2_1/2, title_w2_1, title_h2_1);
            
            String subLabel_2_1_txt = "Coins:";
            Color subLabel_Color2 = Color.WHITE;
            int lb_alignment = 16;
            prev_subLabel_2_1 = new GameLabel(subLabel_rect21, subLabel_2_1_txt, sub_label_fontsize, subLabel_Color2, lb_alignment);
            prev_subLabel_2_1.setPosition(xx_t2_1, yy_t2_1);
            
            //钱图标
            mcoin_icon2 = new Image(coin_ico_rg);
            mcoin_icon2.setSize(ico_w, ico_h);
            
            float xx_ico_2_1 = prev_subLabel_2_1.bounds.x + prev_subLabel_2_1.bounds.width+line_w_gap;
            float yy_ico_2_1 = prev_subLabel_2_1.bounds.y - mcoin_icon2.getHeight();
            mcoin_icon2.setPosition(xx_ico_2_1, yy_ico_2_1);
            
            //数额
            float numLB_w2_1 = dialog_img.getWidth()/3;
            float numLB_h2_1 = dialog_img.getHeight()/15;
            
            float xx_subScore_21 = mcoin_icon2.getX()+mcoin_icon2.getWidth() + line_w_gap;
            float yy_subScore_21 = prevLabel.bounds.y - title_h2_1 - line_h_gap;
            
            Rectangle numLB_rect_21 = new Rectangle(xx_subScore_21, yy_subScore_21 + numLB_h2_1/2, numLB_w2_1, numLB_h2_1);
            // These two labels show the last game's coins and milestones as stored by
            // RBUserManager.
            String num_str_21 = String.valueOf(RBUserManager.sharedManager().getPreviousCoins());
            Color numLB_Color_21 = new Color(0.99f, 0.92f, 0.1f, 1.f);
            numLB_21 = new GameLabel(numLB_rect_21, num_str_21, sub_label_num_fontsize, numLB_Color_21, lb_alignment);
        }
        
        {
            //里程数
            float title_w2_2 = dialog_img.getWidth()/3.5f;
            float title_h2_2 = dialog_img.getHeight()/15;
            
            float xx_t2_2 = sub_title_left_x2;
            float yy_t2_2 = prev_subLabel_2_1.bounds.y - title_h2_2 - line_h_gap;
            
            Rectangle subLabel_rect22 = new Rectangle(xx_t2_2, yy_t2_2 + title_h2_2/2, title_w2_2, title_h2_2);
            
            String subLabel_2_2_txt = "Milestones:";
            Color subLabel_Color1 = Color.WHITE;
            int lb_alignment = 16;
            prev_subLabel_2_2 = new GameLabel(subLabel_rect22, subLabel_2_2_txt, sub_label_fontsize, subLabel_Color1, lb_alignment);
            prev_subLabel_2_2.setPosition(xx_t2_2, yy_t2_2);
            
            //里程数图标
            milestone_icon2 = new Image(mile_ico_rg);
            milestone_icon2.setSize(ico_w2, ico_h2);
            
            float xx_ico_2_2 = prev_subLabel_2_2.bounds.x + prev_subLabel_2_2.bounds.width+line_w_gap;
            float yy_ico_2_2 = prev_subLabel_2_2.bounds.y - milestone_icon.getHeight();
            milestone_icon2.setPosition(xx_ico_2_2, yy_ico_2_2);
            
            //数额
            float numLB_w2_2 = dialog_img.getWidth()/3;
            float numLB_h2_2= dialog_img.getHeight()/15;
            
            float xx_subScore_22 = milestone_icon2.getX()+milestone_icon2.getWidth() + line_w_gap;
            float yy_subScore_22 = prev_subLabel_2_1.bounds.y - title_h2_2 - line_h_gap;
            
            Rectangle numLB_rect_22 = new Rectangle(xx_subScore_22, yy_subScore_22 + numLB_h1_2/2, numLB_w2_2, numLB_h2_2);
            String num_str_22 = String.valueOf(RBUserManager.sharedManager().getPrevMileScore());
            Color numLB_Color_22 = new Color(0.6f, 0.4f, 0.2f, 1.f);
            numLB_22 = new GameLabel(numLB_rect_22, num_str_22, sub_label_num_fontsize, numLB_Color_22, lb_alignment);
        }
        
        /*
         创建返回按钮,大小由对话框宽度决定
         padding_x, padding_y 为按钮与对话框的间距
         */
        float padding_x = actual_width/15;
        float padding_y = actual_height/25;
        TextureRegion backBtn_region = AssetsManager.getTextureRegion("backbtn");
        float rate_t = backBtn_region.getRegionHeight() / (float) backBtn_region.getRegionWidth();
        // The back button is a fifth of the dialog width, and its height follows the region's
        // aspect ratio via rate_t.
        float backbtn_actual_width = dialog_img.getWidth()/(5);
        float backbtn_actual_height = backbtn_actual_width * rate_t;
        
        // xx_b and yy_b are the button's centre. Its right edge ends padding_x left of the
        // dialog's centre line, and its top sits padding_y below the dialog's bottom edge. For
        // example, a dialog width of 576 gives a button width of 115.2 and padding_x of 38.4.
        float xx_b = dialog_img.getX()+actual_width / 2 - padding_x - backbtn_actual_width/2;
        float yy_b = dialog_img.getY() - backbtn_actual_height/2 - padding_y;
        // The rectangle converts the centre point into a lower-left corner by subtracting half the
        // width and height.
        Rectangle buttonBounds = new Rectangle(xx_b - backbtn_actual_width / 2, yy_b - backbtn_actual_height / 2, backbtn_actual_width , backbtn_actual_height);
        mBackwardBtn = new BackwardBtn(buttonBounds, new BackwardButtonListener(), "backbtn", "backbtn");
        
        //创建分享按钮
        TextureRegion twitter_region = AssetsManager.getTextureRegion("twitterbtn");
        // The Twitter button matches the back button's height, and its width comes from its own
        // region's aspect ratio.
        float twit_actual_h = backbtn_actual_height;
        float rate = twitter_region.getRegionHeight() / (twitter_region.getRegionWidth()*1.0f);
        float twit_actaul_w = (twit_actual_h / rate);
        
        // Its left edge lands 1.5 * padding_x to the right of the back button's right edge, on the
        // same centre y.
        float xx_tw = backbtn_actual_width/2 + xx_b + 1.5f*padding_x + twit_actaul_w/2;
        float yy_tw = yy_b;
        Rectangle twitterBounds = new Rectangle(xx_tw - twit_actaul_w/2,
                                                yy_tw - twit_actual_h / 2, twit_actaul_w, twit_actual_h);
        mTwitterBtn = new InGameHomeBtn(twitterBounds, new TwitterButtonListener(), "twitterbtn", "twitterbtn");
        
        //App的图标
        TextureRegion icon_region = AssetsManager.getTextureRegion("app_icon");
        // The app icon is 1/10 of the screen height tall and keeps its aspect ratio. It is centred
        // horizontally over the dialog, with a gap of 1/16 of the screen height above the dialog's
        // top edge.
        float icon_actual_h = screenSize.y/10;
        float rate_ic = icon_region.getRegionHeight() / (icon_region.getRegionWidth()*1.0f);
        float icon_actual_w = (icon_actual_h / rate_ic);
        
        float gap_ic_y = screenSize.y/16;
        float xx_ic = dialog_img.getX()+dialog_img.getWidth()/2;
        float yy_ic = dialog_img.getY()+dialog_img.getHeight()+gap_ic_y + icon_actual_h/2;
        Rectangle icon_bounds = new Rectangle(xx_ic-icon_actual_w/2, yy_ic-icon_actual_h/2,
                                              icon_actual_w, icon_actual_h);
        appicon_img = new Image(icon_region);
        appicon_img.setBounds(icon_bounds.x, icon_bounds.y, icon_bounds.width, icon_bounds.height);
    }
    
    /**
     * Adds the already built actors to the stage. A Stage draws actors in the order they were
     * added, so the dim layer goes in first and lies under everything, and the dialog image goes
     * under its labels.
     */
    public void presentHighscoreDialog(){
        //disable buttons in home menu
        ((RBHomeMenuStage)mStage).playBtn.setTouchable(Touchable.disabled);
        ((RBHomeMenuStage)mStage).msmBtn.setTouchable(Touchable.disabled);
        ((RBHomeMenuStage)mStage).highscoreBtn.setTouchable(Touchable.disabled);
        
        //add actor
        mStage.addActor(dimpage);
        
        // The labels, icons and values follow in section order. Each is added after the dialog
        // image so it is drawn over it.
        mStage.addActor(dialog_img);
        mStage.addActor(titleLabel);
        
        mStage.addActor(bestLabel);
        mStage.addActor(best_subLabel_1);
        mStage.addActor(best_subLabel_2);
        
        mStage.addActor(mcoin_icon1);
        mStage.addActor(numLB_11);
        mStage.addActor(milestone_icon);
        mStage.addActor(numLB_12);
        
        mStage.addActor(prevLabel);
        mStage.addActor(prev_subLabel_2_1);
        mStage.addActor(prev_subLabel_2_2);
        
        mStage.addActor(mcoin_icon2);
        mStage.addActor(numLB_21);
        mStage.addActor(milestone_icon2);
        mStage.addActor(numLB_22);
        
        // The buttons and app icon go in last and are drawn above the rest.
        mStage.addActor(mBackwardBtn);
        mStage.addActor(mTwitterBtn);
        mStage.addActor(appicon_img);
    }
    
    /**
     * Turns the three home menu buttons back on and detaches every actor. The fields still hold
     * the actors, so presenting again reuses the same actors with the values read at construction.
     */
    public void removeFromParent(){
        //enable buttons in home menu
        ((RBHomeMenuStage)mStage).playBtn.setTouchable(Touchable.enabled);
        ((RBHomeMenuStage)mStage).msmBtn.setTouchable(Touchable.enabled);
        ((RBHomeMenuStage)mStage).highscoreBtn.setTouchable(Touchable.enabled);
        
        //remove actors
        dimpage.remove();
        
        dialog_img.remove();
        titleLabel.remove();
        
        bestLabel.remove();
        best_subLabel_1.remove();
        best_subLabel_2.remove();
        
        mcoin_icon1.remove();
        numLB_11.remove();
        milestone_icon.remove();
        numLB_12.remove();
        
        prevLabel.remove();
        prev_subLabel_2_1.remove();
        prev_subLabel_2_2.remove();
        
        mcoin_icon2.remove();
        numLB_21.remove();
        milestone_icon2.remove();
        numLB_22.remove();
        
        mBackwardBtn.remove();
        mTwitterBtn.remove();
        appicon_img.remove();
    }
    
    //twitter分享
    private class TwitterButtonListener implements InGameHomeBtn.InGameHomeBtnListener{
        /**
         * Saves a screenshot first and then calls the Twitter share; the dialog stays open
         * throughout.
         */
        @Override
        public void onStart() {
            //截屏
            ScreenshotFactory.saveScreenshot();
            //分享到twitter
            RBGameEventManager.getInstance().shareToTwitter();
        }
    }
    
    //返回按钮
    private class BackwardButtonListener implements BackwardBtn.BackwardBtnListener {
        
        /**
         * The back button only closes the dialog; the stage and the home menu buttons are restored
         * by removeFromParent.
         */
        @Override
        public void onStart() {
            removeFromParent();
        }
    }
    
}
