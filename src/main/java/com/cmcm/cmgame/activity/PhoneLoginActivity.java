package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;

import java.util.HashMap;

import app.webview.AppContext;
import app.webview.HttpUtil;

/**
 * Binds a phone number to the signed-in account (ext_source: 2 from the game menu). The game
 * server signs guests in only, so the server's answer is shown as it comes.
 */
public class PhoneLoginActivity extends Activity {
    public EditText phoneInput;

    public static void start(Activity activity, int source) {
        activity.startActivity(new android.content.Intent(activity, PhoneLoginActivity.class).putExtra("ext_source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.cmgame_sdk_bind_phone);
        phoneInput = new EditText(this);
        phoneInput.setHint(R.string.cmgame_sdk_login_input_phone_code);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Button bind = new Button(this);
        bind.setText(R.string.cmgame_sdk_bind_phone);
        bind.setOnClickListener(v -> bindPhone(phoneInput.getText().toString().trim()));
        root.addView(title);
        root.addView(phoneInput);
        root.addView(bind);
        setContentView(root);
    }

    public void bindPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            Toast.makeText(this, R.string.cmgame_sdk_login_phone_error, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("uid", AppContext.getUid());
        HttpUtil.postJsonAsync(AppContext.getBaseUrl() + "/xyx_sdk/user/phone_bind", params, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                String message = response;
                try {
                    message = new org.json.JSONObject(response).getJSONObject("resp_common").getString("msg");
                } catch (org.json.JSONException ignored) {
                }
                show(message);
            }

            @Override
            public void onError(Throwable error) {
                show(String.valueOf(error.getMessage()));
            }
        });
    }

    void show(final String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
