/*
 * Course-evaluation screen. It reads an order id and a course id from the launching intent, asks
 * OrderVM for the course and teacher names to show, and tracks the typed text, the star rating and
 * the anonymity checkbox. On submit it sends these through OrderVM.getsaveEvaluate. Results arrive
 * through two LiveData observers registered in initViewModule, and a successful save sets result
 * code 10, shows a toast and closes the screen one second later.
 */
package cn.com.teltevex.ljxy.talk;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.order.model.bean.TradeInfoForEvaluate;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.ljxy.orderinfo.view.TradeDetailActivity;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

public class TalkActivity extends LJXYBaseActivity {

  @BindView(R.id.et_classtalk)
  EditText et_classtalk;
  @BindView(R.id.et_textnum)
  TextView et_textnum;
  @BindView(R.id.submit_talk)
  Button submitTalk;
  @BindView(R.id.talk_isnonane)
  CheckBox talkIsnonane;
  @BindView(R.id.ratingBar5)
  RatingBar ratingBar5;
  @BindView(R.id.talk_class)
  TextView talkClass;
  @BindView(R.id.talk_person)
  TextView talkPerson;
  @BindView(R.id.textView8)
  TextView textView8;
  @BindView(R.id.bt_search)
  ImageView btSearch;
  @BindView(R.id.back_img)
  ImageView backImg;
  @BindView(R.id.textView16)
  TextView textView16;
  @BindView(R.id.textView12)
  TextView textView12;
  @BindView(R.id.relativeLayout)
  RelativeLayout relativeLayout;
  @BindView(R.id.textView42)
  TextView textView42;
  @BindView(R.id.textView43)
  TextView textView43;
  @BindView(R.id.textView44)
  TextView textView44;
  @BindView(R.id.textView65)
  TextView textView65;
  @BindView(R.id.textView69)
  TextView textView69;
  @BindView(R.id.relativeLayout4)
  RelativeLayout relativeLayout4;
  @BindView(R.id.textView46)
  TextView textView46;
  /**
   * Order id from the intent extra "id". It is used to load the trade info, is sent with the
   * evaluation, and is put on the detail intent after a successful save.
   */
  private String id;
  String  courseid;
  private OrderVM orderVM;

  @Override
  protected int getRootView() {
    return R.layout.class_talk;
  }

  @Override
  protected void initViewModule() {
    // Scoped to this activity, so the observers below follow this activity's lifecycle.
    orderVM = ViewModelProviders.of(this).get(OrderVM.class);
    orderVM.saveEvaluateResult.observe(this, saveEvaluateObserver);
    orderVM.tradeInfoForEvaluateResult.observe(this, tradeInfoForEvaluateObserver);
  }
  @Override
  protected void lastInit() {
    super.lastInit();
    textView8.setText("课程评价");
    btSearch.setVisibility(View.GONE);
    Intent intent = getIntent();
    id = intent.getStringExtra("id");
    courseid = intent.getStringExtra("courseid");
    // Loads the course and teacher names for this order; tradeInfoForEvaluateObserver fills
    // talkClass and talkPerson when the reply arrives.
    orderVM.gettradeInfoForEvaluate(id);
    et_classtalk.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows how many characters are left out of MAX_COUNT: 20 typed characters give 150 - 20 =
        // 130.
        et_textnum.setText("剩余字数：" + (TalkActivity.MAX_COUNT - s.length()));
      }
    });
    ratingBar5.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates the rating, so 3.5 stars is sent as 3 and 0.5 stars becomes 0, which
        // submit treats as no rating.
        ratingstar = (int) rating;
      }
    });
    talkIsnonane.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // "1" 表示匿名评价
        if (isChecked) {
          isNonymous = "1";
        } else {
          isNonymous = "0";
        }
      }
    });
  }

  private static final int MAX_COUNT = 150;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and the click handlers; until this returns, those fields are
    // null.
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.back_img, R.id.submit_talk })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.back_img:
      finish();
      break;
         // An empty text and a zero rating show the same prompt. The evaluation is sent only when
         // both are set, with the rating as a string such as "4" and isNonymous as "1" or "0".
         case R.id.submit_talk:
          String content = et_classtalk.getText().toString();
          String userid = LJXYGlobalVariables.getInstance().getUser().getId();
          if (content.equals("")){
            ToastAlert.showToast(TalkActivity.this,"请将课程评价内容填写完整");
            }
          else if(ratingstar==0){
            ToastAlert.showToast(TalkActivity.this,"请将课程评价内容填写完整");
          } else {
            orderVM.getsaveEvaluate(id,courseid,"1","0",""+ratingstar,content,isNonymous,userid);
          }
          break;
    default:
    }
  }
  /**
   * back_img also reaches onViewClicked(View) above, so one tap runs both handlers and finish is
   * called twice.
   */
  @OnClick(R.id.back_img)
  public void onViewClicked() {
    finish();
  }

  /**
   * Stays at the non-anonymous "0" until the checkbox is toggled.
   */
  private String isNonymous="0";
  /**
   * Stays 0 until the user touches the rating bar, and while it is 0 submit is blocked.
   */
  private int ratingstar = 0;
  /**
   * Both observers are field initialisers, so they already exist when initViewModule registers
   * them.
   */
  private Observer<ModuleResult<ResultEntity<TradeInfoForEvaluate>>> tradeInfoForEvaluateObserver = new Observer<ModuleResult<ResultEntity<TradeInfoForEvaluate>>>() {
    @Override
    public void onChanged(@Nullable ModuleResult<ResultEntity<TradeInfoForEvaluate>> tradeInfoForEvaluateResult) {
      String courseName =tradeInfoForEvaluateResult.data.getObj().getCourseName();
      String  teacherName =tradeInfoForEvaluateResult.data.getObj().getTeacherName();
      talkClass.setText(courseName);
      talkPerson.setText(teacherName);
    }
  };
  private Observer<ModuleResult<ResultEntity>> saveEvaluateObserver = new Observer<ModuleResult<ResultEntity>>() {
    @Override
    public void onChanged(@Nullable ModuleResult<ResultEntity> saveEvaluateResult) {
      // Only a true success acts; when it is false, the screen stays open and no message is shown.
      Boolean success=saveEvaluateResult.data.getSuccess();
      saveEvaluateResult.data.getMsgInfo();
      if (success){
        Intent goTradeDetail = new Intent(TalkActivity.this, TradeDetailActivity.class);
        goTradeDetail.putExtra("id", id);
        // Result code 10 is set only on this success path, so the activity that started this one
        // can tell that an evaluation was saved.
        setResult(10);
        IconToast.getToast().ToastShow(TalkActivity.this,"发表成功！",-1, R.layout.toast_icon_text, R.id.iv_toast_alert, R .id.tv_toast_alert);
        // The Handler is created on the main thread, so finish runs there after 1000 ms while the
        // toast is showing.
        final  Handler  handler  =  new  Handler();
        handler.postDelayed(new  Runnable(){
          @Override
          public  void run(){
            finish();
          }
        },  1000);
      }
    }
  };
}
