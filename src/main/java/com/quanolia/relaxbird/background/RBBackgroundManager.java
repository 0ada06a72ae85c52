/*
 * Holds a lazily created shared instance that tracks day or night as 0 or 1, with a static copy
 * that incrementDay toggles and mirrors into the instance field.
 */
package com.quanolia.relaxbird.background;

public class RBBackgroundManager {

	public static int g_timeofDay = 0;
	private static RBBackgroundManager _instance = null;
	
	private int timeOfDay;
	
	public static RBBackgroundManager getInstance()
	{
		if(RBBackgroundManager._instance == null)
		{
			_instance = new RBBackgroundManager();
			_instance.timeOfDay = 0;
		}
		return _instance;
	}
	
	public void incrementDay(){
		g_timeofDay++;
		if(g_timeofDay>1){
			g_timeofDay = 0;
		}
		timeOfDay = g_timeofDay;
	}
	
	/**
	 * Only the static value changes here; getTimeOfDay sees it after the next incrementDay.
	 */
	public void setDayOrNight(int dayOrNight){
		g_timeofDay = dayOrNight;
	}
	
	public int getTimeOfDay()
	{
		return timeOfDay;
	}
	
	public void setTimeOfDay(int timeOfDay)
	{
		this.timeOfDay = timeOfDay;
	}
	
	
}
