/*
 * Lets a user search their orders by text and reopen earlier searches. A query typed in or tapped
 * from the history grid is sent to OrderVM one page at a time, and each result fills a list whose
 * rows open TradeDetailActivity or TalkActivity depending on the order status. refresh and
 * loadMore share currentPage, isLoadMore and currentOrderSearch with orderbeanObserver, which
 * reads isLoadMore to decide whether a result replaces the list or is appended, and moves
 * currentPage back when a load-more fails. Submitting a non-empty query also stores it through
 * SearchDao, after first deleting an equal record from the recent list.
 */
package cn.com.teltevex.ljxy.order.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseActivity;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.course.model.SearchDao;
import cn.com.teltevex.ljxy.course.model.entity.SearchRecord;
import cn.com.teltevex.ljxy.course.view.CourseSearchHistoryAdapter;
import cn.com.teltevex.ljxy.mine.model.entity.User;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.ljxy.orderinfo.view.TradeDetailActivity;
import cn.com.teltevex.ljxy.talk.TalkActivity;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchActivity extends LJXYBaseActivity {


    @BindView(R.id.search_list)
    RecyclerView orderSearchRecordRecylerView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_head)
    RelativeLayout searchHead;
    @BindView(R.id.search_history)
    RecyclerView searchHistory;
    @BindView(R.id.textView47)
    TextView searchButton;
    @BindView(R.id.shearch_listhistory)
    LinearLayout shearch_listhistory;
    @BindView(R.id.sv_search_history_root)
    ScrollView sv_search_history_root;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.order_backimg)
    ImageView order_backimg;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    /**
     * Created once by initOrderListAdapter and reused across every refresh and load-more; its data
     * is replaced on page 1 and appended on later pages.
     */
    private OrderNoSlideAdapter orderListAdapter;
    private CourseSearchHistoryAdapter orderSearchHistoryAdapter;
    /**
     * 1-based page number, sent as a string: refresh sets it to 1, loadMore adds 1, and a failed
     * load-more subtracts 1 again.
     */
    private int currentPage;
    /**
     * Read once in lastInit; refresh and loadMore call user.getId(), so both need a logged-in user
     * here.
     */
    private User user;
    private OrderVM orderVM;
    /**
     * There is a single flag, so orderbeanObserver treats each result as belonging to whichever
     * request, refresh or loadMore, set the flag last.
     */
    private boolean isLoadMore;
    /**
     * Set by the search button (trimmed) or by a history tap, and reused by loadMore so later
     * pages keep the same filter.
     */
    private String currentOrderSearch;

    /**
     * Inflated once and attached to the adapter only when a first page comes back empty and no
     * empty view is set yet.
     */
    private View empty_view;

    @Override
    protected int getRootView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewModule() {
        // Both LiveData streams are observed with this activity as lifecycle owner, so results are
        // delivered only while it is active. lastInit calls orderVM directly and so depends on
        // this having run first.
        orderVM= ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.orderResult.observe(this,orderbeanObserver);
        orderVM.orderSearchRecordResult.observe(this,orderSearchRecordObserver);

    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // The user is captured once here; later changes to the global user are not seen by this
        // screen.
        user= LJXYGlobalVariables.getInstance().getUser();
        initOrderSearchRecyclerView();
        initRefreshLayout();
        initOrderListAdapter();
        initOrderSearchHistoryAdapter();
        // The history grid stays unfilled until orderSearchRecordObserver receives this
        // asynchronous result.
        orderVM.getOrderSearchRecordList(6);
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(swipeLayout) {
            @Override
            public void onRefresh() {
                // The base listener's onRefresh runs before refresh(), which starts the page-1
                // request; orderbeanObserver later stops the spinner.
                super.onRefresh();
                refresh();
            }
        });
    }

    /**
     * Switches from the history panel to the result list, and resets paging before the request is
     * made. Load-more is disabled so the adapter cannot ask for page 2 while page 1 is loading;
     * orderbeanObserver turns it back on.
     */
    private void refresh(){
        orderSearchRecordRecylerView.setVisibility(View.VISIBLE);
        sv_search_history_root.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        currentPage=1;
        isLoadMore=false;
        orderListAdapter.setEnableLoadMore(false);
        // Page and page size go as strings, for example "1" and "10"; the page size must match the
        // 10 that orderbeanObserver compares against.
        orderVM.getOrder(""+currentPage,"10",user.getId(),currentOrderSearch,null,null);
    }

    /**
     * The page number goes up before the request and goes back down if the request fails.
     * After a failure, the next load-more asks for the same page again, so no page is
     * skipped.
     */
    private void loadMore(){
        currentPage=currentPage+1;
        isLoadMore=true;
        orderVM.getOrder(""+currentPage,"10",user.getId(),currentOrderSearch,null,null);
    }

    private void initOrderSearchHistoryAdapter() {
        orderSearchHistoryAdapter = new CourseSearchHistoryAdapter(R.layout.item_course_search,null);
        // History records are laid out in two columns.
        final GridLayoutManager manager = new GridLayoutManager(this,2);
        searchHistory.setLayoutManager(manager);
        searchHistory.setAdapter(orderSearchHistoryAdapter);
        orderSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped record becomes the query and is searched at once, but unlike the search
                // button this path does not save it to SearchDao again.
                currentOrderSearch= ((SearchRecord)adapter.getData().get(position)).getSearch_text();
                editSearch.setText(currentOrderSearch);
                refresh();
            }
        });

        // The watcher only shows or hides the clear icon; typing alone never starts a search.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing "a" shows the icon, and deleting it again (length 0) hides
                // it.
                if(editable.toString().length()>0){
                    iv_clear_search.setVisibility(View.VISIBLE);
                }else{
                    iv_clear_search.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initOrderSearchRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置为垂直布局，这也是默认的
        orderSearchRecordRecylerView.setLayoutManager(layoutManager);

        // The list's parent is passed only so layout params are resolved; attachToRoot is false
        // because the adapter adds the view later through setEmptyView.
        empty_view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) orderSearchRecordRecylerView.getParent(), false);
        ((ImageView)empty_view.findViewById(R.id.iv_empty_tip)).setImageResource(R.drawable.ic_no_order);
    }


    private void initOrderListAdapter() {
        // The null check keeps repeated calls from creating a second adapter and registering its
        // listeners twice.
        if(orderListAdapter==null){
            orderListAdapter=new OrderNoSlideAdapter(R.layout.item_order_no_slide,null);
            // The listener is bound to the result RecyclerView and calls loadMore when the list is
            // scrolled to its end while load-more is enabled.
            orderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            },orderSearchRecordRecylerView);
            orderListAdapter.openLoadAnimation(new ScaleAnimation());
            orderSearchRecordRecylerView.setAdapter(orderListAdapter);
            orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Status values are compared as text, so orderstatus must be non-null here,
                    // because equals is called on it.
                    String orderstatus=((Orderbean)adapter.getData().get(position)).getOrderStatus();
                    String isneedeval=((Orderbean)adapter.getData().get(position)).getIsNeedEvaluate();
                    String iseval=((Orderbean)adapter.getData().get(position)).getIsEstimate();
                    // For status "1" the detail screen also gets mobileNo and tradeValidTime, but
                    // no orderStatus extra.
                    if(orderstatus.equals("1")){
                        Intent i=new Intent(SearchActivity.this, TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String id = orderbean.getId();
                        String mobileNo = orderbean.getMobileNo();
                        String tradeValidTime = orderbean.getTradeValidTime();
                        String courImg = orderbean.getCourseImg();
                        String courseType = orderbean.getCourseType();
                        String courseEndtime = orderbean.getCourseEndTime();
                        String courseLesson = orderbean.getCourseLesson();
                        String live_startTime = orderbean.getLiveStartTime();
                        String live_endtime = orderbean.getLiveEndTime();
                        String courseid = orderbean.getExtend();
                        String payAmount = orderbean.getPayAmount();
                        String courseName = orderbean.getCourseName();
                        i.putExtra("id",id);
                        i.putExtra("extend",courseid);
                        i.putExtra("payAmount",payAmount);
                        i.putExtra("courseName",courseName);
                        i.putExtra("mobileNo",mobileNo);
                        i.putExtra("tradeValidTime",tradeValidTime);
                        i.putExtra("isdingdan","yes");
                        startActivity(i);

                    }else if(orderstatus.equals("3")){
                        Intent i=new Intent(SearchActivity.this, TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String id = orderbean.getId();
                        String courseid = orderbean.getExtend();
                        String payAmount = orderbean.getPayAmount();
                        String courseName = orderbean.getCourseName();
                        String orderstatus1 = orderbean.getOrderStatus();
                        i.putExtra("id",id);
                        i.putExtra("extend",courseid);
                        i.putExtra("payAmount",payAmount);
                        i.putExtra("courseName",courseName);
                        i.putExtra("orderStatus",orderstatus1);
                        i.putExtra("isdingdan","yes");
                        startActivity(i);

                    }else if(iseval!=null){
                        Intent intalk=new Intent(SearchActivity.this,TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String id = orderbean.getId();
                        String courseid = orderbean.getExtend();
                        String payAmount = orderbean.getPayAmount();
                        String courseName = orderbean.getCourseName();
                        String orderstatus1 = orderbean.getOrderStatus();
                        intalk.putExtra("id",id);
                        intalk.putExtra("extend",courseid);
                        intalk.putExtra("payAmount",payAmount);
                        intalk.putExtra("courseName",courseName);
                        intalk.putExtra("orderStatus",orderstatus1);
                        startActivity(intalk);
                    }
                }
            });

            // Only the child view R.id.payresult is handled; clicks on other child views fall
            // through to the default branch.
            orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                    String iseval=orderbean.getIsEstimate();
                    switch (view.getId()){
                        case R.id.payresult:
                            // On the pay button, status "1" opens the detail screen with the same
                            // extras that a row tap sends for status "3", plus "isdingdan".
                            if(orderbean.getOrderStatus().equals("1")){
                                Intent i=new Intent(SearchActivity.this,TradeDetailActivity.class);
                                String id = orderbean.getId();
                                String courseid = orderbean.getExtend();
                                String payAmount = orderbean.getPayAmount();
                                String courseName = orderbean.getCourseName();
                                String orderstatus1 = orderbean.getOrderStatus();
                                i.putExtra("id",id);
                                i.putExtra("extend",courseid);
                                i.putExtra("payAmount",payAmount);
                                i.putExtra("courseName",courseName);
                                i.putExtra("orderStatus",orderstatus1);
                                i.putExtra("isdingdan","yes");
                                startActivity(i);
                            }
                            else if(orderbean.getOrderStatus().equals("3")){
                                // Status "3" opens TalkActivity with the order id under "id" and
                                // the value of getCourseId under "courseid".
                                Intent gotalkintent=new Intent(SearchActivity.this,TalkActivity.class);
                                String courseid=orderbean.getId();
                                String courseName=orderbean.getCourseId();
                                gotalkintent.putExtra("id",courseid);
                                gotalkintent.putExtra("courseid",courseName);
                                startActivity(gotalkintent);
                            }
                            else if(orderbean.getOrderStatus().equals("3")&&iseval!=null){
                                Intent gotalkintent=new Intent(SearchActivity.this,TalkActivity.class);
                                String courseid=orderbean.getId();
                                String courseName=orderbean.getCourseId();
                                gotalkintent.putExtra("id",courseid);
                                gotalkintent.putExtra("courseid",courseName);
                                startActivity(gotalkintent);
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * One handler serves the four clickable views that SearchActivity_ViewBinding connects to it.
     */
    @OnClick({R.id.textView47, R.id.iv_clear_search,R.id.tv_course_search_clear, R.id.order_backimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_backimg:
                finish();
                break;
            case R.id.iv_clear_search:
                // Only the text box is cleared; currentOrderSearch and the result list keep their
                // old values until the next search.
                editSearch.setText("");

                break;
            case R.id.textView47:
                // Surrounding spaces are removed, so "  math " is searched and saved as "math".
                currentOrderSearch = editSearch.getText().toString();
                if (currentOrderSearch != null) {
                    currentOrderSearch = currentOrderSearch.trim();
                }

                // An empty query still refreshes the list, with "" as the search text, but the
                // check below keeps it out of the history.
                refresh();

                if (!TextUtils.isEmpty(currentOrderSearch)) {
                    // Only the records returned by this query are checked; at most one record
                    // whose text equals the query is deleted, so the new insert does not leave a
                    // duplicate among them.
                    List<SearchRecord> courseSearchRecords = SearchDao.queryOrderSearchRecordList(6);
                    for (final SearchRecord item : courseSearchRecords) {
                        if (currentOrderSearch.equals(item.getSearch_text())) {
                            SearchDao.deleteSearchRecord(item.getId());
                            break;
                        }
                    }
                    SearchRecord courseSearchRecord = new SearchRecord();
                    courseSearchRecord.setSearch_text(currentOrderSearch);
                    // The user id must be a decimal string, or Long.parseLong throws
                    // NumberFormatException.
                    courseSearchRecord.setUser_id(Long.parseLong(LJXYGlobalVariables.getInstance().getUser().getId()));
                    courseSearchRecord.setSearch_type(2);
                    SearchDao.insertSearchRecord(courseSearchRecord);
                }


                break;
            case R.id.tv_course_search_clear:
                // onSubscribe, onNext and onError are empty, so a failed delete shows no message
                // and leaves the grid unchanged.
                SearchDao.deleteAllOrderSearchRecord().subscribe(new io.reactivex.Observer<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Void v) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        IconToast.getToast().ToastShow(SearchActivity.this, "已清除订单搜索记录",
                                R.drawable.ic_success, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);

                        // The history is requested again and the grid is hidden right away;
                        // orderSearchRecordObserver then handles whatever list comes back.
                        orderVM.getOrderSearchRecordList(6);
                        searchHistory.setVisibility(View.GONE);
                    }
                });

                break;
        }
    }

    /**
     * Handles every order-list result, using isLoadMore to tell a page-1 refresh from a load-more.
     * A failure either stops the spinner or rolls back the page, while a success replaces or
     * appends rows. The row count, compared with the page size of 10, decides whether more pages
     * are offered.
     */
    private Observer<ModuleResult<ResultEntity<Orderbean>>> orderbeanObserver = new Observer<ModuleResult<ResultEntity<Orderbean>>>(){
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Orderbean>> resultEntityModuleResult) {
            // The result and its data are used without a null check, so OrderVM must always post a
            // non-null result with non-null data.
            boolean  isSuccess =resultEntityModuleResult.data.getSuccess();
            if(!isSuccess){
                // After a failed refresh, load-more is turned back on and the spinner stops; the
                // list keeps its previous rows and currentPage stays 1.
                if(!isLoadMore){
                    orderListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }else{
                    // After a failed load-more, the page number goes back, so page 3 becomes 2
                    // again and the next scroll asks for page 3 once more.
                    currentPage=currentPage-1;
                    orderListAdapter.loadMoreFail();
                }
            }else{
                List<Orderbean> courseList =resultEntityModuleResult.data.getRows();
                if(isLoadMore){
                    if(courseList!=null&&courseList.size()>0){
                        orderListAdapter.addData(courseList);
                    }
                    int size=courseList == null ? 0:courseList.size();
                    // A page with fewer than 10 rows is taken as the last one. For example, a page
                    // 3 with 4 rows ends paging, while one with 10 rows allows page 4 to be
                    // requested.
                    if(size<Integer.parseInt("10")){
                        orderListAdapter.loadMoreEnd(false);
                    }else{
                        orderListAdapter.loadMoreComplete();
                    }
                }else{
                    int size=courseList == null ? 0:courseList.size();
                    // setNewData replaces all rows, including rows appended by earlier load-mores,
                    // even when courseList is null.
                    orderListAdapter.setNewData(courseList);
                    orderListAdapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                    if(size< Integer.parseInt("10")){
                        // The first page ends paging with true, while a short later page ends it
                        // with false.
                        orderListAdapter.loadMoreEnd(true);

                        // The empty view is attached only once; later empty pages reuse the view
                        // that is already set.
                        if(size==0&&orderListAdapter.getEmptyView()==null){
                            orderListAdapter.setEmptyView(empty_view);
                        }
                    }else{
                        orderListAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };

    /**
     * Fills the two-column history grid. When the list is null or empty, both the grid and the
     * shearch_listhistory container are hidden, and nothing here makes the container visible
     * again.
     */
    private Observer<ModuleResult<List<SearchRecord>>> orderSearchRecordObserver = new Observer<ModuleResult<List<SearchRecord>>>(){
        @Override
        public void onChanged(@Nullable ModuleResult<List<SearchRecord>> courseSearchRecordResult) {
            List<SearchRecord> courseSearchRecords = courseSearchRecordResult.data;
            if(courseSearchRecords!=null&&courseSearchRecords.size()!=0){
                searchHistory.setVisibility(View.VISIBLE);
                orderSearchHistoryAdapter.setNewData(courseSearchRecords);
            }else{
                shearch_listhistory.setVisibility(View.GONE);
                searchHistory.setVisibility(View.GONE);
            }
        }
    };
}
