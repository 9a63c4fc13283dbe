/*
 * Shows a list of hot search tags that loads itself from the network while the view is attached to
 * a window. onFinishInflate wires the inner RecyclerView to a flexbox layout manager and the
 * TagAdapter. onAttachedToWindow starts a fetch on an IO thread and hands its result, on the main
 * thread, to a HotTagsUpdater bound to this view; onDetachedFromWindow cancels that fetch. Tag
 * clicks go from the adapter to an OnTagClickListener that is held only through a weak reference.
 */
package com.jalmelio.mxwallpaper.feature.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.search.pojo.HotTag;
import com.jalmelio.mxwallpaper.feature.search.pojo.Tags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.prefs.DefaultPreferences;
import app.wallpaper.util.WallpaperUtils2;
import app.search.ui2.HotTagsItemDecoration;
import app.search.ui2.HotTagsUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotTagsView extends RelativeLayout {


    /**
     * Created with the view and kept for its lifetime; its tags list starts empty, so no rows show
     * until it is filled.
     */
    public TagAdapter adapter = new TagAdapter();


    public HotTagsView(Context context) {
        super(context);
    }

    public HotTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels a fetch left over from an earlier attach, so a reattach never has two requests
        // delivering into this view.
        if (this.disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = null;
        // The endpoint is read from the preferences key hot_search_tags_entry on every attach,
        // with a built-in default.
        disposable = WallpaperUtils2.fetchTyped(
                DefaultPreferences.getInstance().preferences
                        .getString("hot_search_tags_entry", "http://api.example/v4/media2.php?do=Tags.Hot"),
                Tags.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotTagsUpdater(this));
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposed before super so no result is delivered to a view that has left its window; the
        // next attach fetches again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setAlignItems(2);
        // Justify content is changed, and a new layout requested, only when it differs from the
        // wanted value.
        if (flexboxLayoutManager.getJustifyContent() != 0) {
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.requestLayout();
        }
        // The inflated children must include a RecyclerView with id listview; otherwise this is
        // null and the next line throws.
        RecyclerView listView = findViewById(R.id.listview);
        listView.setLayoutManager(flexboxLayoutManager);
        listView.addItemDecoration(new HotTagsItemDecoration(this));
        listView.setAdapter(adapter);
    }


    public interface OnTagClickListener {
        void onTagClick(HotTag tag);
    }

    public void setListener(OnTagClickListener listener) {
        TagAdapter tagAdapter = this.adapter;
        // A null listener clears the reference, so later clicks do nothing.
        if (listener == null) {
            tagAdapter.listenerRef = null;
        } else {
            // Held weakly so the adapter does not keep the listener alive; the caller must keep
            // its own strong reference, or clicks stop once the listener is collected.
            tagAdapter.listenerRef = new WeakReference<>(listener);
        }
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagName;

        public TagViewHolder(View view) {
            super(view);
            tagName = view.findViewById(R.id.tag_name);
        }
    }

    public static class TagAdapter extends RecyclerView.Adapter<TagViewHolder> implements View.OnClickListener {
        public WeakReference<OnTagClickListener> listenerRef;
        public List<HotTag> tags = new ArrayList<>();

        private TagAdapter() {
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.tagName.setText(tags.get(position).tag);
            // The adapter itself is the single click handler for every row; rows are told apart by
            // their view tag.
            holder.tagName.setOnClickListener(this);
            // the position is read back in onClick
            holder.tagName.setTag(position);
        }

        @Override
        public void onClick(View view) {
            WeakReference<OnTagClickListener> ref = listenerRef;
            // Clicks are ignored when no listener was set or the listener has been collected.
            if (ref != null && ref.get() != null) {
                listenerRef.get().onTagClick(tags.get((Integer) view.getTag()));
            }
        }

        @Override
        @NonNull
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_hot_tag, parent, false));
        }
    }


    /**
     * Subscription of the running hot-tags fetch, or null when none is running.
     */
    public Disposable disposable;
}
