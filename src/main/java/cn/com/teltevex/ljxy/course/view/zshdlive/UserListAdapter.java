/*
 * Holds the users currently in a live room for a list view, keyed by user id. A join either
 * appends the user or replaces the entry that has the same id, and a leave removes that entry.
 * Each change calls notifyDataSetChanged so the list redraws. getView shows one row per user with
 * the user's name.
 */
package cn.com.teltevex.ljxy.course.view.zshdlive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.teltevex.ljxy.R;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间学员列表：按用户id加入、离开，同一用户只列一次；须在主线程调用
 */
public class UserListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept in join order. It holds at most one entry per id because addInfo and leaveInfo both
     * look the user up through indexOf first.
     */
    private final List<UserInfo> userInfos = new ArrayList<>();

    public UserListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 用户进入直播间；已在列表中的用户替换为新的信息
     */
    public void addInfo(UserInfo userInfo) {
        // Replacing in place keeps the user's row position. For example, with ids 5 and 7 listed,
        // a new info for id 5 overwrites index 0 and the count stays 2.
        int index = indexOf(userInfo);
        if (index >= 0) {
            userInfos.set(index, userInfo);
        } else {
            userInfos.add(userInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * 用户离开直播间
     */
    public void leaveInfo(UserInfo userInfo) {
        int index = indexOf(userInfo);
        // An id that is not listed leaves the list unchanged and skips the redraw.
        if (index >= 0) {
            userInfos.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        userInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * A linear search that compares ids with ==, so two different info objects with the same id
     * count as the same user. It returns -1 when no entry matches.
     */
    private int indexOf(UserInfo userInfo) {
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).getId() == userInfo.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return userInfos.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user id also serves as the row id.
        return userInfos.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing row is inflated; the name is set
        // again every time either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zshd_user, parent, false);
        }
        TextView tv_zshd_user_name = convertView.findViewById(R.id.tv_zshd_user_name);
        tv_zshd_user_name.setText(getItem(position).getName());
        return convertView;
    }
}
