/*
 * Fetches the effect category list. createCall sends a GET through the shared ApiClient and maps
 * each raw ApiResponse into an ApiEntity holding CategoryData, which the ApiLiveDataSource base
 * then exposes as LiveData.
 */
package app.finger.effect.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import net.api.ApiClient;
import net.api.ApiLiveDataSource;
import net.api.config.ApiConfig;
import net.api.response.ApiResponse;

import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryData;
import net.api.ApiEntity;

public class CategoryRepository extends ApiLiveDataSource<CategoryData> {

    public CategoryRepository(@NonNull EffectRepositoryHolder holder, @NonNull ApiConfig config) {
        super(config);
    }

    @Override
    @NonNull
    public LiveData<ApiEntity<CategoryData>> createCall() {
        // The URL is fixed and carries no page parameter, so each call requests the same list.
        String url = "https://api.example/v4/api.php?do=TouchEffects.Category.GetList";
        LiveData<ApiResponse> origin = ApiClient.getInstance().get(url);
        // Transformations.map runs the conversion on each response the source emits while the
        // result has an active observer.
        return Transformations.map(origin, response -> ApiClient.convert(CategoryData.class, response));
    }
}
