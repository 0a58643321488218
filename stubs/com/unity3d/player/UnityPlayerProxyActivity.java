// Stand-in for Unity's player activity, which the game's Unity supplies: it only makes itself
// UnityPlayer.currentActivity, as Unity's player does. Not part of the plug-in jar.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerProxyActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
