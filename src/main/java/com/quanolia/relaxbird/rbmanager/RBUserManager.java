/*
 * Stores the player's score, coin and milestone figures as integers in one libGDX Preferences
 * store, reached through a lazily created shared instance. Each plain save overwrites its key and
 * flushes at once. The three top-value saves first compare against the stored value and write only
 * a strictly larger number. Getters read straight from the store, so a key never saved reads as
 * zero.
 */
package com.quanolia.relaxbird.rbmanager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class RBUserManager {

    /**
     * Stays null until the first sharedManager call, so no Preferences store is opened before it
     * is needed.
     */
    static RBUserManager _sharedManager;
    final String kUserHighScoreKey = "BirdFlyMiles";
    final String kUserTotalCoinKey = "584627c97aa4a6bc00649520d1166265";
    final String kUserPrevCoinKey = "200df34c4172ca0d70b36e9057615dce";
    final String kUserPrevMilestoneKey = "9cb7efcdad7f4632c8b5cc6b6f5be769";
    final String kUserPrevMileScoreKey = "9907ca068d2475d49dd597d9d4617340";
    final String KUserTopCoinKey = "3b02355461cbc9f8d88663ca69abe6c8";
    final String KUserTopMilestoneKey = "819503762980d8ac4283926768f58c28";
    final String KUserTopMileScoreKey = "1b7f12b3c7a6f1aeda550885d4c2facc";
    public Preferences prefs;

    /**
     * Needs Gdx.app to be running, because the Preferences store is opened here.
     */
    public RBUserManager() {
        prefs = Gdx.app.getPreferences("41ec47cac441ca3541fda9a9c51ec779");
    }

    public static RBUserManager sharedManager() {
        if (_sharedManager == null) {
            _sharedManager = new RBUserManager();
        }
        return _sharedManager;
    }

    /**
     * Replaces the stored value whatever it was; there is no check against the old high score.
     */
    public void saveHighScore(int score) {
        prefs.putInteger(kUserHighScoreKey, score);
        prefs.flush();
    }

    /**
     * Preferences.getInteger without a default returns 0 for a missing key, so a fresh install
     * reads 0.
     */
    public int getHighScore() {
        int h_s = prefs.getInteger(kUserHighScoreKey);
        return h_s;
    }

    /**
     * Overwrites the total instead of adding to it, so the caller must pass the new running sum.
     */
    public void saveCoins(int score) {
        prefs.putInteger(kUserTotalCoinKey, score);
        prefs.flush();
    }

    public int getTotalCoins() {
        int h_s = prefs.getInteger(kUserTotalCoinKey);
        return h_s;
    }

    public void savePreviousCoins(int score) {
        prefs.putInteger(kUserPrevCoinKey, score);
        prefs.flush();

    }

    public int getPreviousCoins() {
        int h_s = prefs.getInteger(kUserPrevCoinKey);
        return h_s;
    }

    /**
     * Writes only when the score beats the stored top; for example, with 50 stored, 40 or 50
     * leaves it unchanged and skips the flush, while 60 replaces it.
     */
    public void saveTopCoins(int score) {
        if (score > getTopCoins()) {
            prefs.putInteger(KUserTopCoinKey, score);
            prefs.flush();
        }
    }

    public int getTopCoins() {
        int h_s = prefs.getInteger(KUserTopCoinKey);
        return h_s;
    }

    public void savePrevMilestone(int score) {
        prefs.putInteger(kUserPrevMilestoneKey, score);
        prefs.flush();
    }

    public int getPrevMilestone() {
        int h_s = prefs.getInteger(kUserPrevMilestoneKey);
        return h_s;
    }

    /**
     * Uses the same strictly-greater rule as saveTopCoins, and stored values start at 0, so a
     * negative score is never kept.
     */
    public void saveTopMilestone(int score) {
        if (score > getTopMilestone()) {
            prefs.putInteger(KUserTopMilestoneKey, score);
            prefs.flush();
        }
    }

    public int getTopMilestone() {
        int h_s = prefs.getInteger(KUserTopMilestoneKey);
        return h_s;
    }

    public void savePrevMileScore(int score) {
        prefs.putInteger(kUserPrevMileScoreKey, score);
        prefs.flush();
    }

    public int getPrevMileScore() {
        int h_s = prefs.getInteger(kUserPrevMileScoreKey);
        return h_s;
    }

    /**
     * Keeps the best value seen across all calls; the previous-score key written by
     * savePrevMileScore is left untouched.
     */
    public void saveTopMileScore(int score) {
        if (score > getTopMileScore()) {
            prefs.putInteger(KUserTopMileScoreKey, score);
            prefs.flush();
        }
    }

    public int getTopMileScore() {
        int h_s = prefs.getInteger(KUserTopMileScoreKey);
        return h_s;
    }

}
