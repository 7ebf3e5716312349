/*
 * Runs the exit screen: it shows an adaptive banner, shows the interstitial ad when a network is
 * connected, and offers a button back to the main menu and one that closes the screen. The toolbar
 * menu opens the rating dialog, settings, or a share flow. Sharing runs in ShareImageTask, which
 * shows a wait dialog on the main thread and decodes a bundled picture on a worker thread. It then
 * hands the picture to a share chooser through a FileProvider URI, or falls back to a text-only
 * share when decoding yields nothing.
 */
package com.dorridor.forest.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.dorridor.forest.R;
import com.dorridor.forest.ads.Ads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import static com.dorridor.forest.preferences.Constants.BANNER_ID;
import static com.dorridor.forest.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.dorridor.forest.preferences.Constants.SHARE_JPG;

@SuppressWarnings("deprecation")
public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        setUpBanner();
        setUpToolbar();

        // The connectivity check gates only this ad; showObligatoryInterstitialAd skips the
        // ad-counter throttle and still shows nothing until an ad has loaded.
        if (isNetworkAvailable()) {
            Ads.showObligatoryInterstitialAd();
        }
        RelativeLayout btnBack = findViewById(R.id.btnMainMenu);
        // The back button reuses onBackPressed, so it opens the main menu and then finishes this
        // screen.
        btnBack.setOnClickListener(view -> onBackPressed() );

        RelativeLayout btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(view -> exit() );
    }

    private void setUpBanner() {
        View mAdViewContainer = findViewById(R.id.bannerExit);

        // The banner is built in code with the application context, sized to the screen width, and
        // added to the bannerExit container before its request is loaded.
        AdView mAdView = new AdView(this.getApplicationContext());
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(BANNER_ID);
        ((RelativeLayout) mAdViewContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to density-independent units, truncating: 1080 px at density 3.0 gives
        // 360, and 1080 px at 2.625 gives 411.43, cast to 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {
        // Starting the main menu before finish means leaving this screen lands on a new main menu
        // activity rather than on whatever was below it.
        openMainMenu();
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionRate:
                startRate();
                return true;

            case R.id.actionShare:
                shareApp();
                return true;

            case R.id.actionSettings:
                openSettings();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main_menu);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }


    private void openMainMenu() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    }

    private void exit() {
        finish();
    }

    private void startRate() {
        RateDialog rateDialog = new RateDialog();
        rateDialog.show(getSupportFragmentManager(), "RateDialog");
    }

    private void shareApp() {
        share();
    }

    private void share() {
        // A new WaitDialog and task are created for each share, since an AsyncTask instance can be
        // executed only once.
        new ShareImageTask(this, new WaitDialog()).execute();
    }

    private static class ShareImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity is held weakly and looked up with get at each step. The wait dialog is also
         * wrapped, but it is copied into a strong field at construction and so stays reachable
         * until the task ends.
         */
        private WeakReference<ExitActivity> activityReference;
        private WeakReference<WaitDialog> waitDialogReference;
        private WaitDialog waitDialog;

        ShareImageTask(ExitActivity context, WaitDialog dialog) {
            activityReference = new WeakReference<>(context);
            waitDialogReference = new WeakReference<>(dialog);
            waitDialog = waitDialogReference.get();
        }

        @Override
        protected void onPreExecute() {
            ExitActivity activity = activityReference.get();
            // Runs on the main thread before doInBackground, so the wait dialog is visible while
            // the image is decoded and written.
            waitDialog.show(activity.getSupportFragmentManager(), "WaitDialog");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            shareImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the main thread after shareImage returns, whichever share path was taken or
            // if it stopped early on an error.
            waitDialog.dismiss();
        }

        private void shareImage() {
            ExitActivity activity = activityReference.get();
            Bitmap bitmap = loadBitmapSafety(activity, R.drawable.img_0);
            // A null bitmap, whether from a failed decode or from giving up after memory errors,
            // switches to the text-only share.
            if (bitmap != null) {
                shareWithImg(activity, bitmap);
            }
            else {
                shareWithoutImg(activity);
            }
        }

        private Bitmap loadBitmapSafety(Context context, int id) {
            return loadBitmapSafety(context, id, 1);
        }

        /**
         * Retries on OutOfMemoryError with a larger inSampleSize, which subsamples the decoded
         * image: attempts run with 1, 2, 3 and 4, and a failure at 4 returns null. Any other
         * exception returns null at once, without retrying.
         */
        private Bitmap loadBitmapSafety(Context context, int id, int inSampleSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            Bitmap bitmap;

            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
            }
            catch (OutOfMemoryError exception) {
                if (inSampleSize == 4) {
                    return null;
                }
                return loadBitmapSafety(context, id, ++inSampleSize);
            }
            catch (Exception exception) {
                return null;
            }

            return bitmap;
        }

        private void shareWithImg(Context context, Bitmap bitmap) {
            String filePath;
            try {
                // getExternalFilesDir returns null when the storage is unavailable; the resulting
                // NullPointerException from toString is caught and reported as a toast.
                filePath = context.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES).toString();
            }
            catch (NullPointerException exception) {
                showError(context);
                return;
            }

            File imgDir = new File(filePath);
            boolean mkdir = true;
            // mkdirs is attempted only when the directory is missing; if it fails, nothing is
            // written or shared and no message is shown.
            if (!imgDir.exists()) {
                mkdir = imgDir.mkdirs();
            }
            if (mkdir) {
                // The same share.jpg name is reused, so each share overwrites the previous file.
                File file = new File(imgDir, SHARE_JPG);
                try (OutputStream outStream = new FileOutputStream(file)) {
                    // Quality 100 is the maximum JPEG quality; a false result from compress is
                    // turned into an IOException so it takes the same error path.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                        throw new IOException("The JPEG was not written");
                    }
                    outStream.flush();
                }
                catch (Exception exception) {
                    // A missing or partial image is not shared.
                    exception.printStackTrace();
                    showError(context);
                    return;
                }
                // The authority string has to match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context,
                        "com.dorridor.forest.provider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The shared text is the share_text string, a space, and the store web link ending
                // in this app's package name.
                String shareSub = GP_ADDITIONAL_LINK + context.getPackageName();
                String shareText = context.getResources().getString(R.string.share_text) +
                        " " + shareSub;
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                context.startActivity(Intent.createChooser(intent,
                        context.getResources().getString(R.string.share)));
            }
        }

        /**
         * This runs on the task's worker thread, so the toast goes to the main thread.
         */
        private void showError(Context context) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,
                    "An error occured, please try later", Toast.LENGTH_LONG).show());
        }

        private void shareWithoutImg(Context context) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.setType("text/plain");
            String shareSub = GP_ADDITIONAL_LINK + context.getPackageName();
            String shareText = context.getResources().getString(R.string.share_text) +
                    " " + shareSub;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().
                    getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().
                    getString(R.string.share)));
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
