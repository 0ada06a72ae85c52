package com.quanolia.relaxbird.rbmanager;

/**
 * Starts as GameOver in RBGameStateManger until a caller sets another state.
 */
public enum RBGameState {
    /**
     * 游戏状态： 运行 暂停 挂掉了
     **/
    Running,
    Paused,
    GameOver
}
