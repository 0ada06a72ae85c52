/*
 * Five enum constants naming the kinds GROUND, BIRD, BAR, CROSSBLOCK and ENEMY.
 */
package com.quanolia.relaxbird.utils;

public enum UserDataType {
	GROUND,
	BIRD,
	BAR,
	CROSSBLOCK,
	ENEMY
}
