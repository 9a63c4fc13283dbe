/*
 * Shows a tutorial popup anchored under the title bar, containing a WebView that loads a guide
 * page addressed by ApiUtils' guide URL followed by a device summary string. onStart looks up
 * titleLayout and wires the back and tutorial buttons, and showIntroduce needs that anchor. The
 * first showIntroduce call builds the popup and keeps it in fields. Later calls only set the
 * never-remind checkbox's visibility, reload the page, dim the window and show the same popup
 * again. MobclickAgent is told about every resume and pause.
 */
package widget.editor.introduce;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.drawable.EditorAnimations;
import app.drawable.EditorDimens;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;

import com.jalmelio.widget.utils.ApiUtils;
import com.jalmelio.widget.utils.DeviceInfoUtil;
import com.jalmelio.widget.utils.DeviceUtils;
import com.jalmelio.widget.utils.IntentUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.PopWindowUtils;
import com.jalmelio.widget.utils.SpfUtils;
import com.umeng.analytics.MobclickAgent;

public class IntroduceActivity extends Activity {

    /**
     * A non-null introPopup selects the reuse path in showIntroduce; introView is inflated with it
     * and kept so its checkbox can be reached again.
     */
    public PopupWindow introPopup = null;
    public RelativeLayout titleLayout;
    public View introView = null;
    public WebView guideWebView = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * showNever only sets whether the never-remind checkbox is visible; on the reuse path the
     * checkbox's checked state is left as it was.
     */
    public void showIntroduce(boolean showNever) {
        LogUtils.e("mPopIntroduce--mPopIntroduce=" + introPopup);
        if (introPopup != null) {
            if (introView != null) {
                View neverLayout = introView.findViewById(ViewIds.cb_hint_never);
                if (showNever) {
                    neverLayout.setVisibility(View.VISIBLE);
                } else {
                    neverLayout.setVisibility(View.GONE);
                }
            }
            if (guideWebView != null) {
                guideWebView.loadUrl(ApiUtils.getGuideUrl() + DeviceInfoUtil.getInstance(IntroduceActivity.this).getSummaryString());
            }
            // On the reuse path the window alpha is set to 0.1 before the popup is shown again.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.1f; //0.0-1.0
            getWindow().setAttributes(lp);
            introPopup.showAsDropDown(titleLayout, 0, 0);
            return;
        }


        introView = LayoutInflater.from(this).inflate(EditorLayouts.pop_introduce_2, null);
        int mode = 0;
        // Height is the screen height minus a 24dp dimension and the status bar height; for
        // example, 2400 px minus 72 px minus 96 px gives 2232 px. Width is the full screen width.
        int height = (int) (DeviceUtils.getScreenHeight() - getResources().getDimension(EditorDimens.dp_24) - DeviceInfoUtil.getStatusBarPixelHeight(this));
        int width = (DeviceUtils.getScreenWidth());

      introView.findViewById(ViewIds.ibtn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing keeps the popup object, so the next showIntroduce reuses it.
                introPopup.dismiss();
            }
        });

        introView.findViewById(ViewIds.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.intentHome(IntroduceActivity.this);
            }
        });
        View neverLayout = introView.findViewById(ViewIds.cb_hint_never);
        if (showNever) {
            neverLayout.setVisibility(View.VISIBLE);
        } else {
            neverLayout.setVisibility(View.GONE);
        }
        guideWebView = (WebView) introView.findViewById(ViewIds.wv_show);
        // JavaScript, media playback without a tap, and mixed HTTP/HTTPS content are all allowed
        // for the guide page.
        guideWebView.getSettings().setJavaScriptEnabled(true);
        guideWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        guideWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        LogUtils.e("--mobileInfo=" + ApiUtils.getGuideUrl() + DeviceInfoUtil.getInstance(IntroduceActivity.this).getSummaryString());

        guideWebView.setBackgroundColor(0);
        guideWebView.getBackground().setAlpha(0);
        guideWebView.loadUrl(ApiUtils.getGuideUrl() + DeviceInfoUtil.getInstance(IntroduceActivity.this).getSummaryString());
        // Links open inside this same WebView.
        guideWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //不再提醒
        CheckBox checkbox = (CheckBox) introView.findViewById(ViewIds.cb_hint_never);
        // Unchecked each time the popup is built; every toggle saves the new state through
        // SpfUtils.setIntroduce.
        checkbox.setChecked(false);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SpfUtils.setIntroduce(IntroduceActivity.this, b);
            }
        });

        // Shows the popup at titleLayout with no offset, using the bottom_dialog_in animation.
        introPopup = PopWindowUtils.getInstance().makePopupWindow(this, width, height, introView, mode)
                .showLocationWithAnimation(this, titleLayout, 0, 0, EditorAnimations.bottom_dialog_in);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // These lookups run on every start, so titleLayout is set again before any tutorial tap
        // can call showIntroduce.
        findViewById(ViewIds.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntroduceActivity.this.finish();
            }
        });

        titleLayout = findViewById(ViewIds.rl_title);

        // 教程
        findViewById(ViewIds.ibtn_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroduce(false);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
