/*
 * Data binding mapper for the app module. layoutIdMap registers one layout id under index 1, and
 * collectDependencies returns the base adapters mapper so the data binding framework also consults
 * that library's mapper.
 */
package com.selbevan.mart;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);
    static {
        layoutIdMap.put(2131558433, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
