// Stand-in for the content SDK's grid page (the fragment of its grid widget): no network; a plain
// two-column grid of placeholder items, reported to the grid listener like loaded content.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdkstub.Placeholder;

public class DPGridFragment extends Fragment {
    public static final int ITEMS = 12;
    public DPWidgetGridParams params;
    public final List<Map<String, Object>> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final IDPGridListener l = params != null ? params.listener : null;
        if (l != null) l.onDPRequestStart(null);
        items.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= ITEMS; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("group_id", (long) i);
            item.put("title", "占位内容 " + i);
            items.add(item);
            titles.add("占位内容 " + i);
        }
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setBackgroundColor(Placeholder.IMAGE_COLOR);
                cell.setTextColor(Color.WHITE);
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (160 * parent.getResources().getDisplayMetrics().density));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (l != null) l.onDPGridItemClick(items.get(position));
            }
        });
        if (l != null) l.onDPRequestSuccess(items);
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (params != null && params.listener != null) params.listener.onDPClientShow(null);
    }
}
