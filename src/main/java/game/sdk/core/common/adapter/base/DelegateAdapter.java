package game.sdk.core.common.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import game.sdk.core.common.adapter.delegate.BaseItemDelegate;
import game.sdk.core.common.adapter.delegate.ItemDelegateManager;

/**
 * A list whose rows are made and bound by the delegate that takes each item; items no delegate
 * takes get an empty row.
 */
public class DelegateAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemDelegateManager delegateManager = new ItemDelegateManager();
    public final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getViewType(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemDelegate delegate = delegateManager.delegates.get(viewType);
        if (delegate == null) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false);
        return delegate.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseItemDelegate delegate = delegateManager.delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.bindViewHolder(holder, items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
