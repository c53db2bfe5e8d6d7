// Stand-in for the androidx.databinding.DataBinderMapperImpl the data-binding compiler generates for the
// app: it merges the app module's mapper, which lists the mappers of the modules it uses.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dalrotia.mdesmdp.DataBinderMapperImpl");
    }
}
