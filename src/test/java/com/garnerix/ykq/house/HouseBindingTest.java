package com.garnerix.ykq.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.garnerix.ykq.house.databinding.ActivityEnergyMenuBinding;
import com.garnerix.ykq.house.databinding.ItemEditRvBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** House layouts inflate through DataBindingUtil: the house mapper finds the tags, ids, includes and variables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HouseBindingTest {

    @Test
    public void houseLayoutsBindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NoActionBarAppTheme));

        ItemEditRvBinding floorRow = DataBindingUtil.inflate(inflater, R.layout.item_edit_rv, null, false);
        assertSame(floorRow.itemRv, floorRow.getRoot().findViewById(R.id.item_rv));
        assertSame(floorRow.remarksTv, floorRow.getRoot().findViewById(R.id.remarks_tv));
        floorRow.setFloor(new HomeFloorModel("常用功能", null));
        floorRow.executePendingBindings();
        assertEquals("常用功能", ((TextView) ((ViewGroup) floorRow.getRoot()).getChildAt(0)).getText().toString());

        ActivityEnergyMenuBinding menu = DataBindingUtil.inflate(inflater, R.layout.activity_energy_menu, null, false);
        assertNotNull(menu.headBar.tvTitle);
        assertSame(menu.llChaobiaorenwu, menu.getRoot().findViewById(R.id.ll_chaobiaorenwu));
    }
}
