/*
 * Shows local items in a three-column grid with an edit mode for selecting and deleting them.
 * Loading runs as an RxJava Observable started in onActivityCreated and disposed in onStop. The
 * adapter reports selection changes through SelectionListener, and those callbacks restyle the
 * select-all and delete buttons in the bottom edit bar. In edit mode, tapping delete builds a
 * centered confirm dialog whose buttons and Back key are handled by separate listener classes that
 * hold this fragment. The host activity must implement OnPathPickedListener, because onAttach
 * casts it and exitEditMode sets the title through it.
 */
package app.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.RxFragment;
import app.local.ui.LocalAdapter;
import app.local.ui.OnPathPickedListener;
import app.util.DeviceInfo;
import app.helper.AppHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocalFragment extends RxFragment implements View.OnClickListener, LocalAdapter.SelectionListener {

    public TextView emptyView;

    public TextView deleteButton;
    public TextView selectButton;
    public RelativeLayout editBottomLayout;

    /**
     * Set by the cast in onAttach, which throws ClassCastException if the activity does not
     * implement OnPathPickedListener.
     */
    public OnPathPickedListener host;

    public LocalAdapter adapter;

    /**
     * Set in onActivityCreated, then disposed and cleared in onStop so results stop arriving after
     * the fragment stops.
     */
    public Disposable subscription;
    /**
     * Replaced by a newly built dialog each time delete is tapped in edit mode.
     */
    public Dialog deleteDialog;

    public boolean reloadPending = false;

    @Override
    public void onSelectAllStateChanged(boolean allSelected) {
        updateSelectAllButton(allSelected);
    }

    @Override
    public void onHasSelectionChanged(boolean hasSelection) {
        updateDeleteButton(hasSelection);
    }

    /**
     * With a selection, the button uses the bright color and the local_delete icon and accepts
     * clicks. With none, it turns grey, shows local_delete_2 and stops taking clicks.
     */
    public void updateDeleteButton(boolean hasSelection) {
        if (hasSelection) {
            deleteButton.setTextColor(0xff00c9fc);
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_delete), null, null, null);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setTextColor(0xffc1c1ca);
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_delete_2), null, null, null);
            deleteButton.setClickable(false);
        }
    }

    /**
     * The tag records the current state, and onClick reads it: "all" means the next tap clears the
     * selection, and "noall" means the next tap selects everything.
     */
    public void updateSelectAllButton(boolean allSelected) {
        if (allSelected) {
            selectButton.setTag("all");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_select), null, null, null);
        } else {
            selectButton.setTag("noall");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_selete_bg), null, null, null);
        }
    }

    /**
     * While false, onClick ignores every tap on the select and delete buttons.
     */
    public boolean editMode = false;

    /**
     * Returns at once when not in edit mode, so a repeated call does nothing. Otherwise it hides
     * the bar, turns off adapter selection, resets the host title, disables both buttons and
     * restores the select icon to its not-all state.
     */
    public void exitEditMode() {
        if (!editMode) return;
        editMode = false;
        editBottomLayout.setVisibility(View.GONE);
        adapter.setSelectionMode(false);
        host.setTitleText("编辑", 0);
        selectButton.setClickable(false);
        deleteButton.setClickable(false);
        updateSelectAllButton(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs WidgetFileLoader on the io scheduler and passes its results to WidgetListConsumer
        // on the main thread. The views and adapter from onCreateView already exist by this point.
        subscription = Observable.create(new WidgetFileLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WidgetListConsumer(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (OnPathPickedListener) activity;

    }

    @Override
    public void onClick(View v) {
        if (editMode) {
            if (v == selectButton) {
                // Any tag other than "all", including no tag yet, selects everything; otherwise
                // the selection is cleared. The tag and icon are updated directly here.
                if (selectButton.getTag() != "all") {
                    adapter.selectAll(true);
                    selectButton.setTag("all");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_select), null, null, null);
                } else {
                    adapter.selectAll(false);
                    selectButton.setTag("noall");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(com.jalmelio.mxwallpaper.R.mipmap.local_selete_bg), null, null, null);
                }
            }
            if (v == deleteButton) {
                // The dialog gets the BottomDialogStyle theme and its own inflated layout, and its
                // confirm and cancel buttons are wired to listeners that hold this fragment.
                deleteDialog = new Dialog(getContext(), com.jalmelio.mxwallpaper.R.style.BottomDialogStyle);
                View view = LayoutInflater.from(getContext()).inflate(com.jalmelio.mxwallpaper.R.layout.local_delete_dialog, null);
                TextView fromAlbumText = view.findViewById(com.jalmelio.mxwallpaper.R.id.from_album_text);
                fromAlbumText.setText(com.jalmelio.mxwallpaper.R.string.local_widget_delete);
                view.findViewById(com.jalmelio.mxwallpaper.R.id.local_btn_yes).setOnClickListener(new WidgetDeleteConfirmListener(this));
                view.findViewById(com.jalmelio.mxwallpaper.R.id.local_btn_cancel).setOnClickListener(new WidgetDeleteCancelListener(this));

                // Non-cancelable, so touching outside or the default Back handling does not close
                // it; the key listener dismisses it on Back instead.
                deleteDialog.setCancelable(false);
                deleteDialog.setOnKeyListener(new LocalDialogKeyListener(this));
                deleteDialog.setContentView(view);
                Window dialogWindow = deleteDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
                // Zero decor padding together with WRAP_CONTENT width and height sizes the window
                // to its content, centered on screen.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                deleteDialog.show();
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.jalmelio.mxwallpaper.R.layout.fragment_local, container, false);
        emptyView = root.findViewById(com.jalmelio.mxwallpaper.R.id.empty);
        selectButton = root.findViewById(com.jalmelio.mxwallpaper.R.id.local_btn_select1);
        selectButton.setOnClickListener(this);
        deleteButton = root.findViewById(com.jalmelio.mxwallpaper.R.id.local_btn_delete1);
        deleteButton.setOnClickListener(this);
        editBottomLayout = root.findViewById(com.jalmelio.mxwallpaper.R.id.local_edit_bottom);

        RecyclerView list = root.findViewById(com.jalmelio.mxwallpaper.R.id.listview);

        int screenWidth = DeviceInfo.init(getContext()).screenWidth;
        Resources tmpResources = getContext().getResources();
        float space = AppHelper.dimensionOffset(tmpResources, com.jalmelio.mxwallpaper.R.dimen.topic_detail_item_space, 4, AppHelper.dimensionOffset(tmpResources, com.jalmelio.mxwallpaper.R.dimen.topic_detail_list_border, 2.0F, screenWidth));
        // The usable width comes from AppHelper.dimensionOffset, using the screen width and two
        // dimension resources, and is split into three for the three-column grid. For example, a
        // space of 1080 gives 360 px columns, and the next call gives an item height of
        // (int)(1.7777778 × 360) = 640.
        int columnWidth = (int) (space / 3);
        // item height keeps a 16:9 ratio to the column width
        adapter = new LocalAdapter(getContext(), columnWidth, (int) (1.7777778F * columnWidth), false);
        // The adapter sends selection changes back through onSelectAllStateChanged and
        // onHasSelectionChanged.
        adapter.selectionCallback = this;
        adapter.widgetMode = true;
        list.setAdapter(adapter);
        // Three spans, to match the division by 3 used for the column width.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new WidgetSpacingDecoration(this));
        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop when no load is active, and clearing the field stops a
        // later onStop from reaching a disposed subscription.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
        subscription = null;
    }

}
