/*
 * Acts as the gate in front of the home screen. When the permission confirmation is missing, it
 * fills its container with a full-size PermissionLayout that is given this process id. Otherwise
 * it starts MainActivity, finishes and kills its own process. Like MainActivity, it copies tag and
 * position from a launching URI, into fields of its own.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.mxwallpaper.feature.PermissionLayout;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    public Intent intent = null;
    public String tag = null;
    public static String position;
    public int pid;
    public ViewGroup container;
    public PermissionLayout permissionLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The process id is captured first so that either branch below can use it.
        pid = android.os.Process.myPid();
        container = (ViewGroup) findViewById(R.id.container);

        intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            tag = uri.getQueryParameter("tag");
            position = uri.getQueryParameter("position");
        }

        if (!PermissionLayout.isPermissionConfirmed(this))
        {
            permissionLayout = new PermissionLayout(this, pid);
            // -1 is MATCH_PARENT, so the permission layout covers the whole container.
            container.addView(permissionLayout, new RelativeLayout.LayoutParams(-1, -1));
        }
        else {

            // MainActivity is only asked to start here; the intent is sent without the URI, so tag
            // and position are not forwarded.
            Intent intentMain = new Intent(PrivacyActivity.this, MainActivity.class);
            startActivity(intentMain);
            finish();
            Log.i("jdoe===============", "mPid============" + pid);
            // Killing its own pid ends the process immediately, so nothing after this call runs in
            // it.
            android.os.Process.killProcess(pid);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
