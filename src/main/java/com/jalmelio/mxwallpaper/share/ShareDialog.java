package com.jalmelio.mxwallpaper.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;

import app.share.ShareListener;
import app.share.ShareManager;

/**
 * Bottom sheet sharing a wallpaper to WeChat (chat or moments) or QQ: a video as its url with a
 * thumbnail, an image as the file at imagePath (or filePath).
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public boolean isVideo;
    public String videoUrl;
    public Bitmap thumbnail;
    public String imagePath;
    public String filePath;

    public ShareDialog(Activity activity) {
        super(activity, R.style.BottomDialogStyle);
        this.activity = activity;
        setContentView(R.layout.share_dialog);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_moments).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String path() {
        return TextUtils.isEmpty(imagePath) ? filePath : imagePath;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.share_cancel) {
            return;
        }
        ShareManager manager = ShareManager.getInstance(activity);
        if (id == R.id.share_qq) {
            Bundle params = new Bundle();
            if (isVideo) {
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, activity.getString(R.string.app_name));
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, videoUrl);
            } else {
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path());
            }
            manager.qqShare.shareToQQ(activity, params, new ShareListener(manager));
            return;
        }
        if (!manager.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.share_no_wechat, Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap picture = isVideo ? thumbnail : BitmapFactory.decodeFile(path());
        if (picture == null) {
            Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_LONG).show();
            return;
        }
        WXMediaMessage message;
        if (isVideo) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = videoUrl;
            message = new WXMediaMessage(video);
            message.title = activity.getString(R.string.app_name);
        } else {
            message = new WXMediaMessage(new WXImageObject(picture));
        }
        message.setThumbImage(Bitmap.createScaledBitmap(picture, 150, 150 * picture.getHeight() / Math.max(1, picture.getWidth()), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = id == R.id.share_moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        manager.wxApi.sendReq(req);
    }
}
