package com.garnozo.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表的一行：原来的内容在左，菜单按钮排在内容右边。openX 是内容向左移开的距离（0 到菜单宽度），
 * 移开多少菜单就露出多少。
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

	private final SwipeMenuListView listView;
	private final SwipeMenu menu;
	private View contentView;
	private LinearLayout menuView;
	private int menuWidth;
	private int openX;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		Context context = listView.getContext();
		menuView = new LinearLayout(context);
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(context);
			button.setGravity(Gravity.CENTER);
			button.setBackground(item.getBackground());
			button.setText(item.getTitle());
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			button.setTag(i);
			button.setOnClickListener(this);
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
					LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		addView(menuView);
		setContentView(contentView);
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		if (view != contentView) {
			if (contentView != null) {
				removeView(contentView);
			}
			contentView = view;
			addView(view, 0);
		}
	}

	boolean hasMenu() {
		return menuWidth > 0;
	}

	int getMenuWidth() {
		return menuWidth;
	}

	int getOpenX() {
		return openX;
	}

	void setOpenX(int x) {
		openX = Math.max(0, Math.min(x, menuWidth));
		placeChildren();
	}

	void open() {
		setOpenX(menuWidth);
	}

	void close() {
		setOpenX(0);
	}

	@Override
	public void onClick(View v) {
		listView.onMenuButtonClick(this, menu, (Integer) v.getTag());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		contentView.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
				getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(contentView.getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren();
	}

	private void placeChildren() {
		int width = getWidth();
		int height = getHeight();
		contentView.layout(-openX, 0, width - openX, height);
		menuView.layout(width - openX, 0, width - openX + menuWidth, height);
	}
}
