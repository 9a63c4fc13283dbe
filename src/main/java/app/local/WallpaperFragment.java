/*
 * Shows the saved wallpapers in a three-column grid and runs their multi-select delete flow.
 * onCreateView builds the grid and adapter, then onActivityCreated starts WallpaperFileLoader on
 * the io scheduler, and WallpaperListConsumer fills the adapter on the main thread. The adapter
 * calls back through SelectionListener to restyle the select and delete buttons. The dialog
 * listeners read deleteDialog and call exitEditMode, and onStop disposes a pending load.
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

/**
 * Description 本地壁纸界面
 */
public class WallpaperFragment extends RxFragment
        implements View.OnClickListener, LocalAdapter.SelectionListener {
    /**
     * Cast in onAttach; a host that does not implement OnPathPickedListener throws
     * ClassCastException there.
     */
    public OnPathPickedListener hostActivity;
    /**
     * Created in onCreateView; the loader's consumer and the dialog's confirm listener both use
     * it.
     */
    public LocalAdapter adapter;
    /**
     * Made visible by WallpaperListConsumer when no wallpapers are found.
     */
    public TextView emptyView;

    //是否在编辑模式
    public boolean editing = false;
    /**
     * Set to true by WallpaperListConsumer when the load finds no files.
     */
    public boolean empty = false;
    /**
     * The running load, disposed and nulled in onStop.
     */
    public Disposable loadDisposable;

    //删除 所有和单张 选择按钮
    public TextView deleteButton;
    /**
     * Its tag, "all" or "noall", records whether everything is selected; onClick and
     * updateSelectButton both read or write it.
     */
    public TextView selectButton;
    //删除编辑UI弹框界面
    public RelativeLayout editBottomLayout;
    //删除确认对话框
    public Dialog deleteDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (OnPathPickedListener) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so the adapter and emptyView that the consumer uses
        // already exist.
        super.onActivityCreated(savedInstanceState);
        //加载文件
        loadDisposable = Observable.create(new WallpaperFileLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new WallpaperListConsumer(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        //三列网格：每项宽度由屏幕宽度扣除间距后三等分，高度为宽度的 16:9
        int itemWidth = (int) (AppHelper.dimensionOffset(resources, R.dimen.topic_detail_item_space,
                4, AppHelper.dimensionOffset(resources, R.dimen.topic_detail_list_border, 2.0F, screenWidth))
                / 3);
        // Height is width times 16/9, e.g. a 300 px item width gives (int) 533.33 = 533 px.
        adapter = new LocalAdapter(this.getContext(), itemWidth, (int) ((float) itemWidth * 1.7777778F), false);
        // Routes the adapter's selection changes to onHasSelectionChanged and
        // onSelectAllStateChanged.
        adapter.selectionCallback = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Adds a left and top gap around every cell.
        recyclerView.addItemDecoration(new WallpaperSpacingDecoration(this));

        return root;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing stops the loader's emission and keeps the consumer from touching a stopped
        // fragment.
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
            this.loadDisposable.dispose();
        }
        this.loadDisposable = null;
    }

    //处理按钮点击
    @Override
    public void onClick(View v) {
        if (editing) {
            if (v == selectButton) {
                // When the tag is not "all", this selects everything; otherwise it clears the
                // selection. The tag and icon are then set to match, the same way
                // updateSelectButton does.
                if (selectButton.getTag() != "all") {
                    adapter.selectAll(true);
                    selectButton.setTag("all");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getResources().getDrawable(R.mipmap.local_select), null, null, null);
                } else {
                    adapter.selectAll(false);
                    selectButton.setTag("noall");
                    selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getResources().getDrawable(R.mipmap.local_selete_bg), null, null, null);
                }
            }

            // The delete button only accepts clicks after updateDeleteButton(true), so this runs
            // while something is selected.
            if (v == deleteButton) {
                //调用自定义删除的的Dialog
                deleteDialog = new Dialog(getContext(), R.style.BottomDialogStyle);
                //获取布局
                View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.local_delete_dialog, null);
                //初始化控件
                TextView yesButton = dialogLayout.findViewById(R.id.local_btn_yes);
                TextView cancelButton = dialogLayout.findViewById(R.id.local_btn_cancel);
                //为确认按钮添加监听事件
                yesButton.setOnClickListener(new WallpaperDeleteConfirmListener(this));
                //取消监听事件
                cancelButton.setOnClickListener(new WallpaperDeleteCancelListener(this));
                //设置该对话框不可按返回键取消
                deleteDialog.setCancelable(false);
                //监听返回键：触发的逻辑同取消键操作
                deleteDialog.setOnKeyListener(new WallpaperDialogKeyListener(this));
                //将dialog与里面的布局绑定到一起
                deleteDialog.setContentView(dialogLayout);
                //获取Dialog所在的窗体
                Window dialogWindow = deleteDialog.getWindow();
                // 设置Dialog居中显示
                dialogWindow.setGravity(Gravity.CENTER);
                // Clears the window's decor padding so the inflated layout fills the centered
                // window.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                //设置Dialog的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Wrap-content sizes the dialog window to the inflated layout.
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);/* 将属性设置给窗体*/
                deleteDialog.show();/*显示对话框 */
            }

        }
    }

    //更新删除按钮的状态
    @Override
    public void onHasSelectionChanged(boolean hasSelection) {
        // Any selection drives the delete button, while onSelectAllStateChanged drives the
        // select button.
        updateDeleteButton(hasSelection);
    }

    //更新选择按钮的状态
    @Override
    public void onSelectAllStateChanged(boolean allSelected) {
        updateSelectButton(allSelected);
    }

    //更新删除按钮状态的实现
    public void updateDeleteButton(boolean active) {
        if (active) {
            // The active color, icon and clickability are applied together; the inactive branch
            // reverses all three.
            deleteButton.setTextColor(0xFF00C9FC); /* ARGB */
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getResources().getDrawable(R.mipmap.local_delete),
                    null, null, null);
            deleteButton.setClickable(true);
        } else {
            deleteButton.setTextColor(0xFFC1C1CA); /* ARGB */
            deleteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getResources().getDrawable(R.mipmap.local_delete_2),
                    null, null, null);
            deleteButton.setClickable(false);
        }
    }

    //更新选择按钮的状态
    public void updateSelectButton(boolean active) {
        // "all" pairs with the selected icon and "noall" with the unselected one, which is the
        // state onClick's toggle reads.
        if (active) {
            selectButton.setTag("all");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this.getResources().getDrawable(R.mipmap.local_select), null, null, null);
        } else {
            selectButton.setTag("noall");
            selectButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this.getResources().getDrawable(R.mipmap.local_selete_bg), null, null, null);
        }

    }

    /**
     * Does nothing unless editing. Otherwise it hides the bottom bar, turns off the adapter's
     * selection mode, resets the host title and disables both buttons. The closing
     * updateSelectButton(false) leaves the tag at "noall", so the next select click selects all.
     */
    public void exitEditMode() {
        if (editing) {
            editing = false;
            editBottomLayout.setVisibility(View.GONE);
            adapter.setSelectionMode(false);
            //文本展示更新为编辑
            hostActivity.setTitleText("编辑", 0);
            selectButton.setClickable(false);
            deleteButton.setClickable(false);
            this.updateSelectButton(false);
        }

    }
}
