/*
 * Loads one page of effects from a category URL and turns its items into online effect objects.
 * createCall sends a GET for categoryUrl and converts the response into an ApiEntity of
 * EffectRootData. parseEffects, an override of the ApiLiveDataSource base, then replaces data.list
 * with an OnlineEffectPojo built from each parsed item.
 */
package app.finger.effect.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import net.api.ApiClient;
import net.api.ApiLiveDataSource;
import net.api.config.ApiConfig;
import net.api.response.ApiResponse;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.repository.EffectRootData;
import net.api.ApiEntity;

import java.util.ArrayList;

public class EffectListRepository extends ApiLiveDataSource {
    /**
     * This is the full request URL. It is final, so one repository instance serves exactly one
     * URL.
     */
    public final String categoryUrl;

    public EffectListRepository(@NonNull EffectRepositoryHolder holder, @NonNull ApiConfig config, @NonNull String categoryUrl) {
        super(config);
        this.categoryUrl = categoryUrl;
    }

    @Override
    public Object parseEffects(ApiEntity entity) {
        // If data or its list is null, the value is returned unchanged, so the result may be null
        // or may have no list.
        EffectRootData data = (EffectRootData) entity.data;
        if (data != null && data.list != null) {
            ArrayList<EffectPojo> effects = new ArrayList<>();
            for (EffectPojo pojo : data.list) {
                effects.add(OnlineEffectPojo.create(pojo));
            }
            // The list is swapped on the same EffectRootData, so meta and the other fields pass
            // through untouched. An empty list becomes a new empty list.
            data.list = effects;
        }
        return data;
    }

    @Override
    @NonNull
    public LiveData<ApiEntity<EffectRootData>> createCall() {
        LiveData<ApiResponse> origin = ApiClient.getInstance().get(categoryUrl);
        return Transformations.map(origin, response -> ApiClient.convert(EffectRootData.class, response));
    }
}
