/*
 * Promotional image popup driven by one PopItemBean. showPopup ignores a null item; otherwise it
 * stores the item and shows the dialog, and initView loads the item's picture URL into the image.
 * Tapping the image acts on on_click according to the click type, then dismisses and stores a
 * per-popup clicked flag. The close button only dismisses.
 */
package com.cmcm.cmgame.magicdialog.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.common.dialog.BaseDialog;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import game.sdk.core.GameSdk;
import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import cmgame.data.config.GameUtils;
import c.g.a.magicdialog.PopupManager;
import app.webview.GameLauncher;
import game.sdk.core.util.SdkConfig;

public class MagicPopDialog extends BaseDialog implements View.OnClickListener{

    public PopItemBean item;
    public MagicPopDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        // item is read here without a null check, so it has to be set first, as showPopup does.
        String url = item.getPicture_url();
        findViewById(IdRes.cmgame_sdk_dialog_close).setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(IdRes.cmgame_sdk_dialog_image);

        SdkConfig.imageLoader.loadImage(getContext(), url, imageView);

        imageView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_magic_dialog_activity;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.cmgame_sdk_dialog_close) {
            dismiss();
        } else if (id == IdRes.cmgame_sdk_dialog_image) {
            Context context = getContext();

            if (item != null) {
                int clickType = item.getClick_type();
                // Type 1 opens on_click as a web page and type 2 treats it as a game id; any other
                // type does nothing here but still dismisses and records the click below.
                switch (clickType) {
                    case 1:
                        String url = item.getOn_click();
                        CommonWebviewActivity.start(context, url, 0);
                        break;
                    case 2:
                        // Launch errors are swallowed so the dialog still closes and the click is
                        // still recorded.
                        try {

                            GameSdk.launchGameById(item.getOn_click());
                        } catch (Exception ex) {
                        }

                        break;
                }
            }

            dismiss();
            PopupManager popupManager = PopupManager.getInstance();
            // The flag key is the key derived from the popup id with "_dialog_clicked" appended,
            // stored as true.
            String popupsId = item.getPopups_id();
            // Remember that this popup has been clicked
            GameLauncher.putBoolean(GameUtils.keyFor(popupsId)+"_dialog_clicked",true);
        }

    }

    public void showPopup(PopItemBean item) {
        if (item == null) {
            return;
        }
        this.item = item;
        super.show();
    }
}
