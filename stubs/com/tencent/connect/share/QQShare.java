// Stands in for the QQ open SDK's com.tencent.connect.share.QQShare (not served): the share API
// bound to a QQ token. shareToQQ hands the share to the QQ app through Android (ACTION_SEND) and
// reports an error to the listener when no QQ app takes it.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    public final QQToken token;

    public QQShare(QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq");
        if (params.getInt(SHARE_TO_QQ_KEY_TYPE) == SHARE_TO_QQ_TYPE_IMAGE) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + params.getString(SHARE_TO_QQ_IMAGE_LOCAL_URL)));
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, params.getString(SHARE_TO_QQ_TITLE) + " " + params.getString(SHARE_TO_QQ_TARGET_URL));
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-6, "QQ not installed", null));
            return;
        }
        activity.startActivity(intent);
        listener.onComplete(null);
    }
}
