package androidx.databinding;

/**
 * DataBindingUtil's mapper (the runtime does not ship it). The app module's mapper brings in every
 * other module mapper through collectDependencies(); user is named here as well, as only the app lists it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnerix.ykq.DataBinderMapperImpl());
    addMapper(new com.garnerix.ykq.user.DataBinderMapperImpl());
  }
}
