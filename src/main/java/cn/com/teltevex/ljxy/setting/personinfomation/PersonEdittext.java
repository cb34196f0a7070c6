/*
 * Renders a list of Personinfomation items as rows in this LinearLayout. additems inflates
 * person_publiclayout for each item, fills in its title and content, colours the content by
 * whether it is a "请输入" (please enter) prompt, and attaches a click handler that reports the row
 * index and item to the registered listener. refreshData later rewrites one row's content by its
 * child index. The nested Personinfomation turns stored values into display text, and while the
 * titles are read it shows a marker view through the static colortextview.
 */
package cn.com.teltevex.ljxy.setting.personinfomation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;

import java.io.Serializable;
import java.util.List;

public class PersonEdittext<T extends PersonEdittext.Personinfomation> extends LinearLayout {
    /**
     * Static, so one field is shared by every PersonEdittext and every Personinfomation; additems
     * points it at the current row's textView49 before reading the title, which is how
     * getHeadnamme reaches that row.
     */
    static TextView colortextview;
    /**
     * Null until setOnItemClickLisiner is called; while it is null, clicks do nothing.
     */
    private OnClickItemListener onItemClickLisiner;

    public PersonEdittext(Context context) {
        super(context);

    }

    public PersonEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PersonEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Changes only the text, not the colour, so a row that goes from a prompt to a real value
     * keeps the prompt colour. position must be an existing child index, because getChildAt
     * returns null otherwise.
     */
    public void refreshData(int position, String contenttext) {
        View view = getChildAt(position);
        TextView person_hinttext = view.findViewById(R.id.person_hinttext);
        person_hinttext.setText(contenttext);
    }

    /**
     * Appends rows and does not replace existing ones; the index passed to the listener restarts
     * at 0 on each call, so after two calls it no longer matches the child index that refreshData
     * expects.
     */
    public void additems(final List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            final T item = list.get(i);
            View view = View.inflate(getContext(), R.layout.person_publiclayout, null);

            // Must be assigned before item.getHeadnamme() below, because that getter sets this
            // row's marker through the static field.
            colortextview = view.findViewById(R.id.textView49);
            TextView personheadname = view.findViewById(R.id.person_headname);
            TextView personhinttext = view.findViewById(R.id.person_hinttext);
            String contentText = item.getContentText();
            // The base getContentText never returns null; this guards subclasses T that override
            // it.
            if (contentText == null) {
                contentText = "";
            }
            personheadname.setText(item.getHeadnamme());
            // Prompt text gets the colour 0xffb4b4b4 and real values get 0xff7d818c; for example,
            // an empty field titled "姓名" shows "请输入姓名" in the first colour.
            if (contentText.startsWith("请输入")) {
                personhinttext.setTextColor(0Xffb4b4b4);
            } else {
                personhinttext.setTextColor(0Xff7d818c);
            }
            personhinttext.setText(contentText);
            if (i == 1 && i == 2) {
                    colortextview.setVisibility(INVISIBLE);
            }
            addView(view);
            // Copied into a final local so each anonymous listener captures its own row's index
            // rather than the loop variable.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after additems still
                    // receives clicks on rows added earlier.
                    if (null != onItemClickLisiner) {
                        onItemClickLisiner.onClickItem(v, finalI, item);
                    }
                }
            });
        }
    }

    public void setOnItemClickLisiner(OnClickItemListener lisiner) {
        this.onItemClickLisiner = lisiner;
    }

    /**
     * item item点击回调
     */
    public interface OnClickItemListener {
        /**
         * item is typed as the base Personinfomation, so a caller that needs its own subtype T
         * must cast it.
         */
        void onClickItem(View view, int position, Personinfomation item);
    }

    /**
     * 头数实体
     */
    public static class Personinfomation implements Serializable {
        private String headnamme;//item标题
        private String contentText;//item内容
        private int checkid;

        public int getCheckid() {
            return checkid;
        }

        public void setCheckid(int checkid) {
            this.checkid = checkid;
        }

        /**
         * Besides returning the title, makes the static colortextview visible when the title is
         * "姓名" or "昵称". It needs colortextview to be set, and it acts on whichever row additems
         * assigned last.
         */
        public String getHeadnamme() {
            if (headnamme.equals("姓名")) {
                colortextview.setVisibility(VISIBLE);
            } else if ((headnamme.equals("昵称"))) {
                colortextview.setVisibility(VISIBLE);
            }

            return headnamme;
        }

        public void setHeadnamme(String headnamme) {
            this.headnamme = headnamme;
        }

        /**
         * Null, empty, whitespace-only and the literal "null-null" become "请输入" plus the title;
         * "1" becomes "男" and "2" becomes "女" whatever the title; any other value is returned
         * untrimmed. For example, title "昵称" with " " gives "请输入昵称".
         */
        public String getContentText() {
            if (!TextUtils.isEmpty(contentText) && contentText.trim().length() != 0) {
                if (contentText.equals("null-null")) {
                    return "请输入" + headnamme;
                } else {
                    if (contentText.equals("1")) {
                        return "男";
                    } else if (contentText.equals("2")) {
                        return "女";
                    } else {
                        return contentText;
                    }
                }
            } else {
                return "请输入" + headnamme;
            }
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        /**
         * Stores the raw values; mapping them to display text happens only in the getters, so
         * setContentText changes what later getContentText calls return.
         */
        public Personinfomation(String headnamme, String contentText, int checkid) {
            this.headnamme = headnamme;
            this.contentText = contentText;
            this.checkid = checkid;
        }
    }
}
