/*
 * Shows a list of session users in a ListView built in code and backed by a UserListAdapter.
 * addInfo and leaveInfo pass join and leave events straight to the adapter. The list view and
 * adapter are created on the first onCreateView and reused afterwards, and the adapter is cleared
 * when the fragment is destroyed.
 */
package cn.com.teltevex.ljxy.course.view.zshdlive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gensee.routine.UserInfo;

public class UsersFragment extends Fragment {
    private android.app.Activity mActivity;
    private ListView mChatListview;
    private AdapterView.OnItemClickListener clickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Must be called before the first onCreateView, because the listener is applied only when the
     * ListView is first built.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps the same ListView and adapter, with their rows, when the view is
        // recreated.
        if (mChatListview == null) {
            mChatListview = new ListView(mActivity);
            mChatListview.setOnItemClickListener(clickListener);
            mChatAdapter = new UserListAdapter(mActivity.getApplicationContext());
            mChatListview.setAdapter(mChatAdapter);
        }
        return mChatListview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatAdapter != null) {
            mChatAdapter.clear();
        }
    }

    /**
     * Needs onCreateView to have run first, since mChatAdapter is only assigned there.
     */
    public void addInfo(UserInfo userInfo) {
        mChatAdapter.addInfo(userInfo);
    }

    public void leaveInfo(UserInfo userInfo) {
        mChatAdapter.leaveInfo(userInfo);
    }

    private UserListAdapter mChatAdapter;
}
