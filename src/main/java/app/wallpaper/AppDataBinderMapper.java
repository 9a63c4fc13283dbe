/*
 * Maps layout resource ids and root-view tags to data binding classes for seven layouts.
 * layoutIdMap turns a resource id into a local index from 1 to 7. getDataBinder switches on that
 * index after checking that the view's tag equals the expected "layout/<name>_0" string. LayoutIds
 * maps those same tag strings back to resource ids for getLayoutId. Layouts that are not in the
 * map give null, and BrIds supplies the name for binding id 0.
 */
package app.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DownloadViewBinding;
import app.binding.VideoViewBinding;
import app.binding.AdViewBinding;
import app.binding.TitleViewBinding;
import app.binding.SettingBarBindingImpl;
import app.binding.ImageTitleBindingImpl;
import app.binding.SearchBarBindingImpl;

import app.helper.AppHelper;

import com.jalmelio.mxwallpaper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  
  /**
   * Keys are resource ids and values are local indices 1 to 7. SparseIntArray.get returns 0 for a
   * missing key, which getDataBinder treats as a layout it does not handle.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(7);
  
  static {
    layoutIdMap.put(R.layout.activity_emoji_preview, 1);
    layoutIdMap.put(R.layout.activity_local_preview, 2);
    layoutIdMap.put(R.layout.activity_potrait_preview, 3);
    layoutIdMap.put(R.layout.back_actionbar_with_title, 4);
    layoutIdMap.put(R.layout.main_actionbar, 5);
    layoutIdMap.put(R.layout.main_indicator_item, 6);
    layoutIdMap.put(R.layout.search_actionbar, 7);
  }
  
  @Override
public List<DataBinderMapper> collectDependencies(){
      // Adds the base adapters mapper as the only dependency.
      ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
    }
    
    @Override
public String convertBrIdToString(int localId){
      // SparseArray.get returns null for any id other than 0, the only one registered.
      String id=BrIds.brIdNames.get(localId);
      return id;
    }
    
    @Override
public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,View view,int layoutId) {
    // Example: R.layout.main_actionbar maps to 5, so a view tagged "layout/main_actionbar_0" gets
    // a SettingBarBindingImpl.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The binding is chosen by tag, so an untagged view of a known layout fails here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only the variant-0 tag. Any other tag on a known layout throws
          // rather than returning null.
          if("layout/activity_emoji_preview_0".equals(tag)) {
            return new DownloadViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_emoji_preview is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/activity_local_preview_0".equals(tag)) {
            return new VideoViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_local_preview is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/activity_potrait_preview_0".equals(tag)) {
            return new AdViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_potrait_preview is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/back_actionbar_with_title_0".equals(tag)) {
            return new TitleViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for back_actionbar_with_title is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/main_actionbar_0".equals(tag)) {
            return new SettingBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for main_actionbar is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/main_indicator_item_0".equals(tag)) {
            return new ImageTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for main_indicator_item is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/search_actionbar_0".equals(tag)) {
            return new SearchBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for search_actionbar is invalid. Received: ", tag));
        }
      }
    }
    // Resource ids outside layoutIdMap are not handled by this mapper.
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The boxed resource id is unboxed only when present, so a missing tag gives 0 instead of a
    // NullPointerException.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
      }
    }
    return null;
  }
  
  /**
   * Names binding ids; only id 0 is registered, as "_all".
   */
  public static class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }
  
  /**
   * The reverse of layoutIdMap's keys: each tag string maps to its resource id, for getLayoutId.
   */
  public static class LayoutIds {
    public static final HashMap<String,Integer> layoutIds = new HashMap<String, Integer>(7);
      static {
        layoutIds.put("layout/activity_emoji_preview_0", R.layout.activity_emoji_preview);
        layoutIds.put("layout/activity_local_preview_0", R.layout.activity_local_preview);
        layoutIds.put("layout/activity_potrait_preview_0", R.layout.activity_potrait_preview);
        layoutIds.put("layout/back_actionbar_with_title_0", R.layout.back_actionbar_with_title);
        layoutIds.put("layout/main_actionbar_0", R.layout.main_actionbar);
        layoutIds.put("layout/main_indicator_item_0", R.layout.main_indicator_item);
        layoutIds.put("layout/search_actionbar_0", R.layout.search_actionbar);
    }
  }
}
