/*
 * Shows the cities of a CityBean.DataEntity as a plain ListView of names, posts the tapped
 * ListEntity on EventBus and closes. The data comes in only through the factory, which sets a
 * field.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalribex.template.bean.CityBean;
import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities; the picked one is posted on EventBus and the dialog closes.
 */
public class CityDialogFragment extends BaseFragmentDialog {
    private CityBean.DataEntity data;

    public static CityDialogFragment getInstanceCityDialogFragment(CityBean.DataEntity data) {
        CityDialogFragment dialog = new CityDialogFragment();
        dialog.data = data;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        bindView(listView);
        return listView;
    }

    @Override
    public void bindView(View v) {
        // Final for the click listener; names is built in the same order, so a list position
        // indexes both lists.
        final List<CityBean.DataEntity.ListEntity> cities = data.getList();
        List<String> names = new ArrayList<>();
        for (CityBean.DataEntity.ListEntity city : cities) {
            names.add(city.getCityName());
        }
        ListView listView = (ListView) v;
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the whole entity rather than its name, then dismisses the dialog.
                EventBus.getDefault().post(cities.get(position));
                dismiss();
            }
        });
    }

    @Override
    public void bindView() {
    }
}
