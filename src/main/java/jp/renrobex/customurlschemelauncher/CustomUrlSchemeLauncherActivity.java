/*
 * Copies the parts of the launching URL into two preference files, then, after a short delay, a
 * static handler starts the Unity proxy activity and finishes this one. The handler reaches the
 * activity only through the static field set at the end of onCreate, so that assignment must
 * happen before the delayed message runs. The field is cleared once it has been used, so any later
 * message does nothing.
 */
package jp.renrobex.customurlschemelauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unity3d.player.UnityPlayerProxyActivity;

/**
 * カスタムURLスキーム起動用アクティビティ。
 * 
 * カスタムURLスキーム起動でアプリを起動した場合に、その起動情報(Intentの情報)をPreferencesに書き込む。
 * 合わせて、自身を閉じ、Unityプレイヤーのアクティビティを開く。
 * 
 * (Unityプレイヤーのアクティビティは、少しDelayを入れてから開く)
 * 
 * SharedPreferences にKey :
 * UrlScheme
 * UrlHost
 * UrlPath
 * UrlQuery
 * UrlStr
 * を書き込む。
 */
public class CustomUrlSchemeLauncherActivity extends Activity {
	/**
	 * It is static because the handler is static and has no other link to the activity.
	 */
	private static Activity mThisActivity;
	
	private static Handler mMoveActivityHandler = new Handler() {
		/**
		 * Delayを入れ、このアクティビティを終了して、Unityプレイヤーのアクティビティを開く。
		 */
		public void handleMessage(Message msg) {
			if(null != mThisActivity) {
			    // Unityに戻る
				Intent unityActivityIntent = new Intent(mThisActivity.getApplication(), UnityPlayerProxyActivity.class);
				mThisActivity.startActivity(unityActivityIntent);
				mThisActivity.finish();
				
				mThisActivity = null;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context context = getApplicationContext();
		// Both files receive the same keys, so code reading either one sees the same URL data.
		String[] keyStrings = { 
				context.getPackageName(), 
		        context.getPackageName() + ".v2.playerprefs" 
		};

		for (int loopIndex=0; loopIndex < keyStrings.length; loopIndex++ ) {
			// パッケージ名のプリファレンスを取得する
			SharedPreferences preferences = context.getSharedPreferences(keyStrings[loopIndex], Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = preferences.edit();
	   
	        // intentからURLスキーム起動の情報を取得
	        Intent intent = getIntent();
	        if (null != intent) {
	        	// URL文字列
	        	String intentStr = intent.getDataString();
	        	
	        	// Null or empty parts are skipped rather than removed, so a value saved by an
	        	// earlier launch stays when the new URL lacks that part.
	        	if (false == ((null == intentStr) || (true == intentStr.equals("")))) {
	        		editor.putString("UrlStr", intentStr);
	        	}
	        	
	        	Uri uri = intent.getData();
	        	if (null != uri) {
	        		// Scheme(http:のhttp等)
	        		String scheme = uri.getScheme();
	        		if (false == ((null == scheme) || (true == scheme.equals("")))) {
	        			editor.putString("UrlScheme", scheme);
	        		}
	        		
	        		// ホスト
	        		String host = uri.getHost();
	        		if (false == ((null == host) || (true == host.equals("")))) {
	        			editor.putString("UrlHost", host);
	        		}
	        		
	        		// パス(/より後ろ)
	        		String path = uri.getPath();
	        		if (false == ((null == path) || (true == path.equals("")))) {
	        			editor.putString("UrlPath", path);
	        		}

	        		// クエリ(？より後ろ)
	        		String query = uri.getQuery();
	        		if (false == ((null == query) || (true == query.equals("")))) {
	        			editor.putString("UrlQuery", query);
	        		}
	        	}
	        	// commit writes synchronously, so the data is stored before the handler switches
	        	// to Unity.
	        	editor.commit();
	        }
		}
		
		mThisActivity = this;
		// The 10 ms delay lets onCreate return before this activity is finished and Unity is
		// started.
		mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);
    }
	
	/**
	 * Back is ignored so the user cannot leave before the delayed switch to Unity runs.
	 */
	public void onBackPressed() {
		return; // Nothing
	}
}
