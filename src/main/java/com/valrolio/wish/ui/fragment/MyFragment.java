package com.valrolio.wish.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.valrolio.wish.R;
import com.valrolio.wish.base.ui.widget.imageview.WebImageView;
import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.net.response.LoginResult;
import com.valrolio.wish.ui.activity.EditUserInfoActivity;
import com.valrolio.wish.ui.activity.SettingActivity;
import com.valrolio.wish.ui.activity.login.LoginActivity;
import com.valrolio.wish.ui.widget.NHPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile tab: shows the signed-in user's avatar and nickname and hosts the wish, like and liked
 * actor lists as three pages.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.header)
    WebImageView mHeader;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.tabLayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private NHPagerAdapter adapter;


    @Override
    protected void onInitData() {
        // Opens the login screen but still builds the pages, so the tabs exist when the user comes
        // back signed in.
        if(!UserManager.getInstance().isLoggedIn()){
                    LoginActivity.intentTo(getContext());
        }
        // The page order here must match the tab titles added below: wishes, likes, then actors.
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(MyWishFragment.getInstance());
        baseFragments.add(MyLikeFragment.getInstance());
        baseFragments.add(new MyActorFragment());
        // Child fragment manager, so the pages' lifecycle follows this fragment's view.
        adapter = new NHPagerAdapter(getChildFragmentManager(), mViewPager, baseFragments);
        mViewPager.setAdapter(adapter);
        // Tabs are linked to the pager before the titled tabs are added below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.removeAllTabs();
        // 新建Tab标签
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.my_wish)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.my_like)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.my_actor)));
    }
    /**
     * Every id listed here must also be wired in MyFragment_ViewBinding, or its clicks never reach
     * this method.
     */
    @OnClick({R.id.info, R.id.setting, R.id.nickname})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.info:
                // Editing the profile needs a user, so signed-out taps go to login instead.
                if(UserManager.getInstance().isLoggedIn()){
                    EditUserInfoActivity.intentTo(getContext());
                } else {
                    LoginActivity.intentTo(getContext());
                }
                break;
            case R.id.nickname:
                // A nickname tap does nothing for a signed-in user.
                if(!UserManager.getInstance().isLoggedIn()){
                    LoginActivity.intentTo(getContext());
                }
                break;
            case R.id.setting:
                SettingActivity.intentTo(getContext());
                break;
        }
    }
    /**
     * Lazily creates one shared instance; later calls return the same fragment, including its
     * fields, until it is destroyed.
     */
    public static MyFragment getInstance() {
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    /**
     * The fragment its host holds, one the host restored after a recreation included, is the
     * shared instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * A destroyed fragment is not handed to a later host, so it keeps no old screen alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private static MyFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // The binder is kept so onDestroyView can clear the view fields.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder binder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null until onCreateView binds them again.
        binder.unbind();
    }

    /**
     * Runs on every return to the screen, so login or logout elsewhere shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!UserManager.getInstance().isLoggedIn()){
            mHeader.setImageUrl(null);
            mNickname.setText("请登录后查看");
        } else {
            // The cached user is shown at once, then replaced when the refresh returns.
            showUser(UserManager.getInstance().getUser());
            UserManager.getInstance().refreshUser(new HttpCallback<LoginResult>() {
                @Override
                public boolean onFail(int code, @Nullable LoginResult t, @Nullable Throwable e) {
                    // Returns false on failure, and the cached user stays on screen.
                    return false;
                }

                @Override
                public void onSuccess(LoginResult result) {
                    // The refreshed user arrives in resultMessage, which showUser reads without a
                    // null check. A reply that comes after the view is gone is not shown.
                    if (getView() != null) {
                        showUser(result.resultMessage);
                    }
                }
            });
        }
    }

    /**
     * A non-null user is required; the avatar and nickname are copied as given.
     */
    private void showUser(BaseUser user) {
        mHeader.setImageUrl(user.avatar);
        mNickname.setText(user.nickname);
    }
}
