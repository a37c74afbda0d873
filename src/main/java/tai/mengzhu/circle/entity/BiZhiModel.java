/*
 * Supplies a fixed list of image URLs through one static method. Nothing is kept between calls, so
 * each call builds a new mutable list that the caller owns and can change without affecting later
 * calls.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class BiZhiModel {


    /**
     * Builds the list in insertion order, so positions are the same on every call: the first URL
     * added is at index 0 and the last of the 24 is at index 23.
     */
    public static List<String> getPics() {
        // 初始化一个空的List用于存放集合
        List<String> list = new ArrayList<>();

        // The blank lines split the entries into a group of eight and then groups of four, but the
        // returned list is flat and keeps no grouping.
        list.add("http://img.netbian.com/file/2024/0508/small232702F4hBB1715182022.jpg");
        list.add("http://img.netbian.com/file/2024/0508/small232239rBjKT1715181759.jpg");
        list.add("http://img.netbian.com/file/2024/0508/small211832lsqnz1715174312.jpg");
        list.add("http://img.netbian.com/file/2024/0504/small002147TnB3r1714753307.jpg");
        list.add("http://img.netbian.com/file/2024/0504/small001855qyMtv1714753135.jpg");
        list.add("http://img.netbian.com/file/2024/0425/small195005ASP0T1714045805.jpg");
        list.add("http://img.netbian.com/file/2024/0321/small001507WoDhS1710951307.jpg");
        list.add("http://img.netbian.com/file/2024/0321/small001534gI7ho1710951334.jpg");

        list.add("http://img.netbian.com/file/2024/0315/small233110zAqbX1710516670.jpg");
        list.add("http://img.netbian.com/file/2024/0315/small233158vr8DJ1710516718.jpg");
        list.add("http://img.netbian.com/file/2024/0305/small003234dIGRV1709569954.jpg");
        list.add("http://img.netbian.com/file/2024/0226/small164325F0beD1708937005.jpg");

        list.add("http://img.netbian.com/file/2024/0226/small164441aAUsd1708937081.jpg");
        list.add("http://img.netbian.com/file/2024/0211/small190050sEgoU1707649250.jpg");
        list.add("http://img.netbian.com/file/2024/0211/small1902273eT6t1707649347.jpg");
        list.add("http://img.netbian.com/file/2024/0123/small004542kbjPh1705941942.jpg");

        list.add("http://img.netbian.com/file/2024/0104/small001920wI9pj1704298760.jpg");
        list.add("http://img.netbian.com/file/2023/1112/small155446Yj5Ga1699775686.jpg");
        list.add("http://img.netbian.com/file/2023/1023/small083548JeWh51698021348.jpg");
        list.add("http://img.netbian.com/file/2023/1023/small0829354MevR1698020975.jpg");

        list.add("http://img.netbian.com/file/2023/1012/small194502ZpIwA1697111102.jpg");
        list.add("http://img.netbian.com/file/2023/1010/small161829sJ9u51696925909.jpg");
        list.add("http://img.netbian.com/file/2023/0930/small182127zBRfB1696069287.jpg");
        list.add("http://img.netbian.com/file/2023/0920/small231642vNyVW1695223002.jpg");

        // The list is never null or empty. Callers that pick by index can rely on 24 entries, but
        // adding or removing a line here changes that count.
        return list;
    }

}
