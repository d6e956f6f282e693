package com.pelmebex.voaenglish;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.databinding.ActivityFirstLaunchBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityLaunchBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityLectureBindingImpl;

/** The binding layouts of the app package; the root mapper (androidx.databinding) finds it by name. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYFIRSTLAUNCH = 1;

    private static final int LAYOUT_ACTIVITYLAUNCH = 2;

    private static final int LAYOUT_ACTIVITYLECTURE = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_launch, LAYOUT_ACTIVITYFIRSTLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lecture, LAYOUT_ACTIVITYLECTURE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFIRSTLAUNCH: {
                    if ("layout/activity_first_launch_0".equals(tag)) {
                        return new ActivityFirstLaunchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_first_launch is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLAUNCH: {
                    if ("layout/activity_launch_0".equals(tag)) {
                        return new ActivityLaunchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLECTURE: {
                    if ("layout/activity_lecture_0".equals(tag)) {
                        return new ActivityLectureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lecture is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
}
