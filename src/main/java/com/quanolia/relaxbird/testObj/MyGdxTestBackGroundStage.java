/*
 * An empty subclass of the scene2d Stage that adds nothing to it.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class MyGdxTestBackGroundStage extends Stage {

}
