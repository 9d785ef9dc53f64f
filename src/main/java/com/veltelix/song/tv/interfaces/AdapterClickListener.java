package com.veltelix.song.tv.interfaces;

/**
 * 适配器点击事件处理接口
 *
 * @param <T> T
 */
public interface AdapterClickListener<T> {
    /**
     * 处理
     * @param t 通用的泛型对象
     * @param position 位置
     * @param viewId viewId
     * @param action action
     */
    void click(T t, int position, int viewId, String action);
}
