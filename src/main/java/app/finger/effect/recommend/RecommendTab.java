/*
 * Describes the recommend tab: a localized name, the key "default", and selected and normal icons
 * stored as android.resource URI strings built from drawable resources.
 */
package app.finger.effect.recommend;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryPojo;

public class RecommendTab extends CategoryPojo {
    public RecommendTab(Context ctx) {
        this.name = ctx.getString(R.string.finger_effect_tab_recommend);
        // This key equals the tab string returned by RecommendEffectFragment.getTab.
        this.key = "default";
        Resources res = ctx.getResources();
        //android.resource://包名/类型/名称
        Uri drawableUri = Uri.parse(new StringBuilder("android.resource://")
                .append(res.getResourcePackageName(R.drawable.finger_effect_tab_recommend_selected))
                .append("/")
                .append(res.getResourceTypeName(R.drawable.finger_effect_tab_recommend_selected))
                .append("/")
                .append(res.getResourceEntryName(R.drawable.finger_effect_tab_recommend_selected))
                .toString());
        // imageOn holds the selected icon and imageOff the normal one. Uri.parse followed by
        // toString only parses the built string and prints it back.
        this.imageOn = drawableUri.toString();
        Uri drawableUri2 = Uri.parse(new StringBuilder("android.resource://")
                .append(res.getResourcePackageName(R.drawable.finger_effect_tab_recommend_normal))
                .append("/")
                .append(res.getResourceTypeName(R.drawable.finger_effect_tab_recommend_normal))
                .append("/")
                .append(res.getResourceEntryName(R.drawable.finger_effect_tab_recommend_normal))
                .toString());
        this.imageOff = drawableUri2.toString();
    }
}
