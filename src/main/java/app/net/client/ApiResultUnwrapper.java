/*
 * RxJava map step that unwraps the response envelope: any code other than 200 throws ApiException;
 * otherwise it returns data.
 */
package app.net.client;

import com.jalmelio.mxwallpaper.net.api.entity.ApiResultEntity;

import io.reactivex.functions.Function;

public class ApiResultUnwrapper<T> implements Function {
    @Override
    public Object apply(Object result) {
        ApiResultEntity entity = (ApiResultEntity)result;
        if (entity.code != 200) {
            throw new ApiException(entity.code, entity.message);
        } else {
            return entity.data;
        }
    }
}
