/*
 * Drives ExitActivity under Robolectric through its banner, its obligatory interstitial, the
 * settings, rate and share menu items, and its two buttons. Every test starts from a freshly
 * created ad with a spent counter. The helpers idle the main looper after each click because
 * dialog fragments are only added when it runs. The share tests swap the AsyncTask executor for a
 * list, so each test chooses when, and on which thread, the background step runs.
 */
package com.dorridor.forest.screens;

import static com.dorridor.forest.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.dorridor.forest.preferences.Constants.GP_MAIN_LINK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorridor.forest.R;
import com.dorridor.forest.ads.Ads;
import com.dorridor.forest.preferences.AppsPrefs;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same web link that RateDialog falls back to and that the share text ends with.
     */
    private final String webLink = GP_ADDITIONAL_LINK + app.getPackageName();

    @Before
    public void loadAdWithSpentCounter() {
        // Creating the ad and spending the counter gives every test the same start; the offline
        // test relies on the ad being available.
        Ads.createInterstitialAd(app);
        Ads.decrementAdCounter();
        Ads.decrementAdCounter();
    }

    @Test
    public void exitScreenShowsBannerAndAdThenMainMenuOrExit() {
        ExitActivity activity = start();
        RelativeLayout banner = activity.findViewById(R.id.bannerExit);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertFalse("the obligatory ad was shown and closed", Ads.isInterstitialAdAvailable());

        // clickMenuItem delivers the item to the activity's options-item handling, as a tap in the
        // menu would.
        shadowOf(activity).clickMenuItem(R.id.actionSettings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnMainMenu).performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going to the main menu also finishes the exit screen.
        assertTrue(activity.isFinishing());

        // A new instance, because the first one is finishing.
        activity = start();
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineNoAdIsShown() {
        // A null active network makes the device look offline; the ad then stays available, so
        // none was shown.
        shadowOf(app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        start();
        assertTrue(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void rateShowsStoredStarsAndOkStoresNewOnesAndOpensTheStore() {
        // Stored before start, so the dialog reads 3 when it is built.
        AppsPrefs.setRating(app, 3f);
        ExitActivity activity = start();
        RatingBar stars = openRateDialog(activity);
        assertEquals(3f, stars.getRating(), 0f);
        stars.setRating(1f);
        // Cancel drops the change to 1 and starts nothing.
        clickRateButton(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3f, AppsPrefs.getRating(app), 0f);
        assertNull(shadowOf(activity).getNextStartedActivity());

        openRateDialog(activity).setRating(5f);
        clickRateButton(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(5f, AppsPrefs.getRating(app), 0f);
        // Robolectric does not check activity resolution yet, so the market link launches.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(GP_MAIN_LINK + app.getPackageName(), store.getDataString());

        // Where nothing handles the market link, the web page opens.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Only the web link gets a resolver; the market link has none.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), browser);
        // From here startActivity throws ActivityNotFoundException for an intent nothing resolves,
        // which sends RateDialog to its fallback.
        shadowOf(app).checkActivities(true);
        openRateDialog(activity);
        clickRateButton(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(webLink, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWritesTheJpegAndOpensAChooserWhileTheWaitDialogShows() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected in the list instead of run.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ExitActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.actionShare);
        // Idling commits the fragment transaction that shows WaitDialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment wait = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("WaitDialog");
        assertTrue(wait.getDialog().isShowing());
        assertFalse(wait.isCancelable());

        // Runs the background step on the test thread; the idle that follows delivers the result,
        // which removes WaitDialog and starts the chooser.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WaitDialog"));

        File jpg = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.jpg");
        try (FileInputStream in = new FileInputStream(jpg)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dorridor.forest.provider", image.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + webLink));
    }

    @Test
    public void shareWithoutStorageShowsTheErrorOnTheMainThread() throws Exception {
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Any state but mounted means external storage is unavailable.
        ShadowEnvironment.setExternalStorageState("unknown");
        ExitActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.actionShare);
        shadowOf(Looper.getMainLooper()).idle();

        // The task runs on a worker thread, which has no looper.
        List<Throwable> errors = new ArrayList<>();
        Thread worker = new Thread(background.get(0));
        // The handler captures anything the task throws, such as a Toast made off the main thread,
        // so the empty list below proves it threw nothing.
        worker.setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        worker.start();
        // Joining first makes sure the result is posted before the main looper is idled.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), errors);
        assertEquals("An error occured, please try later", ShadowToast.getTextOfLatestToast());
        // After the error no chooser is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ExitActivity start() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    private static RatingBar openRateDialog(ExitActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.actionRate);
        shadowOf(Looper.getMainLooper()).idle();
        // Each call shows a new RateDialog, so the stars returned belong to the dialog now
        // showing.
        return rateDialog(activity).findViewById(R.id.rating_bar);
    }

    private static void clickRateButton(ExitActivity activity, int which) {
        // getButton returns null until the dialog has been shown, so this only works on the open
        // dialog.
        rateDialog(activity).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog rateDialog(ExitActivity activity) {
        // ExitActivity must show the dialog under the tag RateDialog.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RateDialog")).getDialog();
    }
}
