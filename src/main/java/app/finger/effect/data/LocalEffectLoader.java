/*
 * Builds the first page of the effect list from on-device sources and publishes it through
 * liveData. run only posts values, so it can run off the main thread. It emits LOADING, then
 * SUCCESS with a page holding a 'none' entry. When a local effect is found, from the content
 * provider or else from the bundled assets, it is added after the 'none' entry.
 */
package app.finger.effect.data;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.widget.intent.StringUtil;
import app.wallpaper2.EffectAssets;
import net.api.LoadStatus;
import net.api.Resource;

import com.jalmelio.mxwallpaper.feature.finger.pojo.LocalEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.NoneEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.repository.EffectRootData;
import com.nb.wpfinger.core.MagicProvider;

import java.util.ArrayList;

public class LocalEffectLoader implements Runnable {
    public final Context context;
    public final MutableLiveData<Resource<EffectRootData>> liveData = new MutableLiveData<>();

    public LocalEffectLoader(Context context) {
        this.context = context;
    }

    public static LocalEffectPojo loadLocalEffect(Context context) {
        Uri parse = Uri.parse(new StringBuilder("content://").append(MagicProvider.getAuthority(context)).append("/").append("path_data_share").append("/").toString());
        Bundle response = context.getContentResolver().call(parse, "effect_path", null, null);
        String value = response == null ? null : String.class.cast(response.get("res"));
        if (StringUtil.isValid(value)) {
            return LocalEffectPojo.createByPath(value);
        } else return null;
    }

    @Override
    public void run() {
        liveData.postValue(new Resource<>(LoadStatus.LOADING, null, null));
        NoneEffectPojo none = new NoneEffectPojo(context);
        LocalEffectPojo local = loadLocalEffect(context);
        if (local == null) {
            // This fallback runs only when the provider gave no usable path. It uses the path
            // extracted from assets, if that path is valid.
            String assetPath = EffectAssets.extractEffect(context);
            if (StringUtil.isValid(assetPath)) local = LocalEffectPojo.createByPath(assetPath);
        }
        EffectRootData data = new EffectRootData();
        data.meta = data.new Meta();
        // meta points the next load at the recommend list, starting at page 0. pages is
        // Integer.MAX_VALUE, so no page number compares as the last one.
        data.meta.next = "https://api.example/v4/api.php?do=TouchEffects.Recommend.ShowList";
        data.meta.page = 0;
        data.meta.pages = Integer.MAX_VALUE;
        data.list = new ArrayList<>();
        // The 'none' entry always comes first, so a local effect, when present, sits at index 1.
        data.list.add(none);
        if (local != null) data.list.add(local);
        liveData.postValue(new Resource<>(LoadStatus.SUCCESS, data, null));
    }
}
