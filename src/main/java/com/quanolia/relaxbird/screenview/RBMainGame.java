/*
 * Starts the game: the constructor, which runs before any screen exists, stores the activity's two
 * listeners in the shared singletons, and create, called by libGDX once graphics are ready, opens
 * the loading screen.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.quanolia.relaxbird.utils.RBGameEventListener;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.relaxbird.utils.RBIActivityEventListener;
import com.quanolia.relaxbird.utils.RBIObjEventListener;

/**
 * The game that AndroidLauncher starts. It hands the activity's listeners to the shared
 * forwarders and opens on the loading screen, which moves on to the menu.
 */
public class RBMainGame extends Game {

	public RBMainGame(RBIActivityEventListener activityEventListener, RBGameEventListener gameEventListener) {
		RBIObjEventListener.getInstance().setActivityEventListener(activityEventListener);
		RBGameEventManager.getInstance().setGameEventListener(gameEventListener);
	}

	@Override
	public void create() {
		setScreen(new LoadingScreen(this));
	}
}
