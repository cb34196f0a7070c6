/*
 * Lets the user edit one profile field on its own screen, with the field chosen by the head text
 * carried in the launching intent. onCreate reads that head text, sets the title and hint,
 * attaches a TextWatcher that shows the clear button and a length error, and caps input with a
 * LengthFilter for 姓名, 昵称, 地址 and 学校名称. Pressing save checks the text for that field and passes it
 * to SettinginfoVM.getsettinginfo in that field's own argument slot. It then returns the text to
 * the caller under the extra "name" with result code 1 and finishes. The view fields are read in
 * onCreate right after super.onCreate, so they must already be bound by then.
 */
package cn.com.teltevex.ljxy.setting.personinfomation.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.setting.personinfomation.PersonEdittext;
import cn.com.teltevex.ljxy.setting.personinfomation.model.bean.Personinfomation;
import cn.com.teltevex.ljxy.setting.personinfomation.viewmodel.SettinginfoVM;
import cn.com.teltevex.mobile.framework.base.immersion.ImmersionBar;
import cn.com.teltevex.mobile.framework.base.util.RegexUtil;

/**
 * Single-field edit screen; which field is being edited is decided only by the string held in
 * headname, and every branch below switches on it.
 */
public class ModificationActivity extends LJXYBaseActivity {
    @BindView(R.id.bg_backimg)
    ImageView bgBackimg;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.myedittext)
    EditText myedittext;
    @BindView(R.id.public_text)
    TextView publicText;
    @BindView(R.id.til_myedittext_root)
    TextInputLayout til_myedittext_root;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    /**
     * Text captured when save is pressed; it is both sent to the view model and returned to the
     * caller.
     */
    private String editTextStr;
    /**
     * Created in initViewModule and used on save, so it must be set up before any save click.
     */
    SettinginfoVM settinginfoVM;
    /**
     * 头部文字
     */
    String headname;
    /**
     * Current user from the global holder; its id is the first argument of every getsettinginfo
     * call, so it must not be null when saving.
     */
    private User user;
    /**
     * One watcher per field kind; each is created only when null and then attached, so a given
     * kind is attached at most once per activity instance.
     */
    private TextWatcher normalTextWatcher;
    private TextWatcher schoolTextWatcher;
    private TextWatcher addressTextWatcher;
    private TextWatcher userNameTextWatcher;
    private TextWatcher nickNameTextWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The save button is a plain TextView whose label is set here rather than in the layout.
        user= LJXYGlobalVariables.getInstance().getUser();
        textView9.setText("保存");
        //通过key取出Intent里的数据
        PersonEdittext.Personinfomation personinfomation = (PersonEdittext.Personinfomation) getIntent().getSerializableExtra("personinfomation");
        // Requires a "personinfomation" extra with a non-null head name, otherwise the equals
        // calls below throw.
        headname = personinfomation.getHeadnamme();
        publicText.setText(headname);
        // 姓名 and 昵称 are required fields, so only their hint adds the (必填) marker.
        if (headname.equals("姓名")||headname.equals("昵称")){
            myedittext.setHint("请输入"+headname+"(必填)");
            if (headname.equals("姓名")){
                if (userNameTextWatcher==null){
                    userNameTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The clear button is shown while there is any text; on empty input
                            // the error is cleared as well.
                            if (editable.toString().length() > 0){
                                iv_clear_search.setVisibility(View.VISIBLE);
                            }else {
                                iv_clear_search.setVisibility(View.GONE);
                                til_myedittext_root.setError("");
                            }
                            // The 10-character LengthFilter set below stops input at 10, so this
                            // error appears once the text reaches that cap. For example, typing a
                            // 10th character shows it, and deleting one clears it.
                            if (editable.toString().length()>= 10){
                                til_myedittext_root.setError("姓名不能多于10个字符!");
                            }else {
                                til_myedittext_root.setError("");
                            }
                        }
                    };
                    myedittext.addTextChangedListener(userNameTextWatcher);
                }
            }
            if (headname.equals("昵称")){
                if (nickNameTextWatcher==null){
                    nickNameTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.toString().length() > 0){
                                iv_clear_search.setVisibility(View.VISIBLE);
                            }else {
                                iv_clear_search.setVisibility(View.GONE);
                                til_myedittext_root.setError("");
                            }
                            if (editable.toString().length()>= 10){
                                til_myedittext_root.setError("昵称不能多于10个字符!");
                            }else {
                                til_myedittext_root.setError("");
                            }
                        }
                    };
                    myedittext.addTextChangedListener(nickNameTextWatcher);
                }
            }
        }else {
            // 地址 and 学校名称 are compared constant-first, so these two checks cannot throw on their
            // own; they follow the same pattern with limits of 50 and 30.
            if ("地址".equals(headname)){
                myedittext.setHint("请输入"+headname);
                if (addressTextWatcher==null){
                    addressTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.toString().length() > 0){
                                iv_clear_search.setVisibility(View.VISIBLE);
                            }else {
                                iv_clear_search.setVisibility(View.GONE);
                                til_myedittext_root.setError("");
                            }
                            // With the 50-character filter, the error shows only at exactly 50
                            // characters.
                            if (editable.toString().length()>= 50){
                                til_myedittext_root.setError("地址不能多于50个字符!");
                            }else {
                                til_myedittext_root.setError("");
                            }
                        }
                    };
                    myedittext.addTextChangedListener(addressTextWatcher);
                }
            }else if ("学校名称".equals(headname)){
                myedittext.setHint("请输入"+headname);
                if (schoolTextWatcher==null){
                    schoolTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.toString().length() > 0){
                                iv_clear_search.setVisibility(View.VISIBLE);
                            }else {
                                iv_clear_search.setVisibility(View.GONE);
                                til_myedittext_root.setError("");
                            }
                            // Shows the error at exactly 30 characters, which is the cap set by
                            // the 30-character filter.
                            if (editable.toString().length()>= 30){
                                til_myedittext_root.setError("学校名称不能多于30个字符!");
                            }else {
                                til_myedittext_root.setError("");
                            }
                        }
                    };
                    myedittext.addTextChangedListener(schoolTextWatcher);
                }
            }else {
                // Any other head text, such as 邮箱, gets only the clear-button watcher, with no
                // length error and no LengthFilter.
                myedittext.setHint("请输入"+headname);
                if (normalTextWatcher==null){
                    normalTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.toString().length() > 0){
                                iv_clear_search.setVisibility(View.VISIBLE);
                            }else {
                                iv_clear_search.setVisibility(View.GONE);
                                til_myedittext_root.setError("");
                            }
                        }
                    };
                    myedittext.addTextChangedListener(normalTextWatcher);
                }
            }
        }
        // setFilters replaces all existing filters with a single LengthFilter. Heads not listed
        // here keep the EditText's own filters, so their length is not capped by this code.
        switch (headname) {
            case "姓名":
                myedittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "昵称":
                myedittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case "地址":
                myedittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;
            case "学校名称":
                myedittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        // Dark status bar icons on a fixed blue bar; fitsSystemWindows keeps the content from
        // drawing under the status bar.
        mImmersionBar = ImmersionBar.with(this).
                statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor("#FF6596FF");
        mImmersionBar.init();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_modification;
    }

    @Override
    protected void initViewModule() {
        // The view model is scoped to this activity, and settingResult is observed with this
        // activity as the lifecycle owner, so updates arrive only while it is active.
        settinginfoVM = ViewModelProviders.of(this).get(SettinginfoVM.class);
        settinginfoVM.settingResult.observe(this, settinginfoObserver);
    }

    private Observer<ModuleResult<ResultEntity<Personinfomation>>> settinginfoObserver = new Observer<ModuleResult<ResultEntity<Personinfomation>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Personinfomation>> resultEntityModuleResult) {
            resultEntityModuleResult.data.getMsgInfo();
            resultEntityModuleResult.data.getSuccess();
        }
    };

    /**
     * One handler for back, save and clear; the binder routes all three clicks here.
     */
    @OnClick({R.id.textView9, R.id.iv_clear_search,R.id.bg_backimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_backimg:
                finish();

                break;
            case R.id.textView9:
                // The result intent is the activity's own launching intent with the new text
                // added, so the caller gets back its original extras too.
                editTextStr = myedittext.getText().toString();
                final Intent intent = getIntent();
                // The extra is written before validation, but a failing check returns before
                // setResult, so nothing is delivered in that case.
                intent.putExtra("name", editTextStr);
                // The result is set only after validation passes, right before the screen finishes.
                switch (headname) {
                    // Empty text or more than 10 characters shows an error and stays on the
                    // screen. Otherwise the name goes in the second argument and every other field
                    // argument is null.
                    case "姓名":
                        if (editTextStr!=null&&editTextStr.length()==0){
                            til_myedittext_root.setError("姓名不能为空!");
                            return;
                        }else if (editTextStr!=null&&editTextStr.length()>10){
                            til_myedittext_root.setError("姓名不能多于10个字符!");
                            return;
                        }else {
                            settinginfoVM.getsettinginfo(user.getId(), editTextStr, null, null, null, null, null, null,null,null,null,null, null);
                        }
                        break;
                    // The nickname goes in the third argument; empty text or more than 10
                    // characters blocks the save.
                    case "昵称":
                        if (editTextStr!=null&&editTextStr.length()==0){
                            til_myedittext_root.setError("昵称不能为空!");
                            return;
                        }else if (editTextStr!=null&&editTextStr.length()>10){
                            til_myedittext_root.setError("昵称不能多于10个字符!");
                            return;
                        }else {
                            settinginfoVM.getsettinginfo(user.getId(), null, editTextStr, null, null, null,  null, null,null,null,null,null, null);
                        }
                        break;
                    // The school name goes in the sixth argument; it is rejected when empty or
                    // longer than 30 characters, so exactly 30 characters still saves.
                    case "学校名称":
                        if (editTextStr!=null&&editTextStr.length()==0){
                            til_myedittext_root.setError("学校名称不能为空!");
                            return;
                        }else if (editTextStr!=null&&editTextStr.length()>30){
                            til_myedittext_root.setError("学校名称不能多于30个字符!");
                            return;
                        }else {
                            settinginfoVM.getsettinginfo(user.getId(), null, null, null, null,editTextStr,  null, null, null,null,null,null, null);
                        }
                        break;
                    // The address goes in the eleventh argument; it is rejected when empty or
                    // longer than 50 characters.
                    case "地址":
                        if (editTextStr!=null&&editTextStr.length()==0){
                            til_myedittext_root.setError("地址不能为空!");
                            return;
                        }else if (editTextStr!=null&&editTextStr.length()>50){
                            til_myedittext_root.setError("地址不能多于50个字符!");
                            return;
                        }else {
                            settinginfoVM.getsettinginfo(user.getId(), null, null, null, null,null,  null, null, null,null,editTextStr,null, null);
                        }
                        break;
                    case "邮箱":
                        //调用方法，参数是输入的邮箱字符串，返回true说明正确，返回false说明错误
                        boolean b = RegexUtil.checkEmailLegality(myedittext.getText().toString());
                        if (b) {
                            settinginfoVM.getsettinginfo(user.getId(), null, null, null, null,null,  null, null, null,null,null,editTextStr, null);
                            til_myedittext_root.setError("");
                            setResult(1, intent);
                            finish();
                            return;
                        }else {
                            // An invalid email gets one of two messages: empty input shows the
                            // empty error, and anything else shows the format error.
                            if (editTextStr!=null&&editTextStr.length()==0){
                                til_myedittext_root.setError("邮箱不能为空!");
                                return;
                            }
                            til_myedittext_root.setError("邮箱格式错误!");
                            return;
                        }
                }
                // Reached after a valid 姓名, 昵称, 学校名称 or 地址, and also for any head text not listed
                // above, which then finishes without a getsettinginfo call. Result code 1 is sent
                // in both cases.
                setResult(1, intent);
                finish();
                break;
            case R.id.iv_clear_search:
                // Clearing the text fires the active watcher, which hides this button again and
                // clears the error.
                myedittext.setText("");
                break;
        }
    }
}
