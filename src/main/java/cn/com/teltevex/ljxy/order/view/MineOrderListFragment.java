/*
 * Shows one tab of the user's order list, paged ten rows at a time in a swipe-refreshable
 * RecyclerView. lastInit reads the user id, builds the views and adapter, then calls refresh;
 * refresh resets to page 1 and loadMore advances the page. Each of them uses the no-evaluate
 * request when strArgument is "4" and the general order request otherwise. Responses arrive
 * through LiveData observers registered in initViewModule, which read the shared isLoadMore flag
 * and currentPage to replace or append rows. Row taps open detail or chat screens, and the slide
 * menu sends cancel or delete requests whose success handlers ask the host OrderActivity to reload
 * the other tabs.
 */
package cn.com.teltevex.ljxy.order.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.common.widget.CustomSwipeRefreshListener;
import cn.com.teltevex.ljxy.deleteorder.viewmodel.DeleteorderVM;
import cn.com.teltevex.ljxy.order.model.bean.Orderbean;
import cn.com.teltevex.ljxy.order.viewmodel.OrderVM;
import cn.com.teltevex.ljxy.orderinfo.view.TradeDetailActivity;
import cn.com.teltevex.ljxy.talk.TalkActivity;
import cn.com.teltevex.mobile.framework.base.toast.IconToast;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.HashMap;
import java.util.List;

/**
 * Each instance is one tab; myIndex tells the success handlers which sibling tabs to reload after
 * a cancel or delete.
 */
public class MineOrderListFragment extends LJXYBaseFragment{
    @BindView(R.id.order_swipeLayout)
    SwipeRefreshLayout orderSwipeLayout;
    @BindView(R.id.recycle_order_list)
    RecyclerView recycleOrderList;

    private OrderVM orderVM;
    private OrderSlideAdapter orderSlideAdapter;
    /**
     * True while the pending request is a load-more, so the observers append instead of replacing;
     * it is one flag, so a response is classified by whichever of refresh or loadMore ran last.
     */
    private boolean isLoadMore;
    /**
     * Page number sent with each request: reset to 1 by refresh, raised by loadMore, and lowered
     * again when a load-more fails.
     */
    private int currentPage = 1;
    private NoEvaluateTradeListadapter noEvaluateTradeListadapter;
    /**
     * Empty-state view inflated in initView and given to the adapter the first time a refresh
     * returns zero rows.
     */
    View view;
    /**
     * Set by the host through setIndex; only 0, 1 and 2 lead to sibling refreshes.
     */
    private int myIndex;
    /**
     * Current user id, read in lastInit and sent with every list request.
     */
    String userid;
    private DeleteorderVM deleteorderVM;

    /**
     * Stores the caller's type string in the arguments bundle under ARGUMENT_STR_TYPE.
     */
    public static MineOrderListFragment newInstance(String strArgument) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_STR_TYPE", strArgument);
        MineOrderListFragment myorderlistFragment = new MineOrderListFragment();
        myorderlistFragment.setArguments(bundle);
        return myorderlistFragment;
    }



    public void setIndex(int index){
        myIndex=index;

    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mine_orderlist;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 1 only when both the request code and the result code are 1; any other
        // result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1){
            refresh();
        }
    }

    @Override
    protected void initViewModule() {
        // Both view models are scoped to this fragment, and each LiveData is observed with the
        // fragment as owner; orderVM feeds the list, no-evaluate and delete handlers, and
        // deleteorderVM feeds the cancel handler.
        orderVM = ViewModelProviders.of(this).get(OrderVM.class);
        orderVM.orderResult.observe(this, orderbeanObserver);
        orderVM.orderDeleteResult.observe(this,deleteorderObservers);
        orderVM.noEvaluateTradeListResult.observe(this,noEvaluateObserver);
        deleteorderVM =ViewModelProviders.of(this).get(DeleteorderVM.class);
        deleteorderVM.deleteorderResults.observe(this,orderCloseObservers);

    }
    /**
     * Handles the cancel response for status 1 rows; a failure returns silently, and a success
     * shows a toast and asks OrderActivity to refresh the two tab indices other than myIndex, e.g.
     * myIndex 1 passes 0 and 2.
     */
    private Observer<ModuleResult<ResultEntity>> orderCloseObservers=new Observer<ModuleResult<ResultEntity>>(){
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> deleteorderApiRequestModuleResult) {
            ResultEntity resultEntity=deleteorderApiRequestModuleResult.data;
            resultEntity.getMsgInfo();
            if (!resultEntity.getSuccess()){
                return;
            }
            IconToast.getToast().ToastShow(getContext(), "取消订单成功!",-1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
                if (myIndex==0){
                    ((OrderActivity)hostActivity).refreshTradeAll(1,2);
                }else if(myIndex==1){
                    ((OrderActivity)hostActivity).refreshTradeAll(0,2);
                } else if(myIndex==2){
                    ((OrderActivity)hostActivity).refreshTradeAll(0,1);
                }


        }

    };

    /**
     * Restarts paging at page 1 and disables load-more so it cannot fire while the first page is
     * in flight; the observers re-enable it. Nothing is requested while the adapter is null, so
     * calls made before initOrderListAdapter do nothing.
     */
    public void refresh() {
        currentPage = 1;
        isLoadMore = false;
        if (orderSlideAdapter != null){
            orderSlideAdapter.setEnableLoadMore(false);
            // Type "4" uses the no-evaluate request, with the user id as its fourth argument;
            // every other type is passed to getOrder with the user id. Both ask for 10 rows, which
            // matches the page-size check in the observers.
            if ("4".equals(strArgument)){
                orderVM.getnoEvaluateTradeList(currentPage + "", "10", null, userid);
            }else {
                orderVM.getOrder(currentPage + "", "10", userid, null, strArgument, null);
            }
        }
    }

    /**
     * The page number is incremented before requesting. A failed load-more steps it back, so a
     * retry asks for the same page.
     */
    private void loadMore() {
        currentPage++;
        isLoadMore = true;
        if (orderSlideAdapter != null){
            if ("4".equals(strArgument)){
                orderVM.getnoEvaluateTradeList(currentPage + "", "10", null, userid);
            }else {
                orderVM.getOrder(currentPage + "", "10", userid, null, strArgument, null);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOrderList.setLayoutManager(layoutManager);
    }

    private void initView() {
        // Inflated against the RecyclerView's parent for its layout params but not attached
        // (false), so the adapter can take it as its empty view later.
        view = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recycleOrderList.getParent(), false);
        ImageView ivEmptyTip = view.findViewById(R.id.iv_empty_tip);
        ivEmptyTip.setImageResource(R.drawable.ic_no_order);
        // A swipe runs the listener's own onRefresh first, then reloads page 1.
        orderSwipeLayout.setOnRefreshListener(new CustomSwipeRefreshListener(orderSwipeLayout) {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }
        });
    }


    @Override
    protected void lastInit() {
        super.lastInit();
        userid=LJXYGlobalVariables.getInstance().getUser().getId();
        initView();
        initRecyclerView();
        initOrderListAdapter();
        refresh();
    }
    @Override
    public void onResume(){
        super.onResume();
        refresh();
    }

    /**
     * The null guard keeps repeated calls from creating a second adapter or registering the
     * listeners twice; the adapter starts with no data and is filled by the first response.
     */
    private void initOrderListAdapter() {
        if (orderSlideAdapter == null){
            orderSlideAdapter = new OrderSlideAdapter(R.layout.item_order_slide,null);
            orderSlideAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();

                }
            }, recycleOrderList);
            orderSlideAdapter.openLoadAnimation(new ScaleAnimation());
            recycleOrderList.setAdapter(orderSlideAdapter);
            // Row taps branch on status. Status 1 and 3 open TradeDetailActivity with isdingdan
            // set to yes: status 1 also passes mobileNo and tradeValidTime, and status 3 passes
            // orderStatus instead. Any other status opens the screen without isdingdan, and only
            // if isEstimate is non-null; otherwise the tap does nothing.
            orderSlideAdapter.setCustomOnClickListener(new OrderSlideAdapter.CustomOnClickListener() {
                @Override
                public void onClick(OrderSlideAdapter adapter, int position) {
                    String s=((Orderbean)adapter.getData().get(position)).getOrderStatus();
                    ((Orderbean)adapter.getData().get(position)).getIsNeedEvaluate();
                    String isEstimate=((Orderbean)adapter.getData().get(position)).getIsEstimate();
                    if (s.equals("1")){
                        Intent i=new Intent(getContext(),TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String orderid=orderbean.getId();
                        String orderphone=orderbean.getMobileNo();
                        String valididate=orderbean.getTradeValidTime();
                        orderbean.getCourseImg();
                        orderbean.getCourseType();
                        orderbean.getCourseEndTime();
                        orderbean.getCourseLesson();
                        orderbean.getLiveEndTime();
                        orderbean.getLiveStartTime();
                        String ordernumber=orderbean.getExtend();
                        String num=orderbean.getPayAmount();
                        String name=orderbean.getCourseName();
                        i.putExtra("id",orderid);
                        i.putExtra("extend",ordernumber);
                        i.putExtra("payAmount",num);
                        i.putExtra("courseName",name);
                        i.putExtra("mobileNo",orderphone);
                        i.putExtra("tradeValidTime",valididate);
                        i.putExtra("isdingdan","yes");
                        startActivity(i);
                    }
                    else if (s.equals("3")){
                        Intent i=new Intent(getContext(),TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String orderid=orderbean.getId();
                        String ordernumber=orderbean.getExtend();
                        String num=orderbean.getPayAmount();
                        String name=orderbean.getCourseName();
                        String state=orderbean.getOrderStatus();
                        i.putExtra("id",orderid);
                        i.putExtra("extend",ordernumber);
                        i.putExtra("payAmount",num);
                        i.putExtra("courseName",name);
                        i.putExtra("orderStatus",state);
                        i.putExtra("isdingdan","yes");
                        startActivity(i);
                    }
                    else if (isEstimate!=null){
                        Intent intalk=new Intent(getContext(),TradeDetailActivity.class);
                        Orderbean orderbean=(Orderbean)adapter.getData().get(position);
                        String orderid=orderbean.getId();
                        String ordernumber=orderbean.getExtend();
                        String num=orderbean.getPayAmount();
                        String name=orderbean.getCourseName();
                        String state=orderbean.getOrderStatus();
                        intalk.putExtra("id",orderid);
                        intalk.putExtra("extend",ordernumber);
                        intalk.putExtra("payAmount",num);
                        intalk.putExtra("courseName",name);
                        intalk.putExtra("orderStatus",state);
                        startActivity(intalk);
                    }

                }
            });
            // Child taps: menuText in the slide menu cancels or deletes the order, and payresult
            // opens the detail or chat screen depending on status.
            orderSlideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Orderbean orderbean = (Orderbean) adapter.getData().get(position);
                    String isEstimate=orderbean.getIsEstimate();
                    if(view.getId() == R.id.menuText){
                        String orderId = orderbean.getId();
                        orderSlideAdapter.closeOpenMenu();
                        // Status 1 goes through deleteorderVM, whose response reaches
                        // orderCloseObservers; status 3, or a non-null isEstimate, goes through
                        // orderVM.deleteOrder, whose response reaches deleteorderObservers.
                        if ("1".equals(orderbean.getOrderStatus())){
                            HashMap<String, String> params=new HashMap<>();
                            params.put("id",orderId);
                            params.put("userId", LJXYGlobalVariables.getInstance().getUser().getId());
                            deleteorderVM.deleteorder(params);
                        }else if ("3".equals(orderbean.getOrderStatus())){
                            orderVM.deleteOrder(orderId, LJXYGlobalVariables.getInstance().getUser().getId());
                        }
                        else if (isEstimate!=null){
                            orderVM.deleteOrder(orderId, LJXYGlobalVariables.getInstance().getUser().getId());
                        }
                        // The row is removed locally at once, before any response arrives and for
                        // every status, including statuses that sent no request.
                        orderSlideAdapter.remove(position);
                    }else if (view.getId()==R.id.payresult){
                        // Status 1 opens the detail screen with isdingdan; status 3, or any other
                        // status with a non-null isEstimate, opens TalkActivity with the order id
                        // and course id.
                        if (orderbean.getOrderStatus().equals("1")) {
                            Intent i=new Intent(getContext(),TradeDetailActivity.class);
                            String orderid=orderbean.getId();
                            String ordernumber=orderbean.getExtend();
                            String num=orderbean.getPayAmount();
                            String name=orderbean.getCourseName();
                            String state=orderbean.getOrderStatus();
                            i.putExtra("id",orderid);
                            i.putExtra("extend",ordernumber);
                            i.putExtra("payAmount",num);
                            i.putExtra("courseName",name);
                            i.putExtra("orderStatus",state);
                            i.putExtra("isdingdan","yes");
                            startActivity(i);
                        }
                        else if (orderbean.getOrderStatus().equals("3")){
                            Intent gotalkintent=new Intent(getContext(),TalkActivity.class);
                            String Id=orderbean.getId();
                            String Courseid=orderbean.getCourseId();
                            gotalkintent.putExtra("id",Id);
                            gotalkintent.putExtra("courseid",Courseid);
                            startActivity(gotalkintent);
                        }
                        else {
                           if (isEstimate!=null) {
                               Intent gotalkintent=new Intent(getContext(),TalkActivity.class);
                               String Id=orderbean.getId();
                               String Courseid=orderbean.getCourseId();
                               gotalkintent.putExtra("id",Id);
                               gotalkintent.putExtra("courseid",Courseid);
                               startActivity(gotalkintent);

                           }
                        }

                    }

                }
            });
        }
    }

    /**
     * Handles pages of the type "4" list with the same steps as orderbeanObserver; its rows are
     * Orderbean and go into the same adapter.
     */
    private Observer<ModuleResult<ResultEntity<Orderbean>>> noEvaluateObserver=new Observer<ModuleResult<ResultEntity<Orderbean>>>(){
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Orderbean>> noevaluateApiRequestModuleResult) {
            int orderCount = 0;

            boolean success=noevaluateApiRequestModuleResult.data.getSuccess();
            if (!success){
                // A failed first page re-enables load-more, stops the spinner and keeps the old
                // rows; a failed load-more steps currentPage back so the next attempt asks for
                // that page again.
                if (!isLoadMore) {
                    orderSlideAdapter.setEnableLoadMore(true);
                    orderSwipeLayout.setRefreshing(false);
                }else {
                    currentPage--;
                    orderSlideAdapter.loadMoreFail();
                }
            }else {
                List<Orderbean> orderList;
                ResultEntity<Orderbean> orderbeanResultEntity = noevaluateApiRequestModuleResult.data;
                orderList = orderbeanResultEntity.getRows();
                if (isLoadMore){

                    if (orderList != null && orderList.size() > 0){
                        orderSlideAdapter.addData(orderList);
                    }
                    orderCount = orderList == null? 0: orderList.size();
                    if (orderCount < Integer.parseInt("10")){
                        orderSlideAdapter.loadMoreEnd(false);
                    }else {
                        orderSlideAdapter.loadMoreComplete();
                    }

                }else {
                    orderCount = orderList == null ? 0: orderList.size();
                    orderSlideAdapter.setNewData(orderList);
                    orderSlideAdapter.setEnableLoadMore(true);
                    orderSwipeLayout.setRefreshing(false);
                    if (orderCount < Integer.parseInt("10")){
                        orderSlideAdapter.loadMoreEnd(true);
                        if (orderCount == 0 && orderSlideAdapter.getEmptyView() == null){
                            orderSlideAdapter.setEmptyView(view);
                        }
                    }else {
                        orderSlideAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };

    /**
     * Handles delete responses from orderVM and toasts success only when the result reports it.
     * Sibling tabs are then reloaded by myIndex, using the same mapping as the cancel handler.
     */
    private Observer<ModuleResult<ResultEntity>> deleteorderObservers= new Observer<ModuleResult<ResultEntity>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity> deleteorderApiRequestModuleResult) {
            ResultEntity resultEntity=deleteorderApiRequestModuleResult.data;
            resultEntity.getMsgInfo();
            // A failed delete returns with no toast and no sibling refresh, although the click
            // handler has already removed the row.
            if (!resultEntity.getSuccess()){
                return;
            }
            IconToast.getToast().ToastShow(getContext(), "删除订单成功!",-1, R.layout.toast_icon_text, R.id.iv_toast_alert, R.id.tv_toast_alert);
            if (myIndex==0){
                ((OrderActivity)hostActivity).refreshTradeAll(1,2);
            }else if(myIndex==1){
                ((OrderActivity)hostActivity).refreshTradeAll(0,2);
            } else if(myIndex==2){
                ((OrderActivity)hostActivity).refreshTradeAll(0,1);
            }


        }
    };

    /**
     * Applies getOrder responses, and fewer than 10 rows ends paging. Example: a refresh that
     * returns 7 rows sets them as the data, re-enables load-more, then calls loadMoreEnd(true)
     * because 7 < 10. A load-more that returns 10 rows appends them and calls loadMoreComplete, so
     * the next page can be requested.
     */
    private Observer<ModuleResult<ResultEntity<Orderbean>>> orderbeanObserver = new Observer<ModuleResult<ResultEntity<Orderbean>>>(){
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<Orderbean>> orderbeanApiRequestModuleResult) {
            int orderCount = 0;

            boolean success=orderbeanApiRequestModuleResult.data.getSuccess();
            if (!success){
                if (!isLoadMore) {
                    orderSlideAdapter.setEnableLoadMore(true);
                    orderSwipeLayout.setRefreshing(false);
                }else {
                    currentPage--;
                    orderSlideAdapter.loadMoreFail();
                }
            }else {
                List<Orderbean> orderList;
                ResultEntity<Orderbean> orderbeanResultEntity = orderbeanApiRequestModuleResult.data;
                orderList = orderbeanResultEntity.getRows();
                if (isLoadMore){

                    // A null or empty page appends nothing but counts as 0 rows, which ends
                    // paging.
                    if (orderList != null && orderList.size() > 0){
                        orderSlideAdapter.addData(orderList);
                    }
                    orderCount = orderList == null? 0: orderList.size();
                    if (orderCount < Integer.parseInt("10")){
                        orderSlideAdapter.loadMoreEnd(false);
                    }else {
                        orderSlideAdapter.loadMoreComplete();
                    }

                }else {
                    orderCount = orderList == null ? 0: orderList.size();
                    // setNewData replaces the list, so a refresh drops any rows that earlier
                    // load-mores appended.
                    orderSlideAdapter.setNewData(orderList);
                    orderSlideAdapter.setEnableLoadMore(true);
                    orderSwipeLayout.setRefreshing(false);
                    if (orderCount < Integer.parseInt("10")){
                        orderSlideAdapter.loadMoreEnd(true);
                        // The empty view is attached only once; the getEmptyView check skips it on
                        // later empty refreshes.
                        if (orderCount == 0 && orderSlideAdapter.getEmptyView() == null){
                            orderSlideAdapter.setEmptyView(view);
                        }
                    }else {
                        orderSlideAdapter.loadMoreComplete();
                    }
                }
            }
        }
    };

}
