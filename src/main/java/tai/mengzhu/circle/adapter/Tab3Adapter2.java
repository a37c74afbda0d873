/*
 * Binds DaTiModel entries to the tab3_item2 layout. Each row shows the item's img through Glide,
 * with the launcher icon as placeholder, and its title as text.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ffhmj.nhk.cxf.R;

import java.util.List;

import tai.mengzhu.circle.entity.DaTiModel;

public class Tab3Adapter2 extends BaseQuickAdapter<DaTiModel, BaseViewHolder> {

    public Tab3Adapter2(@Nullable List<DaTiModel> data) {
        // Null data is allowed, as annotated; the binding matches Tab3Adapter1, and only the
        // layout differs.
        super(R.layout.tab3_item2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DaTiModel item) {
        ImageView imageView = helper.findView(R.id.img);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into(imageView);
        helper.setText(R.id.title,item.title);
    }
}
