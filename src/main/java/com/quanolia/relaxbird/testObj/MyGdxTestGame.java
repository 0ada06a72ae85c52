/*
 * Starts on MyGdxTestGameScreen, and Game's render forwards each frame to that screen.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.Game;

public class MyGdxTestGame extends Game {
    
    @Override
    public void create() {
        setScreen(new MyGdxTestGameScreen());
    }

	
    
    @Override
    public void render() { 
        super.render(); 
    }
}
