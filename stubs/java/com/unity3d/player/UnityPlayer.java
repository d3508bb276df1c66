// Stand-in for the Unity game engine's player view (outside code, not served); written from its
// callers in UnityPlayerActivity, UnityMainActivity and U8UnityContext only. It is a plain view of
// one solid colour; UnitySendMessage prints one line "UnitySendMessage <obj>.<method> <data>" on
// standard output instead of delivering the message to a game script.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final int BACKGROUND = Color.rgb(0x22, 0x2B, 0x36);

	private boolean started;
	private boolean paused;
	private boolean quit;

	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(BACKGROUND);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public static void UnitySendMessage(String obj, String method, String data) {
		System.out.println("UnitySendMessage " + obj + "." + method + " " + data);
	}

	public View getView() {
		return this;
	}

	public void start() {
		if (!quit) {
			started = true;
		}
	}

	public void resume() {
		if (!quit) {
			paused = false;
		}
	}

	public void pause() {
		paused = true;
	}

	public void quit() {
		quit = true;
		started = false;
		paused = true;
	}

	public void lowMemory() {
		// No game assets are held, so there is nothing to release.
	}

	public void configurationChanged(Configuration newConfig) {
		requestLayout();
	}

	public void windowFocusChanged(boolean hasFocus) {
		if (hasFocus && !quit) {
			requestFocus();
		}
	}

	/** The running game takes every input event; a paused or quit player takes none. */
	public boolean injectEvent(InputEvent event) {
		return event != null && started && !paused && !quit;
	}
}
