/*
 * Binds a list of ArticleModel entries to the home_item layout; each row shows only the item's
 * img, loaded through Glide.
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

import tai.mengzhu.circle.entity.ArticleModel;

public class HomAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    /**
     * The list goes to the base adapter as given and may be null, as the annotation allows.
     */
    public HomAdapter(@Nullable List<ArticleModel> data) {
        super(R.layout.home_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        ImageView imageView = helper.findView(R.id.img);
        // Loads item.img into R.id.img, with the launcher icon as placeholder.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into(imageView);
    }
}
