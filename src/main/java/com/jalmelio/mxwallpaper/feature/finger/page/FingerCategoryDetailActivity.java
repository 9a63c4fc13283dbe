/*
 * Shows the effect list of one category under a title bar. start packs the category key and
 * display name into the Intent, and onCreate reads them back to set the title and to create the
 * list fragment for that key.
 */
package com.jalmelio.mxwallpaper.feature.finger.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.category.EffectListFragment;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;

public class FingerCategoryDetailActivity extends BaseActivity {
    public String category;
    public String categoryName;

    public TextView titleView;

    public EffectListFragment categoryFragment;

    public static void start(Context context, String category, String categoryName) {
        Intent intent = new Intent(context, FingerCategoryDetailActivity.class);
        // NEW_TASK lets callers pass a non-Activity Context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category", category);
        intent.putExtra("category_name", categoryName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_category_detail_activity);

        // Either extra is null when the activity is launched without going through start.
        category = getIntent().getStringExtra("category");
        categoryName = getIntent().getStringExtra("category_name");

        titleView = findViewById(R.id.title_tv);
        findViewById(R.id.back).setOnClickListener((v) -> finish());
        titleView.setText(categoryName);

        categoryFragment = EffectListFragment.newInstance(category);
        // commitNow attaches the fragment synchronously, so it is in place before onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, categoryFragment).commitNow();
    }
}
