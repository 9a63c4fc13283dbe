/*
 * Shows a two-level category screen: a top list holding one built-in entry and a second list
 * filled from category data that the activity-scoped EffectViewModel publishes. onCreateView must
 * run first, because it fetches the view model and creates both adapters. onActivityCreated then
 * subscribes to the view model's categoryData and asks it to refresh. Each successful result that
 * carries a non-null list replaces the second list's rows in place and redraws them.
 */
package app.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.RxFragment;
import classify.detail.adapter.ClassifyTopLevelAdapter;
import app.effect.apply.EffectViewModel;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryData;
import com.jalmelio.mxwallpaper.feature.home.fragment.FixedLinearLayoutManager;
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyTopLevel;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends RxFragment{


    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for EffectViewModel shares this instance and its data.
     */
    public EffectViewModel viewModel;

    public ClassifyTopLevelAdapter firstAdapter;
    public SecondLevelAdapter secondAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle owner stops updates once this view is destroyed, so
        // results never reach an adapter whose view is gone.
        viewModel.categoryData.observe(getViewLifecycleOwner(), resource -> {
            String message = "categoryData=" + resource;
            if (resource.isSuccess() && resource.data != null) {
                // The payload is cast to CategoryData. A result whose list is null leaves the
                // current rows untouched, while an empty list clears them.
                List<OnlineCategoryPojo> data = ((CategoryData) resource.data).list;
                if (data != null) {
                    secondAdapter.items.clear();
                    if (data != null && data.size() != 0) {
                        secondAdapter.items.addAll(data);
                    }
                    secondAdapter.notifyDataSetChanged();
                }
            }
        });
        // Requests fresh data; the result arrives through the observer registered just above.
        viewModel.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity parent = requireActivity();
        viewModel = new ViewModelProvider(parent).get(EffectViewModel.class);

        View view = inflater.inflate(R.layout.fragment_classify, container, false);

        RecyclerView level1 = view.findViewById(R.id.level_first);
        level1.setLayoutManager(new FixedLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView level2 = view.findViewById(R.id.level_second);
        level2.setLayoutManager(new FixedLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        level1.setAdapter(firstAdapter = new ClassifyTopLevelAdapter());

        {
            // The first level holds a single fixed category.
            List<ClassifyTopLevel.ClassifyTopLevelItem> data2 = new ArrayList<>();
            // The single entry has a fixed name and the id "0".
            ClassifyTopLevel.ClassifyTopLevelItem item = new ClassifyTopLevel.ClassifyTopLevelItem();
            item.name = "指尖类别";
            item.id = "0";
            data2.add(item);

            firstAdapter.items.clear();
            if (data2.size() > 0) {
                firstAdapter.items.addAll(data2);
            }
            firstAdapter.notifyDataSetChanged();

            if (firstAdapter.items.size() > 0) {
                ClassifyTopLevel.ClassifyTopLevelItem itemSelected = firstAdapter.items.get(firstAdapter.selectedIndex);
            }
        }
        // secondAdapter starts empty; its rows arrive later through the categoryData observer set
        // up in onActivityCreated.
        level2.setAdapter(secondAdapter = new SecondLevelAdapter());

        return view;
    }
}
