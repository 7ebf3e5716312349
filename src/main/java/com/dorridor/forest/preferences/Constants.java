package com.dorridor.forest.preferences;

@SuppressWarnings("JavaDoc, SpellCheckingInspection")
public class Constants {

    /**
     * The preferences name. This corresponds to the name of the file which these values are stored
     */
    static final String PREFS = "Prefs";

    /**
     * Key for finding out whether this is the first time that this app has been run
     */
    static final String IS_FTUE_KEY = "NEW_IS_FTUE_KEY";

    /**
     * Key for storing user rating
     */
    static final String KEY_RATING = "KeyRating";

    /**
     * Key for storing the chosen background
     */
    static final String KEY_BACKGROUND = "KeyBackground";

    /** Google Play link for the application - start of the link */
    public static final String GP_MAIN_LINK = "market://details?id=";

    /** Google Play web link for the application - start of the link */
    public static final String GP_ADDITIONAL_LINK = "https://play.google.com/store/apps/details?id=";

    /** Google Play link for the applications of our developer */
    public static final String GP_MORE_APPS_MAIN_LINK = "market://dev?id=0000000000000000000";

    /** Google Play web link for the applications of our developer */
    public static final String GP_MORE_APPS_ADDITIONAL_LINK = "https://play.google.com/store/apps/dev?id=0000000000000000000";

    /** Name of the file for sharing using intent */
    public static final String SHARE_JPG = "share.jpg";

    /**
     * Start of image names built elsewhere from a number.
     */
    public static final String IMG_PREFIX = "img_";

    /** Permission code for writing to the external memory */
    @SuppressWarnings("unused")
    public static final int WRITE_PERMISSION_CODE = 7;

    /**
     * Ad unit used by the shared interstitial in Ads.
     */
    public static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Ad unit for the adaptive banner on the exit screen.
     */
    public static final String BANNER_ID = "ca-app-pub-0000000000000000/1111111111";


    /**
     * Gallery rows. Each row holds two images, so 5 rows cover image indices 0 to 9.
     */
    public static final int NUM_LINES = 5;
}
