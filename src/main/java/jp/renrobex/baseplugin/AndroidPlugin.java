/*
 * Static helpers, called without an instance, that report free storage, convert dip to pixels,
 * check network connectivity and judge whether the device is a tablet. The dip conversion, the
 * tablet check and Init read UnityPlayer.currentActivity, so it must be set before they are
 * called.
 */
package jp.renrobex.baseplugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AndroidPlugin {
	private final static String TAG = "BasePlugin";

	public static void Init() {
		// ANDROIDアクティビティの取得
		final Activity activity = UnityPlayer.currentActivity;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}


	// 指定パスの空き容量(バイト)を返す
	public static long GetFreeStrage(String path) {
		StatFs statFs = new StatFs(path);
		long blockNum = statFs.getAvailableBlocks();
		long blockSize = statFs.getBlockSize();

		// Available blocks times block size, both held as long; for example 1000 blocks of 4096
		// bytes give 4096000 bytes.
		return blockNum * blockSize;
	}

	// dipをpixelに変換する
	public static int scaleDipforPixel(int dip) {

		DisplayMetrics metrics = new DisplayMetrics();

		Activity activity = UnityPlayer.currentActivity;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float density = metrics.density;

		// The cast truncates toward zero: a density of 1.5 and 15 dip give 22.5, which is returned
		// as 22.
		return (int) (density * dip);
	}
	
	// ネットワークに接続されているかを返す
    public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as not connected; otherwise the active network's own connected
		// state decides the result.
		if (null == cm.getActiveNetworkInfo()) {
			return false;
		} else {
		    return cm.getActiveNetworkInfo().isConnected();
	    }
    }

	// 画面サイズと密度からタブレット端末かどうかを判定する
	public static boolean CheckTabletDevice() {
		// Only the size bits of the screen layout are kept before they are compared with the
		// xlarge size.
		boolean xlarge = (UnityPlayer.currentActivity.getResources().getConfiguration().screenLayout
		& Configuration.SCREENLAYOUT_SIZE_MASK) ==
		Configuration.SCREENLAYOUT_SIZE_XLARGE;
		
		Log.d(TAG, "CheckTabletDevice");
		DisplayMetrics dm = UnityPlayer.currentActivity.getResources().getDisplayMetrics();
		if(xlarge){
			// On xlarge screens only these densities count as tablet; on other sizes only TV
			// density does.
			if(dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
				dm.densityDpi == DisplayMetrics.DENSITY_HIGH   ||
				dm.densityDpi == DisplayMetrics.DENSITY_TV     ||
				dm.densityDpi == DisplayMetrics.DENSITY_XHIGH) return true;
		}else{
			if(dm.densityDpi == DisplayMetrics.DENSITY_TV){
				return true;
			}
		}
		return false;
	}

}
