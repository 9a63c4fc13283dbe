package com.jalmelio.mxwallpaper.feature;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import app.wallpaper.util.WallpaperUtils2;

/**
 * The feedback form opened from the exit dialog and the settings: a text, an optional contact and
 * a submit button that sends both as the app's event, thanks the user and closes the form; an empty
 * text is refused.
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {
    public EditText contentEdit;
    public EditText contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("问题反馈");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        contentEdit = new EditText(this);
        contentEdit.setHint("请描述您遇到的问题或建议");
        contentEdit.setMinLines(5);
        contactEdit = new EditText(this);
        contactEdit.setHint("联系方式（选填）");
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(this);
        root.addView(contentEdit);
        root.addView(contactEdit);
        root.addView(submit);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("content", contentEdit.getText().toString().trim());
        data.put("contact", contactEdit.getText().toString().trim());
        WallpaperUtils2.reportEvent(this, "Wallpaper_Feedback_LK", data);
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
