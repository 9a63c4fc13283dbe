/*
 * Screen where a touch effect is previewed over a wallpaper and both are applied together.
 * onViewCreated loads the background, from a local wallpaper through WallpaperLoadTask when there
 * is no bgUrl argument or by download through BackgroundLoadTask otherwise, and fills the
 * ViewPager2 with the recommend page plus one EffectCategoryFragment per category from
 * EffectViewModel. Pages report a picked effect through onEffectReady, which stores it in the
 * activity-scoped view model and runs EffectApplier, whose result onEffectApplied shows in
 * EffectDisplayView. The apply button checks the background file and the effect, then launches
 * SetWallpaperActivity, whose result returns in onActivityResult.
 */
package app.effect.apply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import app.wallpaper.main.feature.finger.BaseCategoryFragment;
import app.wallpaper.util.WallpaperUtils2;
import finger.effect.category.EffectCategoryFragment;
import app.finger.effect.recommend.RecommendCategory;
import app.glide.GlideRequest;
import app.glide.GlideRequests;
import app.binding.ShapeButtonBinding;
import app.binding.TabPagerBinding;
import app.widget.intent.StringUtil;
import app.wallpaper2.WallpaperLoadTask;
import app.wallpaper2.effect.EffectFile;
import app.util.IndicatorUtils;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.page.EffectInfoWrapper;
import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryData;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectDisplayView;
import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.ZTabLayout;
import com.nb.wpfinger.core.SetWallpaperActivity;
import com.zeus.comm.widgets.ShapeTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 手势应用主界面
 */
public class EffectFragment extends BaseCategoryFragment implements EffectApplyListener, EffectReadyListener, EffectInfoProvider {
    /**
     * Built by hand in onCreateView; EffectAnimationListener also reaches titleBar through it, so
     * it must be set before any animation runs.
     */
    public TabPagerBinding binding;

    public EffectDisplayView effectDisplayView;
    public ZTabLayout tabLayout;
    public ViewPager2 viewPager;
    public EffectPagerAdapter pagerAdapter;
    public EffectViewModel viewModel;
    /**
     * From the arguments; empty or absent means the background comes from WallpaperLoadTask
     * instead of a download.
     */
    public String bgUrl;
    /**
     * Local background file; set only by the WallpaperLoadTask callback, and the apply button
     * stops unless it names an existing file.
     */
    public String bgPath;
    public String bgId;
    /**
     * Optional; its categoryKey picks the start page and the Channel value reported on apply.
     */
    public EffectInfoWrapper effectInfo;
    /**
     * Current pick, mirrored into viewModel.selectedEffect so it survives view recreation; null
     * until a page calls onEffectReady.
     */
    public SelectedEffect selectedEffect;

    /**
     * Stays 1 when no arguments are supplied; with a bundle that lacks the "from" key, getInt
     * gives 0.
     */
    public int fromSource = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read in onAttach so the values are in place before onCreateView and onViewCreated use
        // them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromSource = bundle.getInt("from");
            bgUrl = bundle.getString("bgUrl");
            bgId = bundle.getString("bgId");
            effectInfo = bundle.getParcelable("effect_info");
        }
        String string = "parseArguments parseArguments =from=" + fromSource + ",bgUrl=" + bgUrl + ",bgId" + bgId + ",effectInfoWrapper=" + effectInfo;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so category data and the selected effect outlive this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(EffectViewModel.class);
        View rootView = inflater.inflate(R.layout.finger_effect_fragment, container, false);
        // Each required view is looked up and checked in turn; a missing id fails fast with a
        // NullPointerException naming it, before the binding is built.
        View applyLayout = rootView.findViewById(R.id.apply_layout);
        if (applyLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("applyLayout"));
        }
        ShapeTextView applyButton = applyLayout.findViewById(R.id.apply_wallpaper_finger);
        if (applyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("applyWallpaperFinger"));
        }
        Barrier barrier = rootView.findViewById(R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("barrier"));
        }
        ImageView bgImage = rootView.findViewById(R.id.bg_iv);
        if (bgImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("bgIv"));
        }
        TextView bgLoadError = rootView.findViewById(R.id.bg_load_err);
        if (bgLoadError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("bgLoadErr"));
        }
        RelativeLayout effectPageLayout = rootView.findViewById(R.id.effect_page_layout);
        if (effectPageLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("effectPageLayout"));
        }
        ImageView pageGuide = rootView.findViewById(R.id.effects_page_guide);
        if (pageGuide == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("effectsPageGuide"));
        }
        ZTabLayout chooseTabLayout = rootView.findViewById(R.id.finger_effect_choose_view_tl);
        if (chooseTabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("fingerEffectChooseViewTl"));
        }
        ViewPager2 choosePager = rootView.findViewById(R.id.finger_effect_choose_view_vp);
        if (choosePager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("fingerEffectChooseViewVp"));
        }
        Group group = rootView.findViewById(R.id.group);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("group"));
        }
        ShapeTextView guideTip = rootView.findViewById(R.id.guide_tip);
        if (guideTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("guideTip"));
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progressBar"));
        }
        FrameLayout progressBarLayout = rootView.findViewById(R.id.progress_bar_layout);
        if (progressBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progressBarLayout"));
        }
        binding = new TabPagerBinding((ConstraintLayout) rootView,
                new ShapeButtonBinding((ConstraintLayout) applyLayout, applyButton),
                barrier, bgImage, bgLoadError, effectPageLayout, pageGuide, chooseTabLayout, choosePager,
                group, guideTip, progressBar, progressBarLayout);
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        pagerAdapter = new EffectPagerAdapter(this, tabLayout);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps the tab strip in step with swipes: scrolling moves it by position plus fractional
        // offset, and a settled page marks the matching child of tabLayout.container as selected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.scrollToTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                View childAt = tabLayout.container.getChildAt(position);
                childAt.setSelected(true);
            }
        });
        effectDisplayView = new EffectDisplayView(binding.rootView);
        effectDisplayView.attach();
        // On view recreation the last pick is read back from the view model and replayed through
        // onEffectReady, which loads it into the new EffectDisplayView.
        selectedEffect = viewModel.selectedEffect.getValue();
        if (selectedEffect != null) {
            onEffectReady(selectedEffect.tab, selectedEffect.effectPojo);
        }
        // Every touch on the root goes to the effect preview; returning true consumes it, so the
        // root receives the whole gesture.
        binding.rootView.setOnTouchListener((view, motionEvent) -> {
            effectDisplayView.handleTouch(motionEvent);
            return true;
        });
        // Apply flow: no background file stops with a load-error message; an effect path of "0"
        // sets the background alone as a video wallpaper; an effect whose file already exists goes
        // straight to SetWallpaperActivity; otherwise EffectApplier loads the effect first and
        // only a code 0 result proceeds.
        binding.action.button.setOnClickListener(v -> {
            boolean hasBg = !TextUtils.isEmpty(bgPath) && new File(bgPath).exists();
            if (!hasBg) {
                Context context = getContext();
                if (context != null) {
                    IndicatorUtils.showMessage(context, context.getString(R.string.f_wallpaper_load_error));
                }
                return;
            }
            boolean noEffect = false;
            if (selectedEffect != null) {
                String effectPath = selectedEffect.getEffectPath();
                // Both cases skip EffectApplier: "0" comes from getEffectPath for NoneEffectPojo,
                // and a path is stored by onEffectApplied once a load has reported.
                noEffect = "0".equals(effectPath) || StringUtil.fileExists(effectPath);
            }
            if (noEffect) {
                if ("0".equals(selectedEffect.getEffectPath())) {
                    WallpaperUtils2.setVideoWallpaperWithToast(requireContext(), bgPath);
                } else {
                    startWallpaperApply();
                }
                return;
            }
            // Nothing has been picked yet, so there is nothing for EffectApplier to load.
            if (selectedEffect == null) {
                Context context = getContext();
                if (context != null) {
                    IndicatorUtils.showMessage(context, context.getString(R.string.f_apply_load_select_unknown_error));
                }
                return;
            }
            EffectPojo effectPojo = selectedEffect.effectPojo;
            // An online effect only triggers the select-effect message; execution still continues
            // into EffectApplier below.
            if (effectPojo instanceof OnlineEffectPojo) {
                Context context = getContext();
                if (context != null) {
                    IndicatorUtils.showMessage(context, context.getString(R.string.f_apply_load_select_effect));
                }
            }
            EffectApplier effectApplier = new EffectApplier(selectedEffect.effectPojo);
            // The callback can arrive after the activity is gone, in which case it is dropped; on
            // code 0 the result is stored through onEffectApplied before SetWallpaperActivity
            // reads the selection's path.
            effectApplier.apply((code, pojo, effect, path) -> {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        if (code == 0) {
                            onEffectApplied(code, pojo, effect, path);
                            startWallpaperApply();
                        } else {
                            Context context = getContext();
                            if (context != null) {
                                showLoadError(context, code);
                            }
                        }
                    }
            );
        });
        // The guide button shows until guide_close_effect_page in comm_prf.xml is true; the
        // default is false, so a first visit shows it.
        boolean isShowGuide = !getContext().getSharedPreferences("comm_prf.xml",
                Context.MODE_PRIVATE).getBoolean("guide_close_effect_page", false);
        binding.button.setVisibility(isShowGuide ? View.VISIBLE : View.GONE);
        // Tapping tsView hides it and the guide button, then slides titleBar by its width when the
        // view becomes selected, or back to 0 when deselected; EffectAnimationListener restores
        // tsView when the slide ends.
        binding.tsView.setOnClickListener((v) -> {
            boolean isSelect = !v.isSelected();
            binding.button.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            int height = isSelect ? binding.titleBar.getWidth() : 0;
            binding.titleBar.animate()
                    .translationY(height).setDuration(300L)
                    .setListener(new EffectAnimationListener(this, v, isSelect, isSelect));

        });
        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading state; showBackground swaps these views once the background task reports.
        binding.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        // An empty bgUrl means a local wallpaper: WallpaperLoadTask supplies both the drawable and
        // its file path, and only this branch sets bgPath. Otherwise BackgroundLoadTask downloads
        // bgUrl and calls showBackground itself.
        if (TextUtils.isEmpty(bgUrl)) {
            WallpaperLoadTask backgroundImageTask = new WallpaperLoadTask(((drawable, path, loader) -> {
                // The load can finish after the activity is destroyed; touching views is skipped
                // then.
                if (isActivityDestroyed()) {
                    return;
                }
                bgPath = path;
                showBackground(drawable);
            }));
            backgroundImageTask.execute(requireContext().getApplicationContext());
        } else {
            BackgroundLoadTask backgroundImageTask = new BackgroundLoadTask(this, requireContext().getApplicationContext(), bgUrl);
            backgroundImageTask.execute();
        }
        // Added before the observer below, so online categories are appended after the recommend
        // page.
        pagerAdapter.addCategory(new RecommendCategory(getContext()));
        viewModel.categoryData.observe(getViewLifecycleOwner(), categoryResource -> {
            String string = "categoryData=" + categoryResource;
            if (categoryResource.isSuccess()) {
                CategoryData data = categoryResource.data;
                if (data != null) {
                    List<OnlineCategoryPojo> list = data.list;
                    if (list != null) {
                        int currentPosition = -1;
                        // Each category becomes its own page; the page whose key equals
                        // effectInfo.categoryKey is remembered, and the last match wins if keys
                        // repeat.
                        for (OnlineCategoryPojo pojo : list) {
                            int position = pagerAdapter.addCategory(new EffectCategoryFragment(pojo));
                            if (effectInfo != null && pojo.key.equals(effectInfo.categoryKey)) {
                                currentPosition = position;
                            }
                        }
                        // Stays on the current page when nothing matches or effectInfo is null.
                        if (currentPosition != -1) {
                            //list加载完毕后
                            viewPager.setCurrentItem(currentPosition, false);
                        }
                    }
                }
            }
        });
        // A refresh is requested only when the network is up and the view model holds no non-empty
        // category list, so recreating the view reuses categories already loaded.
        boolean hasCategoryList = false;
        if (viewModel.categoryData.getValue() != null) {
            CategoryData value = viewModel.categoryData.getValue().data;
            hasCategoryList = value != null && value.list != null && value.list.size() > 0;
        }
        if (IndicatorUtils.isNetworkAvailable(requireContext()) && !hasCategoryList) {
            getContext();
            viewModel.refresh();
        }
    }

    /**
     * A null drawable means the load failed: progressBar is hidden and titleText shown. Otherwise
     * container is hidden and progressBar stays visible. Either way the drawable, null included,
     * goes through Glide into leftButton, center-cropped, with wallpaper_placeholder shown while
     * it loads.
     */
    public final void showBackground(Drawable resource) {
        if (resource == null) {
            binding.container.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        }
        GlideRequest<Drawable> request = (GlideRequest<Drawable>) ((GlideRequests) Glide.with(this)).asDrawable().load(resource);
        request = (GlideRequest<Drawable>) request.centerCrop();
        GlideRequest<Drawable> placeholder = request.placeholder(R.drawable.wallpaper_placeholder);
        placeholder.into(binding.leftButton);

    }

    @Override
    public void onEffectReady(@NonNull String tab, @NonNull EffectPojo effectPojo) {
        // Replaced before loading, so an older load still in flight is recognised as stale in
        // onEffectApplied by its different pojo.
        selectedEffect = new SelectedEffect(tab, effectPojo);
        String string = EffectFragment.class.getSimpleName() + " onSelected effect=" + selectedEffect;
        viewModel.selectedEffect.setValue(selectedEffect);
        // This fragment is the listener, so the result arrives in onEffectApplied.
        new EffectApplier(effectPojo).apply(this);

    }

    @Override
    public void onEffectApplied(int code, @NonNull EffectPojo effectPojo, EffectFile effect, String effectPath) {
        String string = EffectFragment.class.getSimpleName() + " onLoadParseCompleted code=" + code + ",pojo=" + effectPojo + ",effect=" + effect + ",path=" + effectPath
                + "\nselectEffect=" + selectedEffect;
        Context context = getContext();
        if (context == null || selectedEffect == null) {
            return;
        }
        // Identity check: a result for an effect that is no longer selected, such as a slow load
        // for the previous pick, is dropped.
        if (selectedEffect.effectPojo != effectPojo) {
            return;
        }
        // Stored even on failure, so a later getEffectPath returns whatever path the applier
        // reported.
        selectedEffect.loadResult = effect;
        selectedEffect.path = effectPath;
        if (code == 0) {
            effectDisplayView.setEffect(effect, true);
        } else {
            showLoadError(context, code);
        }

    }

    /**
     * Only codes 2 and 1 have messages, the file-error and network-error strings; any other
     * nonzero code shows nothing.
     */
    public final void showLoadError(Context context, int code) {
        if (code == 2) {
            IndicatorUtils.showMessage(context, context.getString(R.string.f_apply_load_effect_file_error));
        } else if (code == 1) {
            IndicatorUtils.showMessage(context, context.getString(R.string.f_apply_load_effect_net_error));
        }
    }

    /**
     * Guard for async callbacks: true when the fragment is detached or its activity already
     * destroyed.
     */
    public final boolean isActivityDestroyed() {
        Activity activity = getActivity();
        return activity == null || activity.isDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed in startWallpaperApply; RESULT_OK and RESULT_CANCELED
        // get their own messages, any other result code the generic error.
        if (requestCode == 0x200) {
            if (resultCode == Activity.RESULT_OK) {
                IndicatorUtils.showMessage(requireActivity(), getString(R.string.f_apply_suc));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                IndicatorUtils.showMessage(requireActivity(), getString(R.string.f_apply_cancel));
            } else {
                IndicatorUtils.showMessage(requireActivity(), getString(R.string.f_apply_error));
            }
        }
    }

    @Override
    public EffectInfoWrapper getEffectInfo() {
        return effectInfo;
    }

    /**
     * Needs bgPath and selectedEffect to be non-null, which the apply button checks before
     * calling. When effectInfo exists, an event reports Channel recommend for categoryKey default
     * and sort otherwise, with the selected tab as FirstTag.
     */
    public final void startWallpaperApply() {
        File file = new File(bgPath);
        String name = file.getName();
        Intent intent = SetWallpaperActivity.createIntent(requireActivity(), bgPath, name, selectedEffect.getEffectPath());
        startActivityForResult(intent, 0x200);
        if (effectInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Channel", "default".equals(effectInfo.categoryKey) ? "recommend" : "sort");
            map.put("FirstTag", selectedEffect.tab);
            WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_Hand_Apply_YYN", map);
        }
    }

}
