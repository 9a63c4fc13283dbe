package com.jalmelio.mxwallpaper.feature.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.home.browse.TopicDetailFragment;
import app.home.browse.TopicDetailFragment2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;

public class TopicDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    public String topicTitle;
    public ImageView backView;
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        Intent intent = getIntent();
        String topic_id = intent.getStringExtra("topic_id");
        // The "type" extra is read as a boolean. When it is absent it is false, which selects
        // TopicDetailFragment2.
        boolean isVideo = intent.getBooleanExtra("type", false);
        topicTitle = intent.getStringExtra("title");
        Bundle bundle = new Bundle();
        // The topic id is passed on under the key "id", not "topic_id".
        bundle.putString("id", topic_id);
        Fragment fragment;
        if (isVideo) {
            fragment = new TopicDetailFragment();
        } else {
            fragment = new TopicDetailFragment2();
        }
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container. Allowing state loss means no
        // exception is thrown if state was already saved, but then the transaction may not survive
        // a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commitAllowingStateLoss();
        titleView.setText(topicTitle);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
