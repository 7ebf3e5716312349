package com.dorridor.forest.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorridor.forest.R;
import com.dorridor.forest.ads.Ads;
import com.dorridor.forest.utils.Image;

/**
 * Launcher screen: the toolbar and the gallery. It creates the interstitial that the exit screen
 * shows.
 */
public class MainMenuActivity extends AppCompatActivity implements ImageClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        Toolbar toolbar = findViewById(R.id.toolbar_main_menu);
        setSupportActionBar(toolbar);

        Ads.createInterstitialAd(this);
    }

    /**
     * Shows the tapped picture large.
     */
    @SuppressLint("InflateParams")
    @Override
    public void imageClickListener(int imageNumber, int position) {
        ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.dialog_image, null);
        image.setImageResource(Image.getImageSRC(this, imageNumber));
        new AlertDialog.Builder(this, R.style.DialogTheme)
                .setView(image)
                .setPositiveButton(R.string.btn_ok, null)
                .show();
    }

    /**
     * Goes to the exit screen instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }
}
