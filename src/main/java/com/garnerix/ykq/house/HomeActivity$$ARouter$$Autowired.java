/*
 * Fills HomeActivity's routed fields from its launch Intent: inject looks up a
 * SerializationService through ARouter, casts the target to HomeActivity and copies four string
 * extras. For the boolean and int extras the field's current value is passed as the default, so a
 * missing extra leaves that field unchanged.
 */
package com.garnerix.ykq.house;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.positionName = substitute.getIntent().getStringExtra("positionName");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
    substitute.isF = substitute.getIntent().getBooleanExtra("isF",substitute.isF);
    substitute.homeTabIndex = substitute.getIntent().getIntExtra("home_tab_index",substitute.homeTabIndex);
  }
}
