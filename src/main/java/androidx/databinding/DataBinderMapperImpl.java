/*
 * Registers the app package's generated binding mapper with this merged mapper when it is
 * constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.net.alrilin.DataBinderMapperImpl());
  }
}
