/*
 * Keeps typed key-value maps in memory and stores them in one file using Java serialization. load
 * reads a version byte and nine maps in a fixed order, or starts with empty maps if anything
 * fails. The put and get methods work on memory only, and save writes everything back in the same
 * order. load must run before any other method, since the maps are null until then.
 */
package com.garrilio.lib.util;

import android.os.Environment;

import com.garrilio.lib.GameConfig;
import com.garrilio.lib.HlgeActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * 首选项存储
*/
public final class Prefs {
    public static int version = 0;
    
    private static HashMap booleans;

    /* 字符 */
    private static HashMap strings;

    /* 数字 */
    private static HashMap ints;

    /* 浮点数*/
    private static HashMap floats;
    
    private static HashMap longs;

    /* 字节 */
    private static HashMap bytes;

    private static HashMap arrays;

    private static HashMap sessions;

    private static HashMap objects;

    public static void load() {
    	try {
    		Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    		FileInputStream fis = HlgeActivity.$this.openInput(GameConfig.CONF_DATA_FILE);
			java.io.ObjectInputStream in = new ObjectInputStream(fis);
            // read returns one byte, matching write in save, so only the low 8 bits of version
            // survive; 300 is read back as 44.
            version = in.read();
			// This order must match the write order in save exactly, or values land in the wrong
			// map.
			objects = (HashMap) in.readObject();
            ints = (HashMap) in.readObject();
			bytes = (HashMap) in.readObject();
			floats = (HashMap) in.readObject();
			arrays = (HashMap) in.readObject();
			strings = (HashMap) in.readObject();
			longs = (HashMap) in.readObject();
			booleans = (HashMap) in.readObject();
			sessions = (HashMap) in.readObject();
		} catch (Exception e) {
			// Any failure, such as a missing file or a bad cast, discards every map, including
			// those already read, and starts empty.
			objects = new HashMap();
			floats = new HashMap();
			ints = new HashMap();
			strings = new HashMap();
			arrays = new HashMap();
			longs = new HashMap();
			bytes = new HashMap();
			sessions = new HashMap();
			booleans = new HashMap();
		}
		// tempCache is reset on every load, whether or not the file was read.
		tempCache = new HashMap();
    }
    public static void save() {
        try {
        	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
        	}
            FileOutputStream fos = HlgeActivity.$this.openOutput(GameConfig.CONF_DATA_FILE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			// Stored maps must hold Serializable values, otherwise writeObject throws and the
			// catch below only prints the error.
			out.write(version);
            out.writeObject(objects);
            out.writeObject(ints);
            out.writeObject(bytes);
            out.writeObject(floats);
            out.writeObject(arrays);
            out.writeObject(strings);
            out.writeObject(longs);
            out.writeObject(booleans);
            out.writeObject(sessions);
            
            out.flush();
        	fos.flush();
            out.close();
			fos.close();
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

	private static HashMap tempCache;

	/**
	 * Each put replaces any old value for the key and changes memory only, until save runs.
	 */
	public static void putFloat(String name, float value) {
		floats.put(name, Float.valueOf(value));
	}
	public static void putInt(String name, int value) {
		ints.put(name, Integer.valueOf(value));
	}
	
	public static void putLong(String name, long value) {
		longs.put(name, Long.valueOf(value));
	}

	
    public static void putObject(String name, Object value) {
        objects.put(name, value);
    }
    
    public static void putString(String key, String value){
    	strings.put(key, value);
    }
    
    public static void putBoolean(String key, boolean value){
    	booleans.put(key, value);
    }
    
    
    /**
     * The boolean, int, long and float getters unbox the stored value, so a missing key throws
     * NullPointerException; check with the has methods where they exist. getString and getObject
     * return null instead.
     */
    public static boolean getBoolean(String key){
    	return ((Boolean)booleans.get(key)).booleanValue();
    }
    
    public static boolean hasBoolean(String key){
    	return booleans.containsKey(key);
    }
    
    public static int getInt(String key){
    	return ((Integer)ints.get(key)).intValue();
    }
    
    public static boolean hasInt(String key){
    	return ints.containsKey(key);
    }

    public static long getLong(String key){
    	return ((Long)longs.get(key)).longValue();
    }
    
    public static boolean hasLong(String key){
    	return longs.containsKey(key);
    }
    
    public static float getFloat(String key){
    	return ((Float)floats.get(key)).floatValue();
    }

    public static String getString(String key) {
    	return (String)strings.get(key);
    }
    
    public static boolean hasString(String key) {
    	return strings.containsKey(key);
    }
    
    public static Object getObject(String key) {
    	return objects.get(key);
    }
    
    public static void removeObject(String key) {
        objects.remove(key);
    }
    
    public static boolean hasObject(String key){
    	return objects.containsKey(key);
    }
}
