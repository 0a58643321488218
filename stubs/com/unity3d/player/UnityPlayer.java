// Stand-in for Unity's player class, which the game's Unity supplies; it holds only what the
// plug-in reads. Not part of the plug-in jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
