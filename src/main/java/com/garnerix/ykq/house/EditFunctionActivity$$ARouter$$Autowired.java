/*
 * Fills EditFunctionActivity's two lists from its launch Intent. Each list is read from a string
 * extra and parsed into a List of HomeFloorModel by the router's SerializationService. When no
 * such service is found, both fields stay unset and one error is logged per field.
 */
package com.garnerix.ykq.house;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;

import java.util.List;

public class EditFunctionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, and each field below is parsed only
    // when the lookup gave a non-null service.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditFunctionActivity substitute = (EditFunctionActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic element type, so the parser builds
      // HomeFloorModel items rather than untyped structures.
      substitute.functionList = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_EDIT_FUNCTION"), new TypeWrapper<List<HomeFloorModel>>(){}.getType());
    } else {
      Log.e("ARouter::","You want automatic inject the field 'functionList' in class 'EditFunctionActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      // Same conversion for the candidate groups, read from the KEY_EDIT_MANAGEMENT extra.
      substitute.managementList = serializationService.parseObject(substitute.getIntent().getStringExtra("KEY_EDIT_MANAGEMENT"), new TypeWrapper<List<HomeFloorModel>>(){}.getType());
    } else {
      Log.e("ARouter::","You want automatic inject the field 'managementList' in class 'EditFunctionActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
