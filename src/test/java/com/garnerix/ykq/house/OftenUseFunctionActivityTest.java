package com.garnerix.ykq.house;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.garnerix.ykq.house.adapter.OftenUseEditAdapter;
import com.garnerix.ykq.house.event.ChangeFunctionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Removing an often-used function leaves it out of the ids sent, also for module ids above 127. */
@RunWith(RobolectricTestRunner.class)
public class OftenUseFunctionActivityTest {

    @Test
    public void removedFunctionIsLeftOutOfTheRequest() throws Exception {
        OftenUseFunctionActivity activity = Robolectric.buildActivity(OftenUseFunctionActivity.class).get();
        OftenUseEditAdapter oftenUseEditAdapter = new OftenUseEditAdapter();
        oftenUseEditAdapter.setNewData(new ArrayList<>(Arrays.asList(
                new HomeManagements(132, "能耗管理", ""), new HomeManagements(200, "帮助", ""))));
        set(activity, "oftenUseEditAdapter", oftenUseEditAdapter);
        CapturingViewModel viewModel = new CapturingViewModel();
        set(activity, "viewModel", viewModel);

        // The tapped item is another object than the list's, as when it comes from a floor tab.
        HomeManagements tapped = new HomeManagements(132, "能耗管理", "");
        tapped.setOftenUse(true);
        ChangeFunctionEvent event = new ChangeFunctionEvent();
        event.homeManagements = tapped;
        activity.onChangeFunctionEvent(event);

        assertEquals(",200", viewModel.request.getModuleIds());
    }

    private static class CapturingViewModel extends HomeTabViewModel {
        HomeFloorRequest request;

        @Override
        public LiveData<Boolean> suFunction(HomeFloorRequest request) {
            this.request = request;
            return new MutableLiveData<>();
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
