/*
 * Keeps global sound and music switches and volumes, and caches loaded sounds and music tracks by
 * file name for playback through libGDX audio. Settings are kept in Prefs under the keys sound,
 * music, sv and mv. loadSettings reads them or writes defaults, and Prefs.load must run before it.
 * Only one music track is current at a time.
 */
package com.garrilio.lib.util;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrilio.lib.HlgeActivity;

public final class AudioManager2 {
	public static boolean soundEnabled;

	public static boolean musicEnabled;

	public static float soundVolume;
	
	public static float musicVolume;

	static Music music;

	static ObjectMap musicPool = new ObjectMap(3);

	static ObjectMap soundPool = new ObjectMap(3);

	/**
	 * 设置音乐的开关
	 * @param isEnabled 开启状态
	 */
	public static void setMusicEnabled(boolean isEnabled) {
		musicEnabled = isEnabled;
		// Only the current track is toggled; the new state reaches disk only when Prefs.save runs.
		if (isEnabled) {
			//打开音乐状态
			if (music != null && !music.isPlaying()) {
				music.play();
			}
		} else {
			//关闭音乐状态
			if (music != null && music.isPlaying()) {
				music.stop();
			}
		}
		//首选项的音频状态 分字段
		Prefs.putBoolean("music", musicEnabled);
	}

	/**
	 * 设置声音的开关
	 * @param isEnabled 开启状态
	 */
	public static void setSoundEnabled(boolean isEnabled) {
		soundEnabled = isEnabled;
		Prefs.putBoolean("sound", AudioManager2.soundEnabled);
	}

	/**
	 * 播放音频
	 * @param name 文件名
	 */
	public static void playSound(String name) {
		if (soundEnabled) {
			// Each name is loaded on its first play and reused afterwards. When sound is off,
			// nothing is loaded or played.
			if (soundPool.containsKey(name)) {
				Sound sound = ((Sound) soundPool
						.get(name));
				sound.play();
			} else {
				Sound sound = Gdx.audio.newSound(GeomUtil.loadAsset(name, (byte) 8));
                soundPool.put(name,sound);
                sound.play();
			}
		}
	}

	static String currentMusic;

	/**
	 * 播放背景声音
	 * @param name 背景音乐文件名
	 */
	public static void playMusic(final String name) {
		// name must not be null. Any playing track is stopped before switching.
		if (musicEnabled && !name.equals(currentMusic)) {
			if (music != null && music.isPlaying()) {
				music.stop();
			}
			music = (Music) musicPool.get(name);
			if(music==null){
				// A failed load is only logged; the null check below then throws with the name.
				for(String muName :new String[]{name}){
					try{
                        musicPool.put(muName, Gdx.audio.newMusic(GeomUtil.loadAsset(muName, (byte) 8)));
                    }catch (Exception e) {
                        Log.e("加载背景音出错","name  == " + muName);
                    }
				}
				music = (Music) musicPool.get(name);
				if(music==null){
					throw new RuntimeException(name);
				}
			}
			// The track loops at the musicVolume in effect when it starts.
			music.setLooping(true);
			music.setVolume(musicVolume);
			music.play();
		}
	}

	public static void startMusic() {
		if (musicEnabled && music != null) {
			music.play();
		}
	}

	public static void pauseMusic() {
		if (musicEnabled && music != null) {
			music.pause();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			if( HlgeActivity.showmusic ){
				Log.e("showmusic","setMusicStop");
			}

		}
	}

	public static void loadSettings() {
		// Only the sound key is checked. The other three keys are read unchecked, so all four must
		// have been stored together, as the branch below does.
		if(Prefs.hasBoolean("sound")){
			soundEnabled = Prefs.getBoolean("sound");
			musicEnabled = Prefs.getBoolean("music");
			soundVolume = Prefs.getFloat("sv");
			musicVolume = Prefs.getFloat("mv");
		}else{
			// Both setters also store their keys in Prefs.
			setSoundEnabled(true);
			setMusicEnabled(true);
			soundVolume = 1f;
			Prefs.putFloat("sv", soundVolume);
			musicVolume = 1f;
			if (music != null) {
				music.setVolume(1f);
			}
			Prefs.putFloat("mv", musicVolume);
		}
	}

	public static void preloadSounds(String... name){
		for (String str : name) {
			try {
				// Skips names that are already loaded, and logs a failed one without stopping the
				// rest.
				if(!soundPool.containsKey(str)){
					Sound file = Gdx.audio.newSound(GeomUtil.loadAsset(str, (byte) 8));
					soundPool.put(str, file);
				}
			}catch (Exception e) {
				Log.e("加载音效","加载音效出错      name  == " +str);
			}
		}
	}
}
