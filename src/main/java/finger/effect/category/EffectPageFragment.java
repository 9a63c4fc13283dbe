/*
 * Shows one tab of effects as a five-column grid that is filled page by page from an
 * activity-scoped EffectViewModel. The fragment reads its tab key and first-page URL from its
 * arguments. It observes two things: the tab's PagesData, whose new slices go into
 * EffectGridAdapter, and the shared selected effect, which moves the grid's highlight. On the
 * first page, the parent's EffectInfoWrapper can pin an effect near the head of the list, and the
 * first item is auto-selected when nothing is selected yet. Clicks and auto-selection leave
 * through dispatchEffectClick to the parent fragment or the activity.
 */
package finger.effect.category;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.IndicatorUtils;
import net.api.LoadStatus;
import app.http.core.NetStrings;
import app.binding.PageLoadBinding;
import app.wallpaper.main.feature.finger.BaseCategoryFragment;
import app.effect.apply.EffectInfoProvider;
import app.effect.apply.EffectReadyListener;
import app.effect.apply.EffectViewModel;
import app.effect.apply.SelectedEffect;
import app.effect.view.ScrollPagingListener;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.page.EffectInfoWrapper;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.PageDataLoadStateLayout;

import java.util.List;

public class EffectPageFragment extends BaseCategoryFragment implements EffectGridAdapter.EffectClickListener {

    /**
     * onCreateView reads the arguments back. The value stored under org_url is the first-page URL
     * that is fetched when the view model holds no items for this tab.
     */
    public static EffectPageFragment newInstance(@NonNull String tab, @NonNull String name) {
        Bundle bundle = new Bundle();
        bundle.putString("org_url", name);
        bundle.putString("tab", tab);

        EffectPageFragment fragment = new EffectPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public PageLoadBinding binding;
    public PageDataLoadStateLayout loadStateLayout;
    public EffectGridAdapter adapter;
    public EffectViewModel viewModel;
    public String orgUrl;
    public String tab;

    @Nullable
    @Override
    public EffectInfoWrapper getEffectInfo() {
        // Effect info comes only from a parent fragment implementing EffectInfoProvider; otherwise
        // the result is null.
        if (getParentFragment() instanceof EffectInfoProvider) {
            EffectInfoProvider provider = (EffectInfoProvider) getParentFragment();
            return provider.getEffectInfo();
        }
        return null;
    }

    @Override
    public String getOrgUrl() {
        return orgUrl;
    }

    @Override
    public String getTab() {
        return tab;
    }

    /**
     * True only when the parent's effect info names this tab as its category; addItems
     * auto-selects only in that case.
     */
    public boolean isCurrentTab() {
        EffectInfoWrapper showInfo = getEffectInfo();
        return  showInfo != null  && getTab().equals(showInfo.categoryKey);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orgUrl = arguments.getString("org_url");
            tab = arguments.getString("tab");
        }
        // getOrgUrl and getTab return these same fields, so a missing argument stays null here.
        if (orgUrl == null) {
            orgUrl = getOrgUrl();
        }
        if (tab == null) {
            tab = getTab();
        }

        View view = inflater.inflate(R.layout.finger_effect_page_view, container, false);

        // Both views are looked up by hand. If either is absent, a NullPointerException naming the
        // missing ID is thrown, and the RecyclerView is checked first.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.finger_effect_page_view_rv);
        String missingId;
        if (recyclerView != null) {
            PageDataLoadStateLayout loadStateLayout = (PageDataLoadStateLayout) view.findViewById(R.id.page_loading_state);
            if (loadStateLayout != null) {
                this.binding = new PageLoadBinding((FrameLayout) view, recyclerView, loadStateLayout);
                this.loadStateLayout = binding.stateView;
                binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                });

                return binding.rootView;
            }
            missingId = "pageLoadingState";
        } else {
            missingId = "fingerEffectPageViewRv";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reacts to selections made in any tab. A selection that belongs to another tab is treated as
     * null and clears this grid's highlight; otherwise the matching item is highlighted and the
     * previously highlighted row is refreshed.
     */
    public Observer<SelectedEffect> selectEffectObserver = selectedEffect -> {
        new StringBuilder("selectEffectObserver observe=getTab() = ")
                .append(tab)
                .append(",select tab=").append(selectedEffect.tab)
                .append(",selectEffect=").append(selectedEffect)
                .toString();

        EffectPojo selectPojo = selectedEffect.effectPojo;
        // 不是当前tab的选中效果，或者case空
        if (!tab.equals(selectedEffect.tab)) {
            selectPojo = null;
        }

        EffectGridAdapter adapter = this.adapter;
        String msg = "lastSelected==pojo=" + selectPojo + ",selectPos=" + adapter.selectedPosition;
        msg = "lastSelected==selectedPojo=" + adapter.selectedPojo + ",pojo=" + selectPojo;

        // This is a reference comparison, so a null selectPojo against a non-null current
        // selection also takes this path and clears the highlight.
        if (adapter.selectedPojo != selectPojo) {
            int lastSelectedPosition = adapter.selectedPosition;
            // Example: with the previous index 2 and the new pojo at index 5, selectedPosition
            // becomes 5 and rows 5 and 2 are refreshed. If the pojo is absent, selectedPosition
            // becomes -1 and only row 2 is refreshed.
            if (adapter.items.contains(selectPojo)) {
                adapter.selectedPosition = adapter.items.indexOf(selectPojo);
                adapter.notifyItemChanged(adapter.selectedPosition);
            } else {
                adapter.selectedPosition = -1;
            }
            // The range check keeps -1 or a stale index beyond the current list from being
            // notified.
            if (lastSelectedPosition != adapter.selectedPosition && lastSelectedPosition >= 0 && lastSelectedPosition < adapter.items.size()) {
                adapter.notifyItemChanged(lastSelectedPosition);
            }
            // The pojo is stored even when it is not in the list, so a later bind that meets an
            // equal item still marks that item selected.
            adapter.selectedPojo = selectPojo;
        }
    };

    /**
     * Relies on binding from onCreateView. The view model is scoped to the activity, so page data
     * and selection outlive this view and are shared with sibling tabs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new EffectGridAdapter();
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
        viewModel = new ViewModelProvider(requireActivity()).get(EffectViewModel.class);

        viewModel.selectedEffect.observe(getViewLifecycleOwner(), selectEffectObserver);
        // Each emission of the tab's PagesData is handled either as the first page, when the
        // adapter is empty, or as an append. newPosition counts how many of pagesData.items the
        // adapter has already taken.
        viewModel.getEffectLiveData(getTab()).observe(getViewLifecycleOwner(), (Observer) object -> {
            PagesData pagesData = (PagesData) object;
            // The load state is shown only while the grid is empty, so a failing later page leaves
            // the items already loaded visible.
            if (adapter.getItemCount() <= 0) {
                showLoadState(pagesData.currentStatus, pagesData.currentCode, pagesData.currentMessage);
            }
            // 初次添加数据
            if (adapter.getItemCount() <= 0) {
                int size = pagesData.size();
                if (size > 0) {

                    // Pins the parent's effect: a matching id already in the list is removed (the
                    // last match wins), and the built record is inserted at index 1 on the default
                    // tab and at 0 otherwise. Example on the default tab: [a,b,c] with c pinned
                    // gives [a,c,b].
                    if (getParentFragment() instanceof EffectInfoProvider) {
                        EffectInfoProvider provider = (EffectInfoProvider) getParentFragment();
                        EffectInfoWrapper showInfo = provider.getEffectInfo();
                        if (showInfo != null && getTab().equals(showInfo.categoryKey) && pagesData.items != null) {
                            OnlineEffectPojo toShowData = new OnlineEffectPojo();
                            toShowData.id = showInfo.effectId;
                            toShowData.template = showInfo.template;
                            toShowData.fileMd5 = showInfo.fileMd5;
                            toShowData.fileUrl = showInfo.fileUrl;
                            toShowData.preview = showInfo.preview;

                            if (toShowData.id != null) {
                                int findId = -1;
                                for (int i = 0; i < pagesData.items.size(); i++) {
                                    EffectPojo pElem = (EffectPojo) pagesData.items.get(i);
                                    if (toShowData.id.equals(pElem.id)) {
                                        findId = i;
                                    }
                                }
                                if (findId != -1) {
                                    pagesData.items.remove(findId);
                                }
                                if ("default".equals(getTab())) {
                                    pagesData.items.add(Math.min(1, pagesData.items.size()), toShowData);
                                } else {
                                    pagesData.items.add(0, toShowData);
                                }
                            }
                        }
                    }
                    // Every item up to the list end, including the pinned one, is marked as
                    // consumed.
                    pagesData.newPosition = pagesData.items != null ? pagesData.items.size() : 0;
                    addItems(pagesData.items, pagesData.nextUrl);
                }
            } else { // 后续添加数据
                // Only items past newPosition are appended. For example, newPosition 20 with 40
                // items hands indexes 20 to 39 to the adapter and moves newPosition to 40, so a
                // re-emission with nothing new adds nothing.
                if (pagesData.hasMore()) {
                    List moreItems = null;
                    if (pagesData.hasMore()) {
                        moreItems = pagesData.items.subList(pagesData.newPosition, pagesData.items.size());
                        pagesData.newPosition = pagesData.items.size();
                    }
                    addItems(moreItems, pagesData.nextUrl);
                }
            }
        });

        // When the shared view model already holds items for this tab, as after the view is
        // recreated, the observer receives them. In that case only nextUrl is restored and no
        // fetch is made.
        if ( viewModel.getEffectLiveData(getTab()) != null ) {
            PagesData pagesData = (PagesData) viewModel.getEffectLiveData(getTab()).getValue();
            if (pagesData != null && pagesData.items != null && pagesData.items.size() > 0) {
                nextUrl = pagesData.nextUrl;
                return;
            }
        }
        // First visit: the request goes to the argument URL, and the result arrives through the
        // observer above.
        nextUrl = getOrgUrl();
        viewModel.fetchData(getTab(), nextUrl); // 初次进入自动加载
    }

    /**
     * The status is chosen by ordinal: 0 hides the state layout, 1 shows the error view, and 2
     * shows loading. Any other ordinal leaves the layout unchanged.
     */
    private void showLoadState(LoadStatus status, int code, String message) {
        PageDataLoadStateLayout layout = loadStateLayout;
        int ordinal = status.ordinal();
        if (ordinal == 0) {
            layout.binding.root.setVisibility(View.GONE);
        } else if (ordinal == 1) {
            layout.binding.root.setVisibility(View.VISIBLE);
            layout.binding.progressBar.setVisibility(View.GONE);
            layout.binding.label.setVisibility(View.VISIBLE);
            layout.binding.button.setVisibility(View.VISIBLE);
            layout.binding.icon.setVisibility(View.VISIBLE);

            // Map the HTTP / internal error code to a readable message
            Context context = layout.getContext();
            String codeMessage;
            // Listed codes replace the message passed in with a localized string. An unlisted code
            // such as 418 gives the unknown-error text followed by the formatted code.
            switch (code) {
                case 401:
                case 403:
                case 404:
                    codeMessage = context.getResources().getString(NetStrings.http_err_comm);
                    break;
                case 408:
                    codeMessage = context.getResources().getString(NetStrings.http_err_req_timeout);
                    break;
                case 500:
                case 502:
                case 503:
                case 504:
                    codeMessage = context.getResources().getString(NetStrings.http_err_server);
                    break;
                case 10000: {
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    // While a network is connected, codeMessage stays null and the message passed
                    // in is kept; only when no network is connected is it replaced with the
                    // no-network text.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        codeMessage = null;
                    } else {
                        codeMessage = context.getResources().getString(NetStrings.http_no_net);
                    }
                    break;
                }
                case 10001:
                    codeMessage = context.getResources().getString(NetStrings.http_err_connection);
                    break;
                case 10002:
                    codeMessage = context.getResources().getString(NetStrings.http_err_json_parse);
                    break;
                case 10003:
                    codeMessage = context.getResources().getString(NetStrings.http_err_ssl_handle);
                    break;
                case 10004:
                    codeMessage = context.getResources().getString(NetStrings.http_no_data);
                    break;
                default:
                    codeMessage = context.getResources().getString(NetStrings.http_err_unknown)
                            + context.getResources().getString(NetStrings.http_code_format, Integer.valueOf(code));
                    break;
            }
            if (!TextUtils.isEmpty(codeMessage)) {
                message = codeMessage;
            }
            // If both the mapped and the original message are empty, the label falls back to the
            // generic unknown-error string.
            String text = TextUtils.isEmpty(message)
                    ? layout.getContext().getResources().getString(R.string.http_err_unknown) : message;
            layout.binding.label.setText(text);
        } else if (ordinal == 2) {
            layout.showLoadingState();
        }
    }

    /**
     * URL of the next page, overwritten by addItems on every delivered page; loadMore treats null
     * or empty as no more pages.
     */
    public String nextUrl;
    /**
     * RecyclerView.OnScrollListener()
     */
    public ScrollPagingListener scrollListener = new LoadMoreListener(3) {
    };

    /**
     * The paging listener that knows its page, so it can ask for more.
     */
    public class LoadMoreListener extends ScrollPagingListener {
        /**
         * Holds the enclosing fragment so the paging logic can reach it.
         */
        public final EffectPageFragment fragment = EffectPageFragment.this;

        public LoadMoreListener(int threshold) {
            super(threshold);
        }
    }

    /**
     * Shows a toast instead of fetching when nextUrl is empty; fetched pages arrive through the
     * tab's LiveData observer, not as a return value.
     */
    public void loadMore() {
        if (TextUtils.isEmpty(nextUrl)) {
            IndicatorUtils.showToast(requireContext(), getString(R.string.load_no_more_data));
        } else {
            viewModel.fetchData(getTab(), nextUrl);
        }
    }

    /**
     * Appends a page and records its next URL. When this is the parent's current tab and the
     * shared selection is still null, it also auto-selects item 0, and that check runs even when
     * datas is null.
     */
    public void addItems(List<EffectPojo> datas, String nextUrl) {
        if (datas != null) {
            EffectGridAdapter adapter = this.adapter;
            adapter.items.addAll(datas);
            // The whole grid is redrawn, not just the appended range.
            adapter.notifyDataSetChanged();
        }
       if (adapter.getItemCount() >= 1 && isCurrentTab() && viewModel.selectedEffect.getValue() == null) {
            EffectPojo data0 = adapter.getItem(0);
            dispatchEffectClick(data0);
        }

        this.nextUrl = nextUrl;
    }

    /**
     * The parent fragment takes precedence over the activity, and if neither implements
     * EffectReadyListener the effect is not passed on. The tab key is sent together with the
     * effect.
     */
    public void dispatchEffectClick(EffectPojo data) {
        Fragment parentFragment = getParentFragment();
        FragmentActivity mainActivity = getActivity();
        if (parentFragment instanceof EffectReadyListener) {
            EffectReadyListener listener = (EffectReadyListener) parentFragment;
            listener.onEffectReady(getTab(), data);
        } else if ( mainActivity instanceof EffectReadyListener ) {
            EffectReadyListener listener = (EffectReadyListener) mainActivity;
            listener.onEffectReady(getTab(), data);
        }
    }
}
