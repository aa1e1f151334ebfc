package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name: it merges the app's own mapper and the
 * ones that mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tellania.vpn_hide_proxy.DataBinderMapperImpl());
  }
}
