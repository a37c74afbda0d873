/*
 * Pairs a title with an image URL. Two static factories return fixed sets of such pairs, four and
 * seven entries long, and each call builds fresh objects in a new list.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can be written whole. Both fields are public and mutable,
 * with no checks on their values.
 */
public class DaTiModel implements Serializable {
    public String title;
    public String img;

    public DaTiModel(String title, String img) {
        this.title = title;
        this.img = img;
    }



    /**
     * Titles are numbered from 1 in list order, so the item at index i carries the number i + 1.
     */
    public static List<DaTiModel> getData1() {
        List<DaTiModel> list = new ArrayList<>();

        list.add(new DaTiModel("问答1","http://img.netbian.com/file/2024/0511/small005457o6yim1715360097.jpg"));
        list.add(new DaTiModel("问答2","http://img.netbian.com/file/2024/0509/small012457wDPQT1715189097.jpg"));
        list.add(new DaTiModel("问答3","http://img.netbian.com/file/2024/0507/small001306BBPU61715011986.jpg"));
        list.add(new DaTiModel("问答4","http://img.netbian.com/file/2024/0504/small001757nOyvI1714753077.jpg"));

        return list;
    }

    /**
     * Title numbering starts again at 1, so these titles repeat those from getData1 while the
     * images differ. A title alone does not identify an entry across the two sets.
     */
    public static List<DaTiModel> getData2() {
        List<DaTiModel> list = new ArrayList<>();

        list.add(new DaTiModel("问答1","http://img.netbian.com/file/2024/0429/small231758Uv8Mf1714403878.jpg"));
        list.add(new DaTiModel("问答2","http://img.netbian.com/file/2024/0427/small234321oCNHI1714232601.jpg"));
        list.add(new DaTiModel("问答3","http://img.netbian.com/file/2024/0418/small0000483bjFy1713369648.jpg"));
        list.add(new DaTiModel("问答4","http://img.netbian.com/file/2024/0416/small00463377Y751713199593.jpg"));
        list.add(new DaTiModel("问答5","http://img.netbian.com/file/2024/0414/small0103158YEmS1713027795.jpg"));
        list.add(new DaTiModel("问答6","http://img.netbian.com/file/2024/0411/small0014485MXMu1712765688.jpg"));
        list.add(new DaTiModel("问答7","http://img.netbian.com/file/2024/0325/small0010420skHi1711296642.jpg"));

        return list;
    }


}
