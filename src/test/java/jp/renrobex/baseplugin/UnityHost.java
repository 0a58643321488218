/*
 * Runs one whole launch by hand and prints what the game would see. It builds a device from system
 * properties (qualifiers, a disk path whose real sizes feed StatFs) and sends a VIEW intent for
 * the url property. That intent goes to whichever activity the manifest resolves it to. It then
 * starts the activity that this launcher starts next, and only after that reads the Unity prefs
 * file and calls each AndroidPlugin method. The order matters, because isConnected reads
 * UnityPlayer.currentActivity, which is set only when the Unity activity is created.
 */
package jp.renrobex.baseplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Stand-in for the host: does the device's, Android's and the Unity game's part around the plug-in.
 * mvn -B test -Dtest=UnityHost -Durl=hiyokomamire://stage/3?item=egg [-Dqualifiers=xlarge-mdpi]
 * [-Ddip=15] [-Dpath=/]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		// The device
		if (System.getProperty("qualifiers") != null) {
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		}
		String path = System.getProperty("path", "/");
		File disk = new File(path);
		// Byte counts of the real disk are turned into whole 4096-byte blocks, the size
		// Robolectric's StatFs multiplies back by, so GetFreeStrage returns the real figure
		// rounded down to a block.
		ShadowStatFs.registerStats(path, (int) (disk.getTotalSpace() / 4096),
				(int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));

		// Android: the URL opens the activity that the manifest names, which opens the next
		Application app = RuntimeEnvironment.getApplication();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("url")));
		// If no activity in the manifest accepts this URL, resolveActivity gives null and the run
		// fails on the next line.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(view, 0);
		Activity opened = start(launcher.activityInfo.name, view);
		// The launcher does not start its follow-up activity during setup; letting 10 ms of posted
		// main-looper work run is what makes that start appear as the next started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		Intent next = shadowOf(opened).getNextStartedActivity();
		start(next.getComponent().getClassName(), next);

		// The Unity game
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs",
				Context.MODE_PRIVATE);
		// These five keys match the ones the launcher test expects in the playerprefs file; a key
		// never written prints null.
		for (String key : new String[] { "UrlStr", "UrlScheme", "UrlHost", "UrlPath", "UrlQuery" }) {
			System.out.println(key + ": " + prefs.getString(key, null));
		}
		AndroidPlugin.Init();
		System.out.println("GetFreeStrage: " + AndroidPlugin.GetFreeStrage(path));
		System.out.println("scaleDipforPixel: "
				+ AndroidPlugin.scaleDipforPixel(Integer.parseInt(System.getProperty("dip", "15"))));
		System.out.println("isConnected: " + AndroidPlugin.isConnected(UnityPlayer.currentActivity));
		System.out.println("CheckTabletDevice: " + AndroidPlugin.CheckTabletDevice());
	}

	/**
	 * setup() runs create, start and resume, so each activity has its full lifecycle before the
	 * next step; a class name that is not an Activity fails at asSubclass.
	 */
	private static Activity start(String name, Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}
}
