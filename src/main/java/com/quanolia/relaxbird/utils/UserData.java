/*
 * Holds a width and height fixed at construction and read through getters, with userDataType left
 * for subclasses to set.
 */
package com.quanolia.relaxbird.utils;

/**
 * Size and category of a game object; subclasses set userDataType.
 */
public class UserData {

    protected UserDataType userDataType;
    private float width;
    private float height;

    public UserData(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
