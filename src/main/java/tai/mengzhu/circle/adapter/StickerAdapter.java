/*
 * Lists the sticker drawables from ResourceProvider.getStickers() in cells of the item_sticker
 * layout.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ffhmj.nhk.cxf.R;

import tai.mengzhu.circle.util.ResourceProvider;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public StickerAdapter() {
        super(R.layout.item_sticker,ResourceProvider.getStickers());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item is a drawable resource ID, set straight onto the cell's image.
        helper.setImageResource(R.id.iv_item,item);
    }
}
