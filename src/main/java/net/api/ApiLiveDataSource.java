package net.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import net.api.config.ApiConfig;

/**
 * One request as a LiveData of Resource. The call is made when result first gets an observer,
 * so subclasses may set their fields after the super constructor.
 */
public abstract class ApiLiveDataSource<T> {
    public final ApiConfig config;
    public final MediatorLiveData<Resource<T>> result = new MediatorLiveData<Resource<T>>() {
        private boolean started;

        @Override
        protected void onActive() {
            super.onActive();
            if (!started) {
                started = true;
                load();
            }
        }
    };

    public ApiLiveDataSource(ApiConfig config) {
        this.config = config;
    }

    @NonNull
    public abstract LiveData<ApiEntity<T>> createCall();

    /**
     * Turns a successful entity into the data handed out; subclasses may rework it.
     */
    public T parseEffects(ApiEntity<T> entity) {
        return entity.data;
    }

    public void load() {
        result.setValue(new Resource<>(LoadStatus.LOADING, null, null));
        LiveData<ApiEntity<T>> call = createCall();
        result.addSource(call, entity -> {
            result.removeSource(call);
            Resource<T> resource = entity.code == 200
                    ? new Resource<>(LoadStatus.SUCCESS, parseEffects(entity), entity.message)
                    : new Resource<>(LoadStatus.ERROR, null, entity.message);
            resource.code = entity.code;
            result.setValue(resource);
        });
    }
}
