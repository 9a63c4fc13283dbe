/*
 * Shows local items as fixed-size grid cells whose cover images Glide loads, and keeps a selection
 * mode in which tapped items gather in selectedItems. Each bind gives the cell a
 * LocalItemClickListener, which either toggles that item's selection or opens a preview, and
 * selection changes reach the host through selectionCallback. selectAll and setSelectionMode
 * rewrite the selection and redraw every cell. deleteSelected removes the selected files from disk
 * and from items, and in widgetMode also the file of the same name in the widget directory.
 * selectionCallback must be set before selectAll runs, since selectAll calls it without a check.
 */
package app.local.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.local.fragments.LocalPreviewActivity;
import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;
import com.jalmelio.widget.utils.WidgetFileUtils;

import java.io.File;
import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class LocalAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	public interface SelectionListener {
		void onSelectAllStateChanged(boolean allSelected);

		void onHasSelectionChanged(boolean hasSelection);
	}

	public Context context;

	public boolean editable;

	/**
	 * Backing list for the grid; the positions used by binding and click handling index straight
	 * into it, so changes to it need a notify call to keep cells in step.
	 */
	public ArrayList<LocalBean> items = new ArrayList<>();

	/**
	 * Pixel size forced onto every cell in onCreateViewHolder, whatever item_local declares.
	 */
	public int itemWidth, itemHeight;
	/**
	 * Subset of items, matched with contains and remove, so LocalBean equality decides which cell
	 * counts as selected.
	 */
	public ArrayList<LocalBean> selectedItems = new ArrayList<>();
	public LocalAdapter.SelectionListener selectionCallback;
	/**
	 * LocalItemClickListener reads portraitPreview and widgetMode to pick which screen a tap
	 * opens, checking portraitPreview first; widgetMode also makes deleteSelected remove the copy
	 * in the widget directory.
	 */
	public boolean portraitPreview = false;

	public boolean widgetMode = false;

	/**
	 * 选择模式的变量，默认为false
	 */
	public boolean selectionMode = false;

	public LocalAdapter(Context context, int itemWidth, int itemHeight, boolean editable) {
		this.context = context;
		this.editable = editable;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	public void setSelectionMode(boolean isSelectionMode) {
		this.selectionMode = isSelectionMode;
		// Leaving selection mode discards the selection; entering it keeps whatever selectedItems
		// already holds.
		if (!isSelectionMode) {
			selectedItems.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Reports only through onHasSelectionChanged, never onSelectAllStateChanged; false clears the
	 * selection and true copies every item in.
	 */
	public void selectAll(boolean isSelected) {
		selectedItems.clear();
		if (isSelected) {
			selectedItems.addAll(items);

			selectionCallback.onHasSelectionChanged(true);
		} else {

			selectionCallback.onHasSelectionChanged(false);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
		LocalViewHolder holder = (LocalViewHolder) rawHolder;
		LocalBean item = items.get(position);
		// Entries with an empty path get no image, no overlay changes and no click listener.
		if (!TextUtils.isEmpty(item.path)) {
			Glide.with(holder.itemView.getContext()).load(item.cover)
					.into(holder.previewImage);

			// Selected cells show selectButton and placeholderImage, unselected ones show
			// editBackground, and outside selection mode all three are hidden.
			// LocalItemClickListener flips the same views and treats selectButton's visibility as
			// the selection state, so both places must keep this pattern.
			if (selectionMode) {
				if (selectedItems.contains(item)) {
					holder.selectButton.setVisibility(View.VISIBLE);
					holder.placeholderImage.setVisibility(View.VISIBLE);
					holder.editBackground.setVisibility(View.GONE);
				} else {

					holder.editBackground.setVisibility(View.VISIBLE);
					holder.selectButton.setVisibility(View.GONE);
					holder.placeholderImage.setVisibility(View.GONE);

				}
			} else {
				holder.editBackground.setVisibility(View.GONE);
				holder.selectButton.setVisibility(View.GONE);
				holder.placeholderImage.setVisibility(View.GONE);
			}

			// The tag carries the position for the navigation branch of the click listener, which
			// reads it back instead of its captured position.
			holder.itemView.setTag(position);
			holder.itemView.setOnClickListener(new LocalItemClickListener(this, holder, position));

		}
	}

	@Override
	public void onClick(View v) {
		int index = (int) v.getTag();
		if (!selectionMode) {
			LocalPreviewActivity.startPreview(v.getContext(), items.get(index), editable);
		}
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local, parent, false);

		// Inflating against parent without attaching supplies parent-type layout params, which are
		// then overwritten with the fixed size.
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		v.setLayoutParams(layoutParams);

		return new LocalAdapter.LocalViewHolder(v);

	}

	/**
	 * Works through selectedItems in order. For each entry it deletes the file at its path, drops
	 * the entry from items, and in widgetMode deletes the widget-directory file with the same last
	 * path segment; for /a/b/c.png that is the widget path plus /c.png. An exception ends the loop
	 * early and skips the redraw.
	 */
	public void deleteSelected() {
		try {
			for (int i = 0; i < selectedItems.size(); i++) {
				String thumb = selectedItems.get(i).path;
				File file = new File(selectedItems.get(i).path);
				if (file.exists()) {
					file.delete();
				}
				items.remove(selectedItems.get(i));
				if (widgetMode && !TextUtils.isEmpty(thumb)) {
					String[] thumbArray = thumb.split("/");
					// A path made only of slashes splits into an empty array and is skipped here.
					if (thumbArray != null && thumbArray.length > 0) {
						String path = WidgetFileUtils.getWidgetPath(context) + "/" + thumbArray[thumbArray.length - 1];
						File fdelete = new File(path);
						if (fdelete.exists()) {
							fdelete.delete();
						}
					}

				}

			}
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Looks up the four image views of item_local once per cell, so binding and clicks can switch
	 * them directly.
	 */
	public static class LocalViewHolder extends RecyclerView.ViewHolder {

		public ImageView previewImage;
		public ImageView selectButton;
		public ImageView placeholderImage;
		public ImageView editBackground;

		public LocalViewHolder(View itemView) {
			super(itemView);
			previewImage = itemView.findViewById(R.id.preview);
			selectButton = itemView.findViewById(R.id.local_select_btn);
			placeholderImage = itemView.findViewById(R.id.imgPlaceholder);
			editBackground = itemView.findViewById(R.id.local_edit_bg);
		}
	}

}
