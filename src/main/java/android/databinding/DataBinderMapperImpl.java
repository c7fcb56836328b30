/*
 * Registers this module's layout binding mapper with the merged lookup.
 */
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.brarimex.security_manager.DataBinderMapperImpl());
  }
}
