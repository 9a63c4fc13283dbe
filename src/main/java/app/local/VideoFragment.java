/*
 * Shows the saved videos in a three-column grid and runs their multi-select delete flow.
 * onCreateView builds the grid and adapter, then onActivityCreated starts VideoFileLoader on the
 * io scheduler, and VideoListConsumer fills the adapter on the main thread. The adapter reports
 * selection changes back through SelectionListener to restyle the select and delete buttons. The
 * dialog listeners read deleteDialog and call exitEditMode, and onStop cancels a load still in
 * flight.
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

import app.helper.AppHelper;
import app.base.fragment.RxFragment;
import app.local.ui.LocalAdapter;
import app.local.ui.OnPathPickedListener;
import app.util.DeviceInfo;

import com.jalmelio.mxwallpaper.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VideoFragment extends RxFragment
        implements View.OnClickListener, LocalAdapter.SelectionListener {
    /**
     * Cast in onAttach; a host activity that does not implement OnPathPickedListener fails there
     * with ClassCastException.
     */
    public OnPathPickedListener hostActivity;

    public LocalAdapter adapter;

    public TextView emptyView;

    /**
     * Clicks on the select and delete buttons do anything only while this is true; exitEditMode
     * sets it back to false.
     */
    public boolean editing = false;
    /**
     * Set to true by VideoListConsumer when the load finds no videos.
     */
    public boolean empty = false;

    /**
     * The running load, disposed and cleared in onStop.
     */
    public Disposable loadDisposable;
    public TextView deleteButton;
    public TextView selectButton;
    public RelativeLayout editBottomLayout;
    /**
     * A new dialog is created on each delete click; the three dialog listeners act on whichever
     * instance this field holds at that moment.
     */
    public Dialog deleteDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for exitEditMode, which resets the host's title.
        hostActivity = (OnPathPickedListener) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter and emptyView that VideoListConsumer uses
        // already exist when the list arrives.
        loadDisposable = Observable.create(new VideoFileLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoListConsumer(this));
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_local, container, false);
        emptyView = root.findViewById(R.id.empty);
        selectButton = root.findViewById(R.id.local_btn_select1);
        selectButton.setOnClickListener(this);
        deleteButton = root.findViewById(R.id.local_btn_delete1);
        deleteButton.setOnClickListener(this);
        editBottomLayout = root.findViewById(R.id.local_edit_bottom);
        RecyclerView recyclerView = root.findViewById(R.id.listview);
        int screenWidth = DeviceInfo.init(this.getContext()).screenWidth;
        Resources resources = this.getContext().getResources();
        /* 三列网格：每项宽度由屏幕宽度扣除间距后三等分，高度为宽度的 16:9 */
        int itemWidth = (int) (AppHelper.dimensionOffset(resources, R.dimen.topic_detail_item_space,
                4, AppHelper.dimensionOffset(resources,
                        R.dimen.topic_detail_list_border, 2.0F, screenWidth)) / 3);
        // Height is width times 16/9, e.g. a 300 px item width gives (int) 533.33 = 533 px.
        this.adapter = new LocalAdapter(this.getContext(),
                itemWidth, (int) ((float) itemWidth * 1.7777778F), true);
        // Lets the adapter call onHasSelectionChanged and onSelectAllStateChanged on this
        // fragment.
        this.adapter.selectionCallback = this;
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // Adds a left and top gap around every cell.
        recyclerView.addItemDecoration(new VideoSpacingDecoration(this));
        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing makes VideoFileLoader skip its emission and keeps VideoListConsumer from
        // running on a stopped fragment; the field is then nulled.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        this.loadDisposable = null;
    }

    @Override
    public void onClick(View view) {
        if (editing) {
            if (view == selectButton) {
                // The tag holds the all-selected state. updateSelectButton writes the same two
                // tags, so items selected one by one keep this toggle in step with the adapter.
                if (selectButton.getTag() != "all") {
                    adapter.selectAll(true);
                    selectButton.setTag("all");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.local_select), null, null, null);
                } else {
                    adapter.selectAll(false);
                    selectButton.setTag("noall");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.local_selete_bg), null, null, null);
                }
            }

            // The delete button only takes clicks after updateDeleteButton(true), that is, while
            // something is selected.
            if (view == deleteButton) {
                /*调用自定义Dialog */
                deleteDialog = new Dialog(getContext(), R.style.BottomDialogStyle);
                View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.local_delete_dialog, null);
                ((TextView) dialogLayout.findViewById(R.id.from_album_text)).setText(R.string.local_delete_video);

                dialogLayout.findViewById(R.id.local_btn_yes).setOnClickListener(new VideoDeleteConfirmListener(this));
                dialogLayout.findViewById(R.id.local_btn_cancel).setOnClickListener(new VideoDeleteCancelListener(this));

                // Non-cancelable blocks dismissal by Back and by touching outside, which is why a
                // key listener is added to restore Back.
                deleteDialog.setCancelable(false);
                /*监听返回键：若返回键，则处理逻辑同取消键*/
                deleteDialog.setOnKeyListener(new VideoDialogKeyListener(this));
                deleteDialog.setContentView(dialogLayout);
                Window dialogWindow = deleteDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);/*设置Dialog居中显示*/
                // Clears the window's decor padding so the inflated layout fills the centered
                // window.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Wrap-content sizes the dialog window to the inflated layout.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);/*将属性设置给窗体*/
                deleteDialog.show();/*显示dialog*/
            }
        }
    }

    @Override
    public void onHasSelectionChanged(boolean hasSelection) {
        // Any selection drives the delete button, while onSelectAllStateChanged drives the
        // select button.
        updateDeleteButton(hasSelection);
    }

    @Override
    public void onSelectAllStateChanged(boolean allSelected) {
        updateSelectButton(allSelected);
    }

    /**
     * The active state shows the highlighted icon and text color and is the only state in which
     * the button accepts clicks.
     */
    public void updateDeleteButton(boolean active) {
        if (active) {
            deleteButton.setTextColor(-16725508);
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.local_delete), null, null, null);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setTextColor(-4079158);
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.local_delete_2), null, null, null);
            deleteButton.setClickable(false);
        }

    }

    /**
     * Keeps the tag that onClick tests in step with the icon: "all" with the selected icon,
     * "noall" with the unselected one.
     */
    public void updateSelectButton(boolean active) {
        if (active) {
            selectButton.setTag("all");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.local_select), null, null, null);
        } else {
            selectButton.setTag("noall");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.local_selete_bg), null, null, null);
        }

    }

    /**
     * Does nothing unless editing. Otherwise it hides the bottom bar, turns off the adapter's
     * selection mode, resets the host title and disables both buttons. Ending with
     * updateSelectButton(false) leaves the tag at "noall", so the next select click selects all.
     */
    public void exitEditMode() {
        if (editing) {
            editing = false;
            editBottomLayout.setVisibility(View.GONE);
            adapter.setSelectionMode(false);
            hostActivity.setTitleText("编辑", 1);
            selectButton.setClickable(false);
            deleteButton.setClickable(false);
            this.updateSelectButton(false);
        }
    }
}
