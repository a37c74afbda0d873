/*
 * Shows a grid of color swatches from ResourceProvider.getColors(). Each cell is filled with its
 * color, and the one at checkPosition gets a 1dp border.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ffhmj.nhk.cxf.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.util.ResourceProvider;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color, ResourceProvider.getColors());
        // The first color starts selected.
        checkPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        QMUIFrameLayout qflItem = helper.getView(R.id.qfl_item);
        qflItem.setBackgroundColor(item);
        //选中的颜色加边框，白色时边框为红色
        int width = 0;
        int position = getItemPosition(item);
        if (position == checkPosition) {
            int color = Color.WHITE == item ? Color.RED : Color.WHITE;
            qflItem.setBorderColor(color);
            width = QMUIDisplayHelper.dpToPx(1);
        }
        // The width is reset to 0 on rows that are not selected, so a recycled cell does not keep
        // the border of a color selected earlier.
        qflItem.setBorderWidth(width);


    }


}
