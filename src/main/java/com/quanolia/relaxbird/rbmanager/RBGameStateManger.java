/*
 * Holds the game's current state in one eagerly created shared instance, which reads GameOver
 * until setGameState is first called.
 */
package com.quanolia.relaxbird.rbmanager;

/**
 * 单例
 */
public class RBGameStateManger {

    private static RBGameStateManger _instance = new RBGameStateManger();
    RBGameState mGameState = RBGameState.GameOver;

    public static RBGameStateManger getInstance() {
        return _instance;
    }

    public RBGameState getGameState() {
        return mGameState;
    }

    public void setGameState(RBGameState gameState) {

        mGameState = gameState;
    }
}
