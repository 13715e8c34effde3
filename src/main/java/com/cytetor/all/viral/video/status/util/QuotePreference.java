/*
 * Persists a city, two quote strings and a position in one activity's private preferences, which
 * Android names after that activity's class, so each activity class sees its own values.
 */
package com.cytetor.all.viral.video.status.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class QuotePreference {
	SharedPreferences prefs;
	public QuotePreference(Activity activity)
	{
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
	}
	public String getCity()
	{
		return prefs.getString("city", null);
	}
	public void setCity(String city)
	{
		// commit() writes synchronously before returning, and its success result is ignored here.
		prefs.edit().putString("city", city).commit();
	}
	public String getQt() {
		return prefs.getString("qte", null);
	}
	public void setQt(String qt)
	{
		prefs.edit().putString("qte", qt).commit();
	}

	public String getQtfv() {
		return prefs.getString("qtefv", null);
	}
	public void setQtfv(String qt)
	{
		prefs.edit().putString("qtefv", qt).commit();
	}
	public void setPos(int pos) {
		prefs.edit().putInt("Pos", pos).commit();
	}
	public int getPos() {
		return prefs.getInt("Pos", 0);
	}
}
