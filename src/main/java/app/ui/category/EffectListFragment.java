/*
 * Shows a paged four-column grid of effect previews for one category, fetched page by page from a
 * remote list endpoint. newInstance stores the category in the arguments, onAttach turns it into
 * the page-one URL, and onCreateView builds the grid and loads the first page. loadNextPage and
 * reloadFirstPage override AdListFragment, which is told through setHasMorePages whether another
 * page exists. Each load cancels the earlier request, parses the reply into EffectRootData on an
 * IO thread, and updates the rows and the next-page URL on the main thread. Tapping a preview
 * opens the apply screen for that effect.
 */
package app.ui.category;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.AdListFragment;
import app.glide.GlideRequests;
import app.wallpaper.util.WallpaperUtils2;
import app.util.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.page.EffectInfoWrapper;
import com.jalmelio.mxwallpaper.feature.finger.page.FingerEffectForWallpaperApplyActivity;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.repository.EffectRootData;
import com.jalmelio.mxwallpaper.feature.home.fragment.FixedGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EffectListFragment extends AdListFragment {

    /**
     * Category key read from the arguments in onAttach; "default" selects the recommended list,
     * and any other value is sent as the key query parameter.
     */
    public String category;
    /**
     * URL of page one; every later page URL is this string plus "&page=N".
     */
    public String firstUrl;
    /**
     * URL that loadNextPage fetches, or "" once the last page has been loaded, which makes
     * setHasMorePages receive false.
     */
    public String nextUrl;

    /**
     * The one in-flight request; cancelPendingRequest disposes it before every new load and when
     * the view is destroyed.
     */
    public Disposable pendingRequest;

    public RecyclerView recyclerView;

    /**
     * The category must be passed here, because onAttach reads it back from the arguments and
     * Objects.requireNonNull throws when no arguments were set.
     */
    public static EffectListFragment newInstance(@NonNull String category) {
        Bundle args = new Bundle();
        args.putString("category", category);
        EffectListFragment fragment = new EffectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getPagedListView() {
        return recyclerView;
    }

    // Loads the next page and appends it to the list.
    @Override
    public void loadNextPage() {
        // Disposing the earlier request first keeps two replies from writing into the adapter in
        // an interleaved order.
        cancelPendingRequest();
        pendingRequest = WallpaperUtils2.fetchTyped(WallpaperUtils2.fetchUrl(getContext(), nextUrl), EffectRootData.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(effectRootData -> {
                    // A null reply, or one without a list, keeps the rows and nextUrl unchanged
                    // and only shows the error toast.
                    if (effectRootData != null && effectRootData.list != null) {
                        // Paging example: with meta.page 2 and meta.pages 5, the next URL becomes
                        // firstUrl + "&page=3"; on page 5 of 5 it becomes "" and no more pages are
                        // reported.
                        if (effectRootData.meta.page >= effectRootData.meta.pages) {
                            nextUrl = "";
                        } else {
                            nextUrl = firstUrl + "&page=" + (effectRootData.meta.page + 1);
                        }
                        setHasMorePages(!TextUtils.isEmpty(nextUrl));
                        List<EffectPojo> list = effectRootData.list;
                        if (list != null && list.size() > 0) {
                            // A ranged insert keeps the rows already shown bound; with 20 rows and
                            // 20 new ones, positions 20 to 39 are announced.
                            int prevSize = adapter.items.size();
                            adapter.items.addAll(effectRootData.list);
                            adapter.notifyItemRangeInserted(prevSize, effectRootData.list.size());
                        }
                    } else {
                        showLoadError();
                    }
                }
                , throwable -> {
                    // Both failure and completion call setLoaderIdle(true).
                    setLoaderIdle(true);
                    showLoadError();
                }
                , () -> setLoaderIdle(true));
    }

    // Loads the first page and replaces the list.
    @Override
    public void reloadFirstPage() {
        cancelPendingRequest();
        // Same request as loadNextPage, but it starts from firstUrl and replaces every row instead
        // of appending, so it also serves as a refresh.
        pendingRequest = WallpaperUtils2.fetchTyped(WallpaperUtils2.fetchUrl(getContext(), firstUrl), EffectRootData.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(effectRootData -> {
                    if (effectRootData != null && effectRootData.list != null) {
                        if (effectRootData.meta.page >= effectRootData.meta.pages) {
                            nextUrl = "";
                        } else {
                            nextUrl = firstUrl + "&page=" + (effectRootData.meta.page + 1);
                        }
                        setHasMorePages(!TextUtils.isEmpty(nextUrl));
                        // Clearing and then calling notifyDataSetChanged redraws all rows, so
                        // nothing from the earlier page set stays on screen.
                        adapter.items.clear();
                        adapter.items.addAll(effectRootData.list);
                        adapter.notifyDataSetChanged();
                   } else {
                        showLoadError();
                   }
                }
                , throwable -> {
                    showLoadError();
                }
                , () -> setLoaderIdle(true));
    }

    /**
     * Can be called any number of times; with no request, or one that has already finished, it
     * only clears the field.
     */
    public final void cancelPendingRequest() {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        pendingRequest = null;
    }

    @Override
    public void onDestroyView() {
        // Disposed before the superclass tears down the view, so a reply that arrives later is not
        // delivered to the adapter and shows no toast.
        cancelPendingRequest();
        super.onDestroyView();
    }

    public final void showLoadError() {
        Toast.makeText(getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Derives firstUrl from the category; a fragment created without arguments fails here with
        // a NullPointerException.
        category = Objects.requireNonNull(getArguments()).getString("category");
        if ("default".equals(category)) {
            firstUrl = "https://service.example/v4/api.php?do=TouchEffects.Recommend.ShowList";
        } else {
            firstUrl = new StringBuilder("https://service.example/v4/api.php?do=TouchEffects.Category.ShowList&key=")
                    .append(category).toString();
        }
    }

    public EffectAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.finger_grid_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Both the spacing decoration and the layout manager use four columns; the two counts must
        // match for the column and row checks in GridSpacingDecoration to agree with the layout.
        recyclerView.addItemDecoration(new GridSpacingDecoration(4));
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 4));
        DeviceInfo.init(getContext());
        recyclerView.setAdapter(adapter = new EffectAdapter());
        // Loading starts as soon as the view exists, so the adapter has to be attached on the line
        // above.
        reloadFirstPage();
        return view;
    }

    /**
     * Adapter over the fetched effects. Each bind picks the Glide request manager of the fragment
     * or activity that contains the thumbnail, so image loads follow that owner's lifecycle.
     */
    public class EffectAdapter extends RecyclerView.Adapter {

        public final List<EffectPojo> items = new ArrayList<>();
        // Views of the fragments found by one bind's lookup; empty between binds.
        final Map<View, Fragment> tempViewToSupportFragment = new HashMap<>();
        final Map<View, android.app.Fragment> tempViewToFragment = new HashMap<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EffectHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.finger_grid_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EffectHolder effectHolder = (EffectHolder) holder;
            // Resolves the request manager of the fragment or activity that holds the view.
            View view = effectHolder.thumbnail;
            com.bumptech.glide.manager.RequestManagerRetriever retriever = Glide.get(view.getContext()).getRequestManagerRetriever();
            Fragment fragment = null;
            android.app.Fragment frameworkFragment = null;
            RequestManager requestManager;
            // When Util.isOnBackgroundThread() holds, the application context is used and no view walk happens.
            if (Util.isOnBackgroundThread()) {
                requestManager = retriever.get(view.getContext().getApplicationContext());
            } else {
                Preconditions.checkNotNull(view, "Argument must not be null");
                Preconditions.checkNotNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
                // Unwraps context wrappers to reach the hosting activity; when there is none, the
                // application context's request manager is used in the last else branch.
                Activity activity = findActivity(view.getContext());
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // The map is cleared before it is filled and again after the walk, so no
                        // fragment references are kept between binds.
                        tempViewToSupportFragment.clear();
                        findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), tempViewToSupportFragment);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        // Walks up from the thumbnail until it meets a fragment's root view, the
                        // activity content view, or a parent that is not a View. The first
                        // fragment met is the innermost one holding the thumbnail: for this grid
                        // inside MainFragment's pager, EffectListFragment is found before
                        // MainFragment.
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            fragment = tempViewToSupportFragment.get(view);
                            if (fragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        tempViewToSupportFragment.clear();
                        // Falls back to the activity when no fragment's view contains the
                        // thumbnail.
                        requestManager = fragment != null ? retriever.get(fragment) : retriever.get(fragmentActivity);
                    } else {
                        tempViewToFragment.clear();
                        // Same lookup using framework fragments, for an activity that is not a
                        // FragmentActivity.
                        findAllFragmentsWithViews(activity.getFragmentManager(), tempViewToFragment);
                        View content = activity.findViewById(android.R.id.content);
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            frameworkFragment = tempViewToFragment.get(view);
                            if (frameworkFragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        tempViewToFragment.clear();
                        if (frameworkFragment == null) {
                            requestManager = retriever.get(activity);
                        } else {
                            if (frameworkFragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!Util.isOnBackgroundThread()) {
                                // Glide keeps this fragment's requests in its child fragment manager.
                                requestManager = retriever.get(frameworkFragment);
                            } else {
                                requestManager = retriever.get(frameworkFragment.getActivity().getApplicationContext());
                            }
                        }
                    }
                } else {
                    requestManager = retriever.get(view.getContext().getApplicationContext());
                }
            }
            // The cast assumes the retriever returns GlideRequests instances; any other
            // RequestManager type would fail here with a ClassCastException.
            GlideRequests glideRequests = (GlideRequests) requestManager;
            EffectPojo data = items.get(position);
            glideRequests.asDrawable().load(data.preview).into(effectHolder.thumbnail);
            // The tag records the bound position, and openWallpaperApply reads it at click time to
            // find the effect in items.
            effectHolder.thumbnail.setTag(position);
            effectHolder.thumbnail.setOnClickListener(v -> effectHolder.openWallpaperApply(v));
        }

        /**
         * Follows getBaseContext through nested ContextWrappers until it finds an Activity; it
         * returns null when the chain ends without one, for example with an application context.
         */
        Activity findActivity(Context context) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            return context instanceof android.content.ContextWrapper
                    ? findActivity(((android.content.ContextWrapper) context).getBaseContext()) : null;
        }

        /**
         * Maps each fragment's root view to that fragment and recurses into its child fragments;
         * fragments without a view are skipped, and so are their children.
         */
        void findAllSupportFragmentsWithViews(List<Fragment> fragments, Map<View, Fragment> result) {
            for (Fragment f : fragments) {
                if (f != null && f.getView() != null) {
                    result.put(f.getView(), f);
                    findAllSupportFragmentsWithViews(f.getChildFragmentManager().getFragments(), result);
                }
            }
        }

        /**
         * Framework-fragment counterpart of the method above, walking child fragment managers the
         * same way.
         */
        void findAllFragmentsWithViews(FragmentManager manager, Map<View, android.app.Fragment> result) {
            for (android.app.Fragment f : manager.getFragments()) {
                if (f.getView() != null) {
                    result.put(f.getView(), f);
                    findAllFragmentsWithViews(f.getChildFragmentManager(), result);
                }
            }
        }

        public class EffectHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public EffectHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.image_view);
            }

            /**
             * Hands the fragment's category and the effect at the tagged position to
             * FingerEffectForWallpaperApplyActivity.start, launched from the fragment's activity;
             * requireActivity throws if the fragment is detached.
             */
            public void openWallpaperApply(View view) {
                EffectAdapter outer = EffectAdapter.this;
                Integer pos = (Integer) thumbnail.getTag();
                FingerEffectForWallpaperApplyActivity.start(outer.getFragment().requireActivity(), 0, "",
                        new EffectInfoWrapper(outer.getFragment().category, outer.items.get(pos)));
            }
        }

        /**
         * Gives the nested holder access to the outer fragment's category and activity.
         */
        final EffectListFragment getFragment() {
            return EffectListFragment.this;
        }
    }

    /**
     * Spaces the grid cells: the first column gets no left gap and the other columns get the
     * sub-image gap; the first row gets the border gap on top and the other rows get the sub-image
     * gap; bottom offsets are always 0.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public GridSpacingDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);
            Context context = view.getContext();
            Resources resources = context.getResources();
            // Example with spanCount 4: position 5 is column 1, row 1, so it gets the sub-image
            // gap both on the left and on top; position 2 is column 2, row 0, so it gets the
            // border gap on top.
            boolean first = (position % spanCount) == 0;
            if (first) {
                outRect.left = 0;
            } else {
                outRect.left = (int) resources.getDimension(R.dimen.main_classify_subimage_gap);
            }
            boolean firstRow = (position / spanCount) == 0;
            if (firstRow) {
                outRect.top = (int) resources.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.top = (int) resources.getDimension(R.dimen.main_classify_subimage_gap);
            }
            boolean lastSpan = (position % spanCount) == position - 1;
            if (lastSpan) {
                outRect.right = (int) resources.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.right = 0;
            }
            outRect.bottom = 0;
        }
    }
}
