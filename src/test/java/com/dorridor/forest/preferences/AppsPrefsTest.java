/*
 * Checks the rating and first-run flag through AppsPrefs, then reads the rating straight from the
 * private file named Prefs under the key KeyRating.
 */
package com.dorridor.forest.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void ratingAndFirstRunLiveInThePrivatePrefsFile() {
        // Robolectric gives each test a fresh application, so both values start at their defaults.
        assertEquals(0f, AppsPrefs.getRating(context), 0f);
        assertTrue(AppsPrefs.isFTUE(context));

        AppsPrefs.setRating(context, 4.5f);
        AppsPrefs.setFTUE(context);

        assertEquals(4.5f, AppsPrefs.getRating(context), 0f);
        assertFalse(AppsPrefs.isFTUE(context));
        // Ties the test to that file name and key.
        assertEquals(4.5f, context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                .getFloat("KeyRating", 0f), 0f);
    }
}
