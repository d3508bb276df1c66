/*
 * Hosts a UnityPlayer as the whole content view of a FragmentActivity. Lifecycle, memory,
 * configuration, focus, key, touch and generic motion events are all forwarded to the player.
 * onPause sets isPause and the next onStart reads it to resume the player again and report
 * regained focus. saveWidthHeight records the real display size on API 26 and above.
 * setLayoutParams then combines the saved height with a screenshot width from DeviceTools to
 * resize the player view.
 */
package com.weltevex.mhtx;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.rennotix.sdk.DeviceTools;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends FragmentActivity 
{
	/**
	 * Set only by saveWidthHeight on API 26+; otherwise it stays 0. setLayoutParams uses it as the
	 * view height.
	 */
	int height;
	int width;
	protected UnityPlayer mUnityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is set, so this runs before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
				
		getWindow().setFormat(PixelFormat.RGBX_8888);
		
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Gives the player view focus so key events reach it directly.
		mUnityPlayer.requestFocus();
		
		saveWidthHeight();
	}
	
	
	@Override protected void onNewIntent(Intent intent)
	{
		setIntent(intent);
		System.out.println("UnityPlayerActivity===onNewIntent");
	}
	
	// Quit Unity
	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		super.onDestroy();
		System.out.println("UnityPlayerActivity===onDestroy");
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		
		mUnityPlayer.pause();
		
		// Read by onStart, which performs the extra resume after a pause.
		isPause = true;
		System.out.println("UnityPlayerActivity===onPause");
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		System.out.println("UnityPlayerActivity===onResume");
	}
	
	boolean isPause = false;
	// Start Unity
	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();
				
		// On the path onPause, onStop, onStart, the player is started and resumed, and Unity is
		// told focus is back. onResume then follows and resumes it once more.
		if(isPause) {
			isPause = false;

			mUnityPlayer.resume();
			onWindowFocusChanged(true);

			System.out.println("UnityPlayerActivity==onStart()22222");
		}		
		System.out.println("UnityPlayerActivity==onStart()");
	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
		System.out.println("UnityPlayerActivity===onLowMemory");
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the running-critical level triggers lowMemory; other trim levels are just logged.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
		System.out.println("UnityPlayerActivity===onTrimMemory");
	}

	// Pass configuration changes to Unity.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
		System.out.println("UnityPlayerActivity===onConfigurationChanged");
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		System.out.println("UnityPlayerActivity===onWindowFocusChanged");
	}

	// Force event injection of multiple key events by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Events of type ACTION_MULTIPLE go straight to the player. All others take normal
		// dispatch, and unhandled key down and up events still reach the player through the
		// overrides below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	/**
	 * Key up, touch and generic motion events unhandled by views are all injected into the player,
	 * and its result is returned.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
	
	
    // Store the real screen size (API 26+).
    public void saveWidthHeight() { 	

    	// Below API 26 nothing is measured, so width and height keep their earlier values (0
    	// initially).
    	if (Build.VERSION.SDK_INT >= 26) {
        	
    		Display dis=getWindowManager().getDefaultDisplay();
			 
			DisplayMetrics dm=new DisplayMetrics();
			 
			// Real metrics give the full display size, including areas used by system bars.
			dis.getRealMetrics(dm);
			 
			width=dm.widthPixels;
			 
			height=dm.heightPixels;	
        }
		
	}
    
    /**
     * Resizes the player view to the DeviceTools screenshot width and the height from
     * saveWidthHeight. It only does this on API 26+, so saveWidthHeight must have run first or the
     * height is 0.
     */
    public void setLayoutParams() {
    	if (Build.VERSION.SDK_INT >= 26) {
    		
    		int realWidth = DeviceTools.getScreenShotSize(this).x;
    		
    		// A width of 0 leaves the view size unchanged and only prints a message.
    		if ( realWidth == 0) 
    			System.out.println("shotWidth == 0");
    		else													
    		{
    			mUnityPlayer.getView().getLayoutParams().width =  realWidth; 
    			mUnityPlayer.getView().getLayoutParams().height =  height;
    			// requestLayout makes the changed layout params take effect on the next layout
    			// pass.
    			mUnityPlayer.getView().requestLayout();
    		}		
    	}	
	}
}
