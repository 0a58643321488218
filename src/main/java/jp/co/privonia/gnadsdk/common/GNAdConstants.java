/*
 * Holds shared constants for the ad SDK: endpoint URLs, version and yield strings, banner tag type
 * IDs with their text keys, and a user agent suffix.
 */
package jp.co.privonia.gnadsdk.common;

public class GNAdConstants {
    public static final String GN_CONST_BASE_URL = "http://a-mobile.genieesspv.jp/yie/ld/ms";
	public static final String GN_CONST_BASE_URL_TEST = "";
	
	public static final String GN_CONST_BASE_URL_VAST = "http://a-mobile.genieesspv.jp/yie/ld/vst";
	public static final String GN_CONST_BASE_URL_VAST_TEST = "";

	public static final String GN_CONST_BASE_URL_NAD = "http://a-mobile.genieesspv.jp/yie/ld/nad";
	public static final String GN_CONST_BASE_URL_NAD_TEST = "";

	public static final String GN_CONST_VERSION = "2.1.4";
	public static final String GN_CONST_YIELD = "1";

	// バナータイプID
	public static final int GN_TAG_TYPE_ID_NONE = 0;
	/**
	 * The IDs run from 0 to 3 with no gaps, and only YDN and mediation have matching text keys
	 * below.
	 */
	public static final int GN_TAG_TYPE_ID_YDN = 1;
	public static final int GN_TAG_TYPE_ID_MEDIATION = 2;
	public static final int GN_TAG_TYPE_ID_MEDIATION_ADMOB = 3;


	// 各バナータイプの文字列
	public static final String GN_TAG_TYPE_TEXT_YDN = "privonia_sdk_tagtype_ydn";
	public static final String GN_TAG_TYPE_TEXT_MEDIATION = "privonia_sdk_tagtype_mediation";

	// for YDN
	public static final String USERAGENT_SUFFIX_FOR_YDN = " YJIAdSDK/Privonia";

}
