// Stands in for androidx.databinding.DataBindingUtil (AndroidX data binding runtime, not served):
// sets the activity's content and binds it through the app's generated mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static DataBinderMapper sMapper = new DataBinderMapperImpl();
    public static DataBindingComponent sDefaultComponent = null;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) sMapper.getDataBinder(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
