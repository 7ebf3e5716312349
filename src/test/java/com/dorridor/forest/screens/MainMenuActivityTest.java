/*
 * Checks that the manifest's launch intent names MainMenuActivity. Setting it up must add the
 * action bar, show the gallery and replace the interstitial with a loaded one, and back must open
 * ExitActivity and finish. The gallery must show img_0 to img_9 in five rows, with a tap opening
 * the matching picture large.
 */
package com.dorridor.forest.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.forest.R;
import com.dorridor.forest.ads.Ads;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainMenuActivityTest {

    /**
     * Indexed by picture number, so row r holds IMAGES[r * 2] on the left and IMAGES[r * 2 + 1] on
     * the right.
     */
    private static final int[] IMAGES = {R.drawable.img_0, R.drawable.img_1, R.drawable.img_2,
            R.drawable.img_3, R.drawable.img_4, R.drawable.img_5, R.drawable.img_6, R.drawable.img_7,
            R.drawable.img_8, R.drawable.img_9};

    @Test
    public void launcherOpensGalleryAndInterstitialAndBackGoesToExitScreen() {
        // Built but not created, only to reach the PackageManager for the launch intent.
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).get();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());

        // Taken before setup, so assertNotSame proves onCreate made a new ad.
        InterstitialAd before = Ads.getInterstitialAd();
        activity = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();

        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.rv_images).isShown());
        assertNotSame(before, Ads.getInterstitialAd());
        assertTrue(Ads.getInterstitialAd().isLoaded());

        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryShowsTenPicturesInFiveRowsAndATapShowsOneLarge() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_images);
        assertEquals(5, rows.getAdapter().getItemCount());
        for (int row = 0; row < 5; row++) {
            // Null for a row that is not laid out, so the test relies on all five rows fitting the
            // configured screen.
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(row);
            assertShows(activity, holder.itemView.findViewById(R.id.image_left), IMAGES[row * 2]);
            assertShows(activity, holder.itemView.findViewById(R.id.image_right), IMAGES[row * 2 + 1]);
        }

        // Row 2's right picture has number 2 * 2 + 1 = 5, hence IMAGES[5] below.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_right).performClick();
        // MainMenuActivity shows this AlertDialog directly rather than through a fragment, so no
        // looper idle is needed before reading it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShows(activity, dialog.findViewById(R.id.image_large), IMAGES[5]);
    }

    /** Drawables loaded from one resource share its cached constant state. */
    private static void assertShows(MainMenuActivity activity, ImageView view, int drawable) {
        // getDrawable returns a new Drawable each call, so the views are compared by constant
        // state instead.
        assertSame(activity.getDrawable(drawable).getConstantState(),
                view.getDrawable().getConstantState());
    }
}
