package cn.net.alrilin.utils;

/**
 * 根据两点距离计算地图缩放级别。getLevel gives a level L; the map zoom for it is 22 - L, which is
 * also what levelArr[L] holds.
 */
public class MapUtil {

    /**
     * levelArr[L] = 22 - L, the map zoom for level L.
     */
    public static final float[] levelArr = {22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};

    /**
     * Level whose map span covers the distance: level L spans about 25 * 2^L metres. The result
     * lies in 1..18 (zoom 21..4).
     */
    public static int getLevel(int distance) {
        int level = 1;
        long span = 50;
        while (span < distance && level < 18) {
            level++;
            span *= 2;
        }
        return level;
    }
}
