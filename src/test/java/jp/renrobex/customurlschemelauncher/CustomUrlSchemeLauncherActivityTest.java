/*
 * Tests that the URL launcher activity stores an incoming URL and its scheme, host, path and query
 * under five keys. The values go to both the package-named preferences file and the Unity
 * playerprefs file. After that the launcher starts UnityPlayerProxyActivity and finishes itself.
 * launch runs only onCreate, stored reads the five keys in a fixed order with null for absent
 * ones, and assertOpensUnity lets delayed main-looper work run before checking the next started
 * activity.
 */
package jp.renrobex.customurlschemelauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayerProxyActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomUrlSchemeLauncherActivityTest {
	/**
	 * Robolectric gives each test a fresh application, so both preference files start empty in
	 * every test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private Activity launch(Intent intent) {
		return Robolectric.buildActivity(CustomUrlSchemeLauncherActivity.class, intent).create().get();
	}

	private String[] stored(String file) {
		String[] values = new String[5];
		String[] keys = { "UrlStr", "UrlScheme", "UrlHost", "UrlPath", "UrlQuery" };
		for (int i = 0; i < keys.length; i++) {
			values[i] = app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(keys[i], null);
		}
		return values;
	}

	private void assertOpensUnity(Activity launcher) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(UnityPlayerProxyActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void urlIsStoredInBothPreferenceFilesThenUnityOpens() {
		// This parses into scheme hiyokomamire, host stage, path /3 and query item=egg, the order
		// the expected array uses.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("hiyokomamire://stage/3?item=egg"));
		// Checks the manifest's intent filter, not just the activity, by resolving the intent the
		// way the system would.
		assertEquals(CustomUrlSchemeLauncherActivity.class.getName(),
				app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		Activity launcher = launch(view);
		String[] expected = { "hiyokomamire://stage/3?item=egg", "hiyokomamire", "stage", "/3", "item=egg" };
		assertArrayEquals(expected, stored(app.getPackageName()));
		assertArrayEquals(expected, stored(app.getPackageName() + ".v2.playerprefs"));
		// Pressing back while the launcher waits must not close it; it still finishes only after
		// it has opened Unity.
		launcher.onBackPressed();
		assertFalse(launcher.isFinishing());
		assertOpensUnity(launcher);
	}

	@Test
	public void emptyPartsLeaveEarlierValuesAndNoDataWritesNothing() {
		String file = app.getPackageName() + ".v2.playerprefs";
		// An explicit intent with no URL still opens Unity but writes none of the five keys.
		assertOpensUnity(launch(new Intent(app, CustomUrlSchemeLauncherActivity.class)));
		assertArrayEquals(new String[5], stored(file));
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("hiyokomamire://stage/3?item=egg")));
		// This URL has no query, so UrlQuery keeps item=egg from the previous launch while the
		// other four keys are overwritten.
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("hiyokomamire://menu/top")));
		assertArrayEquals(new String[] { "hiyokomamire://menu/top", "hiyokomamire", "menu", "/top", "item=egg" },
				stored(file));
	}
}
