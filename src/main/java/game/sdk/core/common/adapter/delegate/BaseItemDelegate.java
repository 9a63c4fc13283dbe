package game.sdk.core.common.adapter.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of row of a DelegateAdapter: which items it takes, its layout, its holder and how an
 * item is bound.
 */
public abstract class BaseItemDelegate {
    public abstract int getLayoutId();

    public abstract boolean isForViewType(Object item, int position);

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position);
}
