// Stand-in for the mapper of androidx.databinding's baseAdapters library (not served by any registry).
// That library brings no binding layouts, so it answers nothing.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
