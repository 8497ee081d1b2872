/*
 * Shows an exit screen with a banner ad and four tappable controls, all routed through one click
 * handler. Yes reports code 1 to the ResultReceiver the caller put in the launching intent under
 * "activityexit", then closes; No only closes. Rate opens the app's store page and Share offers a
 * text chooser. Back presses are ignored, so Yes and No are the screen's own ways to close it.
 */
package com.player.dnegamer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import app.player.callbacks.ExitAdCallback;

import com.google.android.gms.ads.AdView;
import com.player.dnegamer.R;

public class ExitPlayerActivity extends AppCompatActivity implements View.OnClickListener {

    public AdView adView;
    public ImageView bannerImage;
    public TextView noText;
    public LinearLayout rateLayout, shareLayout;
    public TextView yesText;

    /**
     * Does not call super, so pressing Back leaves this screen open.
     */
    public void onBackPressed() {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyRate:
                // Tries the store app's market scheme first.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in its own task and drop it from history once
                // the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_NEW_DOCUMENT |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no installed app handles the market URI; the web page shows the
                    // same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.lyShare:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Only text is attached, so share targets filter as for text.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.app_name)+"\nCreated By : "+getResources().getString(R.string.app_link));
                startActivity(Intent.createChooser(shareIntent, "Share App using"));
                break;
            case R.id.txtYes:
                // Notifies the caller, then falls through to close this screen
                ((ResultReceiver) getIntent().getParcelableExtra("activityexit")).send(1, new Bundle());
            case R.id.txtNo:
                finish();
                break;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit_player);
        adView = (AdView) findViewById(R.id.adView);
        bannerImage = (ImageView) findViewById(R.id.imgBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new ExitAdCallback(this));
        yesText = (TextView) findViewById(R.id.txtYes);
        noText = (TextView) findViewById(R.id.txtNo);
        rateLayout = (LinearLayout) findViewById(R.id.lyRate);
        shareLayout = (LinearLayout) findViewById(R.id.lyShare);
        // All four controls share this activity as listener; onClick tells them apart by view id.
        noText.setOnClickListener(this);
        yesText.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
