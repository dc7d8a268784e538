/*
 * Holds shared constants: flag values for pinned and not-pinned items, a pair of parallel arrays
 * of durations and their labels, and string keys.
 */
package com.syberel.basedemeo.cuotom;

public class MyConstant {
    //表示置顶
    public static final int TIME_TOP = 1;
    //标识非置顶
    public static final int TIME_NOT_TOP = 2;
  public static final String p = "abc0123456789abc";
  public static final String CACH_PATH = "/opera/temp_pics/";
    /**
     * Each entry lines up by index with timeClassify, so index 0 pairs 0.5 with 半年 and index 5
     * pairs 10.0 with 十年; both arrays must keep the same length and order.
     */
    public static double[] times = new double[]
            {0.5, 1.0, 2.0, 3.0, 5.0, 10.0};
    public static String[] timeClassify = new String[]
            {"半年", "一年", "两年", "三年",
                    "五年", "十年"};
    public static String IMG_PATH="img_path";
    //日记对象
    public static final String DIARY_OBJECT="diary_object";
    //标识日记item的位置
    public static final String DIARY_ITEM_POSITION="diary_item_position";
    //标识签到次数
    public static final String SIGN_COUNT="sign_count";
    // 是否更新了目标的标识。
    public static final String IS_UPDATED_TARGET="is_updated_target";
    //设置搜索的关键词
    public static final String DIARY_SEARCH_KEY="diary_search_key";
    //日记的日期.
    public static final String DIARY_DATE="diary_date";

}
