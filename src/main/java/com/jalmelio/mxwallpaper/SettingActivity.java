/*
 * Shows a settings screen as a vertical RecyclerView whose rows come from a fixed array of item
 * type constants. The adapter turns each constant into a SettingItem and reports that constant as
 * the row's view type. It binds each row's title and right-hand icon from that type, reading the
 * mute and "wifi_auto" preferences for the toggle rows. Each clickable view carries its adapter
 * position as a tag under R.id.accessory. The adapter's shared click handler reads that tag back
 * and either flips a preference and calls notifyItemChanged so the row is re-bound, or starts
 * another activity.
 */
package com.jalmelio.mxwallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;
import app.util.DeviceInfo;
import app.prefs.PreferenceStore;
import app.prefs.VideoPreferences;

import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;
import com.jalmelio.mxwallpaper.feature.FeedBackActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener {
    public ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        RecyclerView listview = findViewById(R.id.listview);
        // The adapter builds its items once in its constructor, so the set of rows stays fixed
        // while the screen is open; only single rows are re-bound after a toggle.
        listview.setAdapter(new SettingAdapter());
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        backButton = findViewById(R.id.back);
        // The header back arrow follows the same path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The activity's own listener has an empty body; row clicks are handled by
     * SettingAdapter.onClick instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * One list row. Its type is one of the constants below and is also used directly as the
     * RecyclerView view type, so each constant is its own view type.
     */
    public static class SettingItem {
        public static final int VOICE = 1;
        public static final int WIFI = 2;
        public static final int VERSION = 3;
        public static final int FEEDBACK = 4;
        public static final int PRIVACY = 5;
        public static final int TERMS_OF_USE = 6;
        /**
         * FOOTER is a separate view type: onCreateViewHolder gives it a plain spacer view, and
         * onBindViewHolder skips it.
         */
        public static final int FOOTER = 10;

        public int type;

        public SettingItem(int type) {
            this.type = type;
        }
    }

    /**
     * Looks up the four child views of a setting row once per holder. For the footer spacer, which
     * is a bare View with no children, these lookups return null, which is why binding skips that
     * type.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subtitle;
        public ImageView accessory;
        public View separator;

        public SettingViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            accessory = itemView.findViewById(R.id.accessory);
            separator = itemView.findViewById(R.id.separator);
        }
    }

    public class SettingAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Array order is display order: position 0 is VOICE, then FEEDBACK, PRIVACY and
         * TERMS_OF_USE, and position 4 is VERSION, giving five rows.
         */
        public final int[] itemTypes = {
                SettingItem.VOICE,
                SettingItem.FEEDBACK,
                SettingItem.PRIVACY,
                SettingItem.TERMS_OF_USE,
                SettingItem.VERSION,
        };
        public List<SettingItem> items;

        /**
         * Builds one SettingItem per entry of itemTypes, in the same order. Nothing in the adapter
         * changes items afterwards, so getItemCount stays at the array length.
         */
        public SettingAdapter() {
            ArrayList<SettingItem> tmp = new ArrayList<>();
            for (int i = 0; i < itemTypes.length; ++i) {
                tmp.add(new SettingItem(itemTypes[i]));
            }
            items = tmp;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the type constant lets onCreateViewHolder tell the footer from ordinary
            // rows. It also means RecyclerView reuses a holder only for rows of the same type.
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // onCreateViewHolder builds a SettingViewHolder for every view type, so this cast
            // always matches.
            SettingViewHolder settingHolder = (SettingViewHolder) holder;
            int viewType = items.get(position).type;
            // 底部留白不需要绑定
            if (viewType != SettingItem.FOOTER) {
                switch (viewType) {
                    default:
                        break;
                    case SettingItem.VERSION:
                        // Version row: the subtitle puts the version name into the format string
                        // from R.string.setting_version_sub. DeviceInfo is asked to load version
                        // info only while its versionName is null, so a name that is already
                        // present is used as is.
                        Resources rs = holder.itemView.getResources();
                        settingHolder.title.setText(R.string.setting_version);
                        String versionFormat = rs.getString(R.string.setting_version_sub);
                        DeviceInfo deviceInfo = DeviceInfo.init(holder.itemView.getContext());
                        if (deviceInfo.versionName == null) {
                            deviceInfo.loadVersionInfo();
                        }
                        settingHolder.subtitle.setText(String.format(versionFormat, deviceInfo.versionName));
                        // Toggle-style rows put the position tag and listener on the accessory
                        // icon, so only a tap on that icon reaches onClick. The link rows further
                        // down tag the whole row view instead. For VERSION, onClick has no branch,
                        // so a tap ends after the type lookup.
                        settingHolder.accessory.setTag(R.id.accessory, position);
                        settingHolder.accessory.setOnClickListener(this);
                        break;
                    case SettingItem.WIFI:
                        settingHolder.title.setText(R.string.setting_wifi);
                        settingHolder.accessory.setTag(R.id.accessory, position);
                        settingHolder.accessory.setOnClickListener(this);
                        break;
                    case SettingItem.VOICE:
                        settingHolder.title.setText(R.string.setting_voice);
                        settingHolder.accessory.setTag(R.id.accessory, position);
                        settingHolder.accessory.setOnClickListener(this);
                        break;
                    case SettingItem.FEEDBACK:
                        // Link rows make the whole itemView the click target, so a tap anywhere on
                        // the row is handled. Their titles are literal strings rather than
                        // resources.
                        settingHolder.title.setText("用户反馈");
                        holder.itemView.setOnClickListener(this);
                        holder.itemView.setTag(R.id.accessory, position);
                        break;
                    case SettingItem.PRIVACY:
                        settingHolder.title.setText("隐私协议");
                        holder.itemView.setOnClickListener(this);
                        holder.itemView.setTag(R.id.accessory, position);
                        break;
                    case SettingItem.TERMS_OF_USE:
                        settingHolder.title.setText("用户政策");
                        holder.itemView.setOnClickListener(this);
                        holder.itemView.setTag(R.id.accessory, position);
                        break;
                }

                // Icons are chosen after the switch. VOICE shows onoff_off while playback is muted
                // and onoff_on otherwise. WIFI shows onoff_on when "wifi_auto" is true, reading
                // false if it is unset. Every other bound type, VERSION included, gets the arrow.
                if (viewType == SettingItem.VOICE) {
                    if (VideoPreferences.getInstance().isPlayMute()) {
                        settingHolder.accessory.setImageResource(R.drawable.onoff_off);
                    } else {
                        settingHolder.accessory.setImageResource(R.drawable.onoff_on);
                    }
                } else if (viewType == SettingItem.WIFI) {
                    if (VideoPreferences.getInstance().prefs.getBoolean("wifi_auto", false)) {
                        settingHolder.accessory.setImageResource(R.drawable.onoff_on);
                    } else {
                        settingHolder.accessory.setImageResource(R.drawable.onoff_off);
                    }
                } else {
                    settingHolder.accessory.setImageResource(R.drawable.icon_arrow);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // The tag was set at bind time. A view without an Integer tag under R.id.accessory is
            // ignored; otherwise the stored position is used to look up the item's type.
            Object param = view.getTag(R.id.accessory);
            if (param instanceof Integer) {
                int pos = ((Integer) param).intValue();
                int viewType = items.get(pos).type;
                if (viewType == SettingItem.VOICE) {
                    PreferenceStore store = VideoPreferences.getInstance();
                    // Reads the current mute state and writes its negation under "play_mute".
                    // notifyItemChanged then re-binds this row, which calls isPlayMute again to
                    // choose the icon.
                    boolean mute = !VideoPreferences.getInstance().isPlayMute();
                    store.prefs.putBoolean("play_mute", mute);
                    notifyItemChanged(pos);
                } else if (viewType == SettingItem.WIFI) {
                    PreferenceStore store = VideoPreferences.getInstance();
                    // Same pattern for the Wi-Fi flag: an unset "wifi_auto" reads as false, so the
                    // first tap stores true, and the re-bound row then shows onoff_on.
                    boolean allow = !VideoPreferences.getInstance().prefs.getBoolean("wifi_auto", false);
                    store.prefs.putBoolean("wifi_auto", allow);
                    notifyItemChanged(pos);
                } else if (viewType == SettingItem.FEEDBACK) {
                    Intent intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                    startActivity(intent);
                } else if (viewType == SettingItem.PRIVACY) {
                    Intent intent = new Intent();
                    // The target is named by a class-name string in the view context's package
                    // rather than by a class literal. NEW_TASK together with CLEAR_TASK clears any
                    // existing task for that activity before it starts. The page to show is passed
                    // in the "url" extra.
                    intent.setClassName(view.getContext(), "com.jalmelio.orex.orig.OpenActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("url", "http://mobile.wallpaper.example/misc/?do=Wallpaper.Policy.Privacy");
                    view.getContext().startActivity(intent);
                } else if (viewType == SettingItem.TERMS_OF_USE) {
                    // Launched the same way as the privacy row; only the "url" extra differs.
                    Intent intent = new Intent();
                    intent.setClassName(view.getContext(), "com.jalmelio.orex.orig.OpenActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("url", "http://mobile.wallpaper.example/misc/?do=Wallpaper.Policy.Tos");
                    view.getContext().startActivity(intent);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            // Ordinary rows are built from list_item_setting through AppHelper.inflateView, while
            // the footer is built in code.
            if (viewType != SettingItem.FOOTER) {
                itemView = AppHelper.inflateView(parent, R.layout.list_item_setting, parent, false);
            } else {
                Context context = parent.getContext();
                itemView = new View(context);
                itemView.setBackgroundColor(context.getResources().getColor(R.color.li_bottom_color));
                // The spacer height is 9 dp, converted to pixels by DeviceInfo.dpToPx, and the int
                // cast drops any fraction. The width fills the parent.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DeviceInfo.dpToPx(context, 9.0F));
                itemView.setLayoutParams(params);
            }

            SettingViewHolder holder = new SettingViewHolder(itemView);
            return holder;
        }
    }
}
