/*
 * User data for the bird: passes its size to UserData and tags it with the BIRD type.
 */
package com.quanolia.relaxbird.testObj;

import com.quanolia.relaxbird.utils.UserData;
import com.quanolia.relaxbird.utils.UserDataType;

public class TestBirdUserData extends UserData {

    public TestBirdUserData(float width, float height) {
        super(width, height);
        userDataType = UserDataType.BIRD;
    }

}
