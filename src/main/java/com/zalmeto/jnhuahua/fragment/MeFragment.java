/*
 * Shows on the Me tab whether the user is a member and whether they are signed in, and opens the
 * member centre on a tap. onCreateView inflates the layout and keeps the two status labels.
 * onResume refreshes those labels from the application every time the tab comes back, so a
 * purchase or sign-in made on another screen shows on return.
 */
package com.zalmeto.jnhuahua.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.MemberCenterActivity;
import com.zalmeto.jnhuahua.util.NoFastClickListener;

/** Me: member status and login state, and the way to the member centre. */
public class MeFragment extends Fragment {
    /**
     * Set in onCreateView and read in onResume, which the fragment lifecycle always runs after the
     * view exists.
     */
    private TextView member, login;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        member = view.findViewById(R.id.tv_member);
        login = view.findViewById(R.id.tv_login);
        // NoFastClickListener drops a second tap within half a second, so a double tap opens the
        // member centre once.
        view.findViewById(R.id.tv_member_center).setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                MemberCenterActivity.start(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication app = MyApplication.getInstance();
        member.setText(app.isVip() ? "会员" : "非会员");
        // TextUtils.isEmpty treats a null token and an empty token alike, and both read as signed
        // out.
        login.setText(TextUtils.isEmpty(app.getWxLoginEntity().getData().getToken()) ? "未登录" : "已登录");
    }
}
