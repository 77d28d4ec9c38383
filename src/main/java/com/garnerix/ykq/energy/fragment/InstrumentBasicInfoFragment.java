/*
 * Shows the stored details of one meter. newInstance puts the meter id into the arguments under
 * "opt_data", and initData reads it back. initData then looks up the meter record with
 * ElectricityWaterMeterPresenter.getByMeterId and copies its fields into the bound text views,
 * turning two coded fields into fixed labels. loadData is empty, so all filling happens once, in
 * initData.
 */
package com.garnerix.ykq.energy.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.exam.commonbiz.base.BaseFragment;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.FragmentLayoutInstrumentBasicInfoBinding;

public class InstrumentBasicInfoFragment extends BaseFragment<BaseViewModel, FragmentLayoutInstrumentBasicInfoBinding> {

    /**
     * Create the fragment through this factory, because initData calls getArguments() without a
     * null check and reads the id from the "opt_data" key.
     */
    public static InstrumentBasicInfoFragment newInstance(String meterId){

        InstrumentBasicInfoFragment fragment = new InstrumentBasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opt_data", meterId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_instrument_basic_info;
    }

    @Override
    public void initData() {
        String meterId = getArguments().getString("opt_data");
        ElectricityWaterMeterInfo meterInfo = ElectricityWaterMeterPresenter.getByMeterId(meterId);

        // If the lookup finds nothing, every view keeps its layout default.
        if(meterInfo == null){ return; }

        binding.tvName.setText(meterInfo.meterName);
        binding.tvCode.setText(meterInfo.meterNo);
        binding.tvSourceCode.setText(meterInfo.resCode);
        binding.tvBrandModel.setText(meterInfo.model);
        binding.tvProject.setText(meterInfo.orgName);
        binding.tvCategory.setText(meterInfo.meterCategory);
        binding.tvInstallPosition.setText(meterInfo.installPosition);

        // TextUtils.equals accepts null, so a missing deviceState falls into the not-in-use label;
        // only exactly "1" counts as in use.
        if(TextUtils.equals("1", meterInfo.deviceState)){
            binding.tvState.setText("已投入使用");
        }
        else{
            binding.tvState.setText("未投入使用");
        }

        binding.tvPayOut.setText(meterInfo.paymentUndertaker);
        binding.tvBeilv.setText(meterInfo.meterPower);
        binding.tvJishu.setText(meterInfo.surfaceBase);

        // Only the string "0" maps to the yes label; null or any other value shows no.
        if("0".equals(meterInfo.surfaceIsZero)){
            binding.tvZero.setText("是");
        }
        else{
            binding.tvZero.setText("否");
        }
    }
}
