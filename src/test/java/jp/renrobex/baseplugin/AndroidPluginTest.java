/*
 * Tests AndroidPlugin under Robolectric: free storage, dip-to-pixel scaling, the network check and
 * the tablet check. startUnity fixes the resource qualifiers first and then creates the Unity
 * proxy activity, so UnityPlayer.currentActivity is an activity with that screen configuration;
 * tests that need a display or context call it before the plug-in.
 */
package jp.renrobex.baseplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {
	private static void startUnity(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		Robolectric.setupActivity(UnityPlayerProxyActivity.class);
	}

	@Test
	public void freeStorageIsMultipliedInLong() {
		// Robolectric's StatFs reports 4096-byte blocks, and the expected 4096000000 is the last
		// count, 1000000, times 4096; that product is above the int range, so it only matches when
		// the multiplication is done in long.
		ShadowStatFs.registerStats("/sdcard", 2000000, 1500000, 1000000);
		assertEquals(4096000000L, AndroidPlugin.GetFreeStrage("/sdcard"));
	}

	@Test
	public void dipToPixelTruncates() {
		startUnity("hdpi");
		// hdpi is density 1.5, so 15 dip gives 22.5, and the plug-in must drop the fraction to
		// return 22.
		assertEquals(22, AndroidPlugin.scaleDipforPixel(15));
	}

	@Test
	public void connectedOnlyWithAConnectedActiveNetwork() {
		// Robolectric's default active network is connected, which is why the first check passes
		// without any setup.
		startUnity("mdpi");
		Context context = UnityPlayer.currentActivity;
		assertTrue(AndroidPlugin.isConnected(context));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A Wi-Fi network that is present but in the DISCONNECTED state must count as offline, the
		// same as having no active network at all.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(AndroidPlugin.isConnected(context));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(AndroidPlugin.isConnected(context));
	}

	@Test
	public void tabletBySizeAndDensity() {
		// Neither screen size nor density decides alone: an xlarge screen is a tablet at mdpi but
		// not at xxhdpi, and a normal screen is a tablet at tvdpi but not at hdpi.
		startUnity("xlarge-mdpi");
		assertTrue(AndroidPlugin.CheckTabletDevice());
		startUnity("xlarge-xxhdpi");
		assertFalse(AndroidPlugin.CheckTabletDevice());
		startUnity("normal-tvdpi");
		assertTrue(AndroidPlugin.CheckTabletDevice());
		startUnity("normal-hdpi");
		assertFalse(AndroidPlugin.CheckTabletDevice());
	}
}
