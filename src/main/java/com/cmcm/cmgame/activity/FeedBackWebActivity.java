package com.cmcm.cmgame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The feedback page of a game (its URL carries the game and device).
 */
public class FeedBackWebActivity extends CommonWebviewActivity {
    public static void launch(Context context, String url, String title) {
        context.startActivity(new Intent(context, FeedBackWebActivity.class).putExtra("ext_url", url).putExtra("ext_title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ext_title"));
    }
}
