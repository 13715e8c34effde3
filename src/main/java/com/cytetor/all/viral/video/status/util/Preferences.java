/*
 * Gives the rest of the app typed get and set calls for named persisted values: strings, ints and
 * booleans. Every method opens the preferences file by name on each call instead of holding it, so
 * any Context from the same app reaches the same data. Each setter writes one key and applies at
 * once, and each getter reads it back under the same key string, so a getter and setter pair stays
 * linked only while their key strings are identical.
 */
package com.cytetor.all.viral.video.status.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Static accessors over one private SharedPreferences file, "CytetorVideoviralstatusApp_Pref".
 * Unset keys read as null for strings, 0 for ints and false for booleans. Each key must be read
 * with the type it was written with, since a mismatched read throws ClassCastException.
 */
public class Preferences
{
	
/**
 * Pairs with setADRes; the key "ADRes" must stay identical in both, or the stored value can no
 * longer be reached.
 */
public static String getADRes(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("ADRes",null);
	
}

public static String getADWebService(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("ADWebService",null);
	
}

/**
 * The key is "gplus", not the method name, so renaming the method keeps stored data, but renaming
 * the key drops it.
 */
public static int getGPlusDialog(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("gplus",0);
	
}
/**
 * Reads the key "IntCount", which setInterstitialCount writes.
 */
public static int getInterstitialCount(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("IntCount",0);
	
}
/**
 * The key "PayLoad" has a capital L, and lookups are case-sensitive, so "Payload" would miss it.
 */
public static String getPayload(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("PayLoad",null);
	
}
public static int getShareRateCount(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("ShareRateCount",0);
	
}

public static int getMainBannerAdtype(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("MainBannerAdtype",0);
	
}

public static int getHomeInterstial(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("HomeInterstial",0);
	
}
public static int getFbInterstial(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("FbInterstial",0);
	
}


public static int getTagInterstial(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("TagInterstial",0);
	
}




/**
 * The key "Tocken" is spelled the same way in setTocken, and both must match exactly.
 */
public static String getTocken(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("Tocken",null);
	
}

public static String getVideoID(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("VideoID",null);
	
}
public static String getVideoeRes(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("VideoeRes",null);
	
}
public static String getVideoeWebService(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getString("VideoeWebService",null);
	
}




/**
 * Because an unset flag reads as false, callers cannot tell "never set" from "set to false".
 */
public static boolean isLikeShowCaseShown(Context context) {
	SharedPreferences pref = context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	return pref.getBoolean("likeshowcase", false);
}

public static boolean isWhatsAppShowCaseShown(Context context) {
	SharedPreferences pref = context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	return pref.getBoolean("whatsappshowcase", false);
}



/**
 * Writes go through apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a get right after a set already sees the new value.
 */
public static void setADRes(Context context,String show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	// Passing null removes the key, so getADRes returns null again afterwards.
	edit.putString("ADRes", show);
	edit.apply();
	
}

public static void setADWebService(Context context,String show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("ADWebService", show);
	edit.apply();
	
}

public static void setGPlusDialog(Context context,int show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("gplus", show);
	edit.apply();
	
}
/**
 * There is no range check: any int, including zero or negatives, is stored as given.
 */
public static void setInterstitialCount(Context context,int show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("IntCount", show);
	edit.apply();
	
}


public static void setLikeShowCase(Context context,boolean show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putBoolean("likeshowcase", show);
	edit.apply();
	
}

/**
 * The value is stored and returned as raw text; nothing here parses or checks its format.
 */
public static void setPayload(Context context,String PayLoad) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("PayLoad",PayLoad);
	edit.apply();
	
}
/**
 * Each setter builds its own Editor, so two setters called in a row make two separate apply()
 * writes rather than one batch.
 */
public static void setShareRateCount(Context context,int ShareRateCount) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("ShareRateCount",ShareRateCount);
	edit.apply();
	
}
/**
 * This overwrites any earlier value under "Tocken", and no earlier value is kept.
 */
public static void setTocken(Context context,String Tocken) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("Tocken",Tocken);
	edit.apply();
	
}



public static void setVideoID(Context context,String VideoID) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("VideoID",VideoID);
	edit.apply();
	
}



/**
 * Pairs with getMainBannerAdtype under "MainBannerAdtype"; an unset key and a stored 0 both read
 * back as 0.
 */
public static void setMainBannerAdtype(Context context,int MainBannerAdtype) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("MainBannerAdtype",MainBannerAdtype);
	edit.apply();
	
}

/**
 * The HomeInterstial, FbInterstial and TagInterstial setters each use their own key, so the three
 * values are stored independently.
 */
public static void setHomeInterstial(Context context,int HomeInterstial) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("HomeInterstial",HomeInterstial);
	edit.apply();
	
}
public static void setFbInterstial(Context context,int FbInterstial) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("FbInterstial",FbInterstial);
	edit.apply();
	
}
public static void setTagInterstial(Context context,int TagInterstial) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("TagInterstial",TagInterstial);
	edit.apply();
	
}



/**
 * The keys "VideoeRes" and "VideoeWebService" carry the extra e in both setter and getter, and
 * must keep it.
 */
public static void setVideoeRes(Context context,String VideoeRes) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("VideoeRes",VideoeRes);
	edit.apply();
	
}

public static void setVideoeWebService(Context context,String VideoeWebService) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putString("VideoeWebService",VideoeWebService);
	edit.apply();
	
}


/**
 * Pairs with isWhatsAppShowCaseShown under "whatsappshowcase", all lowercase.
 */
public static void setWhatsAppShowCase(Context context,boolean show) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putBoolean("whatsappshowcase", show);
	edit.apply();
	
}


/**
 * Reads "isReminder", which stays false until setisReminder(context, true) runs.
 */
public static boolean getisReminder(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	

	return sp.getBoolean("isReminder", false);
}

public static void setisReminder(Context context,boolean show ) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putBoolean("isReminder", show);
	edit.apply();
	
}


/**
 * Stores an int under "Showreminder", a key separate from the boolean "isReminder", so the two
 * never overwrite each other.
 */
public static void setShowreminder(Context context,int Showreminder) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	Editor edit=sp.edit();
	edit.putInt("Showreminder",Showreminder);
	edit.apply();
	
}

public static int getShowreminder(Context context) {
	SharedPreferences sp=context.getSharedPreferences("CytetorVideoviralstatusApp_Pref", Context.MODE_PRIVATE);
	
	return sp.getInt("Showreminder",0);
	
}




	
}
