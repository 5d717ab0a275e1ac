/*
 * Teacher-letter screen. onCreate builds a MessageFeed with this activity and 1 and initialises
 * it. Each resume passes the launching intent to the feed and registers a receiver for the
 * refresh-queue broadcast, which each pause unregisters. Back or the return button starts
 * StartPageActivity before finishing.
 */
package com.obnenia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.obnenia.R;
import com.obnenia.model.MessageFeed;

/**
 * 老师信的activity.
 */
public class LetterActivity extends BaseActivity {

    /** The letter model. */
    MessageFeed letterModel;

    /** The refresh receiver. */
    private BroadcastReceiver refreshReceiver = new LetterRefreshReceiver(this);

    /**
     * Back.
     *
     * @param view
     *            the view
     */
    public void back(View view) {
        this.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, StartPageActivity.class);
        this.startActivity(intent);
        super.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.manyclass);

        this.setTitleText(R.id.tvTitle, "老师信");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        letterModel = new MessageFeed(this, 1);
        letterModel.init();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so the receiver is registered
        // only while the screen is in the foreground; unregistering a receiver that is not
        // registered would throw.
        this.unregisterReceiver(refreshReceiver);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The intent is handled on every resume, not only on creation, so returning to this screen
        // repeats handleSendMessage for the same intent.
        letterModel.handleSendMessage(this.getIntent());
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter
                .addAction("com.obnenia.broadcast.refreshqueuebroadcast");
        this.registerReceiver(refreshReceiver, refreshFilter);

    }
}
