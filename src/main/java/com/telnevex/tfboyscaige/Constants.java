/*
 * Holds app-wide settings as public static fields: ad and WeChat identifiers, key strings that the
 * comments mark for SharedPreference, and game values such as level, coin, answer count and music
 * flag. Any class can read or overwrite these values, and this class does no locking or saving of
 * its own.
 */
package com.telnevex.tfboyscaige;

public class Constants {

    //广告APPID
    public static String APPId = "YOUR_AD_APP_ID";

    //格子广告
    public static String GridAppWallPosID = "YOUR_GRID_APP_WALL_POS_ID";


    /**
     * 用户关卡
     */
    public static int CURRENT_LEVEL = 0;
    public static int MAX_UNLOCK_LEVEL = 0;

    public static int TOTAL_LEVEL = -1;
    public static int TOTAL_COIN = 0;

    public static final int TYPE = 4;

    public static int ANSWER_COUNT = 21;
    public static boolean IS_ADD_COIN = false;
    public static int CHECK_ANSWER_COUNT = 0;


    /**
     * SharedPreference
     */
    public static final String CURRENT_LEVEL_PREFIX = "current_level";
    /**
     * The key strings are final, but the values that pair with them are not, so the names stay
     * fixed while the values change at runtime.
     */
    public static final String MAX_LEVEL_PREFIX = "max_level";
    public static final String COIN_PREFIX = "total_coin";

    public static final String IS_PLAY_MUSIC_PREFIX = "is_play_music";
    public static boolean isPlayMusic = false;


    /**
     * 唯一id
     */
    public static final String MAX_COIN_ID_PREFIX = "max_coin_id";
    /**
     * Starts at zero, and no code here increases it.
     */
    public static int MAX_COIN_ID = 0;

    public static final String SHARED_PREFERENCE_PREFIX = "guess_oracle";


    /**微信开放平台 **/

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
