/*
 * Expands the item's description on tap. It sets the expanded flag, shows the full text and the
 * collapse control, hides the expand control, and turns on the marquee.
 */
package feed.draw.item;

import android.view.View;

public class ExpandClickListener implements View.OnClickListener {
    
    public final DrawItemHolder holder;
    
    public ExpandClickListener(DrawItemHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        holder.expanded = true;
        holder.fullTextView.setVisibility(View.VISIBLE);
        holder.collapseView.setVisibility(View.VISIBLE);
        holder.expandView.setVisibility(View.GONE);
        holder.commLayout.setMarqueeVisible(true);
    }
}
