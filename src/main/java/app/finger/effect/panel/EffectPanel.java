/*
 * Drives an activity's finger-effect panel. It shows the panel, sends its touches to the display
 * view, binds the tab strip to a ViewPager2 of category pages, and appends online categories from
 * EffectViewModel after a fixed recommend tab. When an effect finishes loading, applyEffect checks
 * that the activity is alive, passes the result through onEffectApplied, then launches the
 * wallpaper-setting screen and reports an analytics event. selectedEffect is shared state:
 * onEffectApplied acts only when the loaded pojo is the same object as the selected one.
 */
package app.finger.effect.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TabHomeBinding;
import app.effect.apply.EffectApplyListener;
import app.effect.apply.EffectPagerAdapter;
import app.effect.apply.EffectViewModel;
import app.effect.apply.SelectedEffect;
import finger.effect.category.EffectCategoryFragment;
import app.finger.effect.recommend.RecommendCategory;
import app.wallpaper.util.WallpaperUtils2;
import app.wallpaper2.effect.EffectFile;
import app.util.IndicatorUtils;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectDisplayView;
import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.ZTabLayout;
import com.nb.wpfinger.core.SetWallpaperActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class EffectPanel implements EffectApplyListener {
    public View panelView;
    public TabHomeBinding binding;
    public EffectViewModel viewModel;
    public EffectPagerAdapter adapter;
    public ZTabLayout tabLayout;
    public ViewPager2 pager;
    /**
     * This is the currently chosen effect, compared by reference in onEffectApplied, which also
     * stores the load result on it. While it is null, onEffectApplied does nothing.
     */
    public SelectedEffect selectedEffect;
    public final AppCompatActivity activity;
    public final EffectDisplayView effectView;

    @SuppressLint("ClickableViewAccessibility")
    public EffectPanel(@NonNull AppCompatActivity activity, @NonNull EffectDisplayView effectDisplayView) {
        this.effectView = effectDisplayView;
        this.activity = activity;
        panelView = activity.findViewById(R.id.finger_effect_panel_layout);
        panelView.setVisibility(View.VISIBLE);
        // The listener returns false, so the panel's own touch handling still runs after the
        // display view gets the event.
        panelView.setOnTouchListener(new EffectTouchListener(effectDisplayView));
        //依次查找面板中的控件，缺少任何一个都抛出异常
        RelativeLayout effectPageLayout = panelView.findViewById(R.id.effect_page_layout);
        if (effectPageLayout == null) throw new NullPointerException("Missing required view with ID: ".concat("effectPageLayout"));
        ImageView effectsPageGuide = panelView.findViewById(R.id.effects_page_guide);
        if (effectsPageGuide == null) throw new NullPointerException("Missing required view with ID: ".concat("effectsPageGuide"));
        ZTabLayout chooseTabLayout = panelView.findViewById(R.id.finger_effect_choose_view_tl);
        if (chooseTabLayout == null) throw new NullPointerException("Missing required view with ID: ".concat("fingerEffectChooseViewTl"));
        ViewPager2 choosePager = panelView.findViewById(R.id.finger_effect_choose_view_vp);
        if (choosePager == null) throw new NullPointerException("Missing required view with ID: ".concat("fingerEffectChooseViewVp"));
        // findViewById also matches the view it is called on, so this lookup returns panelView
        // itself.
        ConstraintLayout panelLayout = panelView.findViewById(R.id.finger_effect_panel_layout);
        if (panelLayout == null) throw new NullPointerException("Missing required view with ID: ".concat("fingerEffectPanelLayout"));
        LinearLayout useCheck = panelView.findViewById(R.id.finger_use_check);
        if (useCheck == null) throw new NullPointerException("Missing required view with ID: ".concat("fingerUseCheck"));
        ImageView useIcon = panelView.findViewById(R.id.finger_use_icon);
        if (useIcon == null) throw new NullPointerException("Missing required view with ID: ".concat("fingerUseIcon"));
        binding = new TabHomeBinding(
                (ConstraintLayout) panelView,
                effectPageLayout,
                effectsPageGuide,
                chooseTabLayout,
                choosePager,
                panelLayout,
                useCheck,
                useIcon
        );
        //初始化选项
        this.viewModel = new ViewModelProvider(activity).get(EffectViewModel.class);
        // action only flips moreButton's selected state; no other view changes here.
        binding.moreButton.setSelected(false);
        binding.action.setOnClickListener(v -> {
            boolean shown = !binding.moreButton.isSelected();
            binding.moreButton.setSelected(shown);
        });
        // These are found by the same IDs as chooseTabLayout and choosePager, but searched from
        // the whole activity rather than the panel.
        tabLayout = activity.findViewById(R.id.finger_effect_choose_view_tl);
        pager = activity.findViewById(R.id.finger_effect_choose_view_vp);
        adapter = new EffectPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle(), tabLayout);
        pager.setAdapter(adapter);
        // The strip is linked to the pager before the page callback is registered.
        // PanelPageChangeListener then keeps tab scrolling and tab selection in step with paging.
        tabLayout.setupWithViewPager(pager);
        pager.registerOnPageChangeCallback(new PanelPageChangeListener(this));
        // backButton starts selected with titleBar hidden. Each click hides the button and
        // animates titleBar. PanelAnimatorListener shows the button again with its new selected
        // state once the animation ends.
        binding.backButton.setSelected(true);
        binding.titleBar.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(v -> {
            // From the starting selected state, the first click gives hide = false and offset 0,
            // and the bar stays visible at the end. The next click gives hide = true and an offset
            // of titleBar's width, and the bar is hidden again.
            boolean hide = !v.isSelected();
            v.setVisibility(View.GONE);
            int offset = hide ? binding.titleBar.getWidth() : 0;
            binding.titleBar.animate().translationY(offset).setDuration(300L)
                    .setListener(new PanelAnimatorListener(this, v, hide, hide));
        });
        //添加'推荐'Tab
        adapter.addCategory(new RecommendCategory(activity));
        //注册对Tab列表的监听
        viewModel.categoryData.observe(activity, resource -> {
            // Only a successful resource with data gives a list; loading and error states add
            // nothing. Each list's categories are appended after the tabs already present,
            // starting after the recommend tab.
            List<OnlineCategoryPojo> arr = resource.isSuccess() && resource.data != null ? resource.data.list : null;
            // The observer is registered before the readiness check below. A value that is already
            // cached is replayed once the activity starts and its tabs are added without a refresh.
            if (arr != null) for (OnlineCategoryPojo category : arr) adapter.addCategory(new EffectCategoryFragment(category));
        });
        //如果Tab列表数据已经准备好，或者网络不可用,就不再刷新Tab列表
        boolean listReady = viewModel.categoryData.getValue() != null && viewModel.categoryData.getValue().data != null
                && viewModel.categoryData.getValue().data.list != null && viewModel.categoryData.getValue().data.list.size() > 0;
        //拉取Tab列表数据
        if (IndicatorUtils.isNetworkAvailable(activity) && !listReady) viewModel.refresh();
    }

    @Override
    public void onEffectApplied(int code, @NonNull EffectPojo effectPojo, EffectFile file, String filePath) {
        String msg = EffectPanel.class.getSimpleName() + " onLoadParseCompleted code=" + code + ",pojo=" + effectPojo + ",effect=" + file + ",path=" + filePath + "\nselectEffect=" + selectedEffect;
        Context ctx = this.activity;
        // Nothing happens while no effect is selected, and a result for a pojo other than the
        // selected one is dropped.
        if (ctx != null && selectedEffect != null) {
            if (selectedEffect.effectPojo != effectPojo) return;//点了别的效果，忽略
            // The result is stored before the code is checked, so it is also stored when the load
            // failed.
            selectedEffect.loadResult = file;
            selectedEffect.path = filePath;
            // Code 0 puts the file on the display view and redraws it. Any other code goes to
            // showLoadError.
            if (code == 0) effectView.setEffect(file, true);
            else showLoadError(ctx, code);
        }
    }

    public final void showLoadError(Context ctx, int code) {
        // Code 2 shows the file-error string and code 1 the network-error string. Any other
        // nonzero code shows no message.
        if (code == 2) IndicatorUtils.showToast(ctx, ctx.getString(R.string.f_apply_load_effect_file_error));
        else if (code == 1) IndicatorUtils.showToast(ctx, ctx.getString(R.string.f_apply_load_effect_net_error));
    }

    /**
     * On code 0, applyWallpaper still runs even if onEffectApplied dropped the result because
     * select is not the current selectedEffect.
     */
    public void applyEffect(String id, SelectedEffect select, int statusCode, EffectPojo effect, EffectFile file, String path) {
        //如果上下文已死,则忽略回调
        if (activity.isDestroyed()) return;
        // id is treated as a file path: startSetWallpaper takes its last segment as the file name.
        if (statusCode == 0) {//效果加载成功，接下来就可以使用
            onEffectApplied(statusCode, effect, file, path);
            applyWallpaper(id, select);
        } else showLoadError(activity, statusCode);
    }

    /**
     * The wallpaper screen is started first, then the event is reported with the effect's tab as
     * FirstTag. A null tab is stored in the map as null.
     */
    public final void applyWallpaper(String id, SelectedEffect selectEffect) {
        startSetWallpaper(id, selectEffect.getEffectPath());
        HashMap<String, String> param = new HashMap<>();
        param.put("Channel", "wallpaper");
        param.put("FirstTag", selectEffect.tab);
        WallpaperUtils2.reportAgentEvent(activity, "Wallpaper_Hand_Apply_YYN", param);
    }

    public final void startSetWallpaper(String parent, String selectPart) {
        // File.getName returns the last path segment. For example, "/data/fx/sparkle" gives
        // "sparkle", and "/data/fx/sparkle/" also gives "sparkle", because File drops the trailing
        // slash.
        String fileName = new File(parent).getName();
        Intent intent = SetWallpaperActivity.createIntent(activity, parent, fileName, selectPart);
        // The screen is started for a result with request code 512, which onActivityResult
        // receives.
        activity.startActivityForResult(intent, 512);
    }
}
