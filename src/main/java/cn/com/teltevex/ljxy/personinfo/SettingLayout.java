/*
 * Builds a vertical list of settings rows from Item objects. additems inflates one row per item
 * showing its title. Each row's click goes to the single registered listener with the item's index
 * and the item itself. The listener is read at click time, so it may be set before or after the
 * rows are added.
 */
package cn.com.teltevex.ljxy.personinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;

import java.util.List;

/**
 * 设置页的条目布局：每个Item一行（标题 + 箭头），点击回调条目的位置和Item
 */
public class SettingLayout extends LinearLayout {

    private OnitemclickListener onitemclickListener;

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super call, so rows always stack top to bottom whatever orientation the
        // XML declares.
        setOrientation(VERTICAL);
    }

    /**
     * 按list顺序添加条目，点击回调的position即list中的下标
     */
    public void additems(List<Item> list) {
        // Calling additems again appends after the existing rows, but positions restart at 0 on
        // each call. Positions therefore match the given list, not the child index.
        for (int i = 0; i < list.size(); i++) {
            final Item item = list.get(i);
            // Inflating with this as parent and attachToRoot false takes layout params from this
            // layout; addView below then attaches the row.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_setting_layout, this, false);
            TextView tv_setting_item_name = view.findViewById(R.id.tv_setting_item_name);
            tv_setting_item_name.setText(item.getName());
            addView(view);
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, clicks are ignored.
                    if (null != onitemclickListener) {
                        onitemclickListener.onclickitem(v, position, item);
                    }
                }
            });
        }
    }

    public void setonitemclickListener(OnitemclickListener listener) {
        this.onitemclickListener = listener;
    }

    /**
     * 条目点击回调
     */
    public interface OnitemclickListener {
        void onclickitem(View v, int postion, Item item);
    }

    /**
     * 条目实体
     */
    public static class Item {
        private String name;//条目标题
        private int type;//条目标识

        public Item(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }
    }
}
