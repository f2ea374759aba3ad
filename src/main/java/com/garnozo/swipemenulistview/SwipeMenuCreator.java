package com.garnozo.swipemenulistview;

/**
 * 为列表的每一行创建滑动菜单：create 里按顺序 addMenuItem，加入的顺序就是点击回调里的 index。
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
