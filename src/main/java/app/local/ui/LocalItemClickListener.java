/*
 * Handles a tap on one LocalAdapter cell. In selection mode it flips the cell's overlays, adds or
 * removes the item in the adapter's selectedItems and reports the new state through
 * selectionCallback. Otherwise it opens a screen chosen by the adapter's flags: the portrait
 * preview first, then the widget detail screen, and LocalPreviewActivity when neither flag is set.
 */
package app.local.ui;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.mxwallpaper.feature.local.fragments.LocalPreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PotraitPreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;
import com.jalmelio.widget.utils.WidgetFileUtils;

import app.widget.theme.ThemeType;

public class LocalItemClickListener implements View.OnClickListener {

	public final LocalAdapter adapter;
	public final LocalAdapter.LocalViewHolder holder;
	/**
	 * Fixed when the cell was bound; the selection branch uses it, while the navigation branch
	 * reads the view tag set from the same value.
	 */
	public final int position;

	public LocalItemClickListener(LocalAdapter adapter, LocalAdapter.LocalViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int index = (int) v.getTag();
		if (adapter.selectionMode) {
			// No lookup in selectedItems happens here: the cell's visible selectButton alone
			// decides whether this tap selects or deselects.
			if (holder.selectButton.getVisibility() == View.VISIBLE) {
				holder.selectButton.setVisibility(View.GONE);
				holder.placeholderImage.setVisibility(View.GONE);
				holder.editBackground.setVisibility(View.VISIBLE);
				adapter.selectedItems.remove(adapter.items.get(position));
			} else {
				holder.editBackground.setVisibility(View.GONE);
				holder.selectButton.setVisibility(View.VISIBLE);
				holder.placeholderImage.setVisibility(View.VISIBLE);
				adapter.selectedItems.add(adapter.items.get(position));
			}
			// When everything is selected, both callbacks get true. Otherwise onHasSelectionChanged
			// is true while anything is selected and false when nothing is.
			if (adapter.items.size() == adapter.selectedItems.size()) {
				adapter.selectionCallback.onSelectAllStateChanged(true);
				adapter.selectionCallback.onHasSelectionChanged(true);
			} else {
				adapter.selectionCallback.onSelectAllStateChanged(false);
				if (adapter.selectedItems.size() <= 0) {
					adapter.selectionCallback.onHasSelectionChanged(false);
				} else {
					adapter.selectionCallback.onHasSelectionChanged(true);
				}
			}

		} else {
			if (adapter.portraitPreview) {
				PotraitPreviewActivity.start(new PreviewInfo(), v.getContext(), "", "newest", adapter.items.get(index).path);
				return;
			}

			if (adapter.widgetMode) {
				String thumb = adapter.items.get(index).path;
				if (!TextUtils.isEmpty(thumb)) {
					String[] thumbArray = thumb.split("/");
					if (thumbArray != null && thumbArray.length > 0) {
						// The type marker is the text of ThemeType.TYPE_A minus its last
						// character. The file name is split at the marker's first occurrence, with
						// the part before it becoming fileID and the rest becoming type, so a name
						// shaped <id><marker><suffix> yields <id> and <marker><suffix>. If the
						// marker is absent, fileTypeIndex is -1 and subSequence throws.
						String tempTypeStr = String.valueOf(ThemeType.TYPE_A);
						String fileType = tempTypeStr.substring(0, tempTypeStr.length() - 1);
						String fileName = thumbArray[thumbArray.length - 1];
						int fileTypeIndex = fileName.indexOf(fileType);
						// Same last path segment under the widget directory, the copy that
						// deleteSelected also removes.
						String path = WidgetFileUtils.getWidgetPath(adapter.context) + "/" + fileName;
						String fileID = (String) fileName.subSequence(0, fileTypeIndex);
						String type = (String) fileName.subSequence(fileTypeIndex, fileName.length());
						WidgetDetailActivity.start2(adapter.context, type, thumb, path, fileID, 1);
					}

				}
				return;
			}
			LocalPreviewActivity.startPreview(v.getContext(), adapter.items.get(index), adapter.editable);
		}
	}

}
