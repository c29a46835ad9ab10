/*
 * Shows a paged list of redeemed voucher records in a pull-to-refresh list. Opening the screen
 * calls autoRefresh, whose onRefresh asks VoucherListViewModel for page 1, and pulling up asks for
 * the page after the last one loaded. Each result arrives through the view model's LiveData at
 * showVouchers, which replaces the rows for page 1 and appends them for any later page. After
 * every request, the view model tells this screen's message box to stop the refresh or load-more
 * spinner. initView must run before initAdapter, initListener, bindData and getMsgBox, because
 * those use the views it looks up.
 */
package com.jalrebex.web.merchant.ui.other.voucher.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrotix.panda.android.lib.tool.CollectionUtils;
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.list.adapter.VoucherListAdapter;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListBean;
import com.jalrebex.web.merchant.widget.msgbox.RefreshLayoutMsgBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.StringResources;
import app.res2.ViewIds;

import loading.LoadingView;

/**
 * Description：核销记录
 */
@Route(path = "/app/ui/other/voucher/list/VoucherListActivity")
public class VoucherListActivity extends BaseAnalyticsActivity<BaseViewParams, VoucherListViewModel> {

    /**
     * Both are package-private and are set only in initView, so they stay null until then.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Created in initAdapter and attached to recyclerView there; showVouchers writes every page of
     * rows into it.
     */
    private VoucherListAdapter adapter;


    /**
     * Inflated with no parent and handed to the adapter, which shows it whenever it holds no rows.
     */
    private View createEmptyView() {
        View mEmptyView = View.inflate(getAppCompatActivity(), LayoutIds.layout_empty, null);
        TextView tvContent = mEmptyView.findViewById(ViewIds.tv_empty_content);
        tvContent.setText(StringResources.voucher_consume_record_no_data);
        return mEmptyView;
    }

    //<editor-fold desc="显示核销记录">
    private void showVouchers(VoucherListBean bean) {
        // A null bean or an empty list leaves the adapter untouched, for the first page as well as
        // later ones.
        if (bean != null && CollectionUtils.isNotEmpty(bean.getList())) {
            // The view model sets pageNum just before publishing, so this is the page that was
            // just received. For example, page 1 replaces all rows and page 3 adds its rows after
            // pages 1 and 2.
            if (getViewModel().getPageNum() == 1) {
                adapter.setNewInstance(bean.getList());
            } else {
                adapter.addData(bean.getList());
            }
        }
    }
    //</editor-fold>

    @Override
    public int getViewCode() {
        return 20003;
    }

    @Override
    public String getScreenName() {
        return "核销记录";
    }

    /**
     * 获取布局文件
     *
     * @return 布局资源 id
     */
    @Override
    public int getContentViewResId() {
        return LayoutIds.activity_voucher_list;
    }

    /**
     * 获取提示消息框
     *
     * @return {@link LoadingView}
     */
    @NonNull
    @Override
    public LoadingView getMsgBox() {
        // Built on the first call after initView has set refreshLayout. The view model's afterEmit
        // reaches it through getMsgBox to finish the refresh or load-more.
        if (msgBox == null) {
            msgBox = new RefreshLayoutMsgBox(this, refreshLayout);
        }
        return msgBox;
    }

    /**
     * 获取 ViewModel 的类型
     *
     * @return 获取 ViewModel 的类型
     */
    @Override
    protected Class<VoucherListViewModel> getViewModelClass() {
        return VoucherListViewModel.class;
    }

    /**
     * 数据绑定
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void bindData(@NonNull Bundle savedInstanceState) {
        // The screen is the lifecycle owner, so showVouchers only receives results while it is
        // active.
        getViewModel().getVoucherListLiveData().observe(this, this::showVouchers);

        // Starts the refresh animation and fires onRefresh, so page 1 loads without a separate
        // call.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) findView(ViewIds.srl_voucher);
        recyclerView = (RecyclerView) findView(ViewIds.rv_voucher);
        // The base made the message box in onCreate, before this layout was there: made again around it.
        msgBox = null;
    }

    @Override
    public void initAdapter(@NonNull Bundle savedInstanceState) {
        adapter = new VoucherListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration keeps its default drawable when the transparent divider resource resolves
        // to null.
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, DrawableIds.divide_transparent_10);
        if (divider != null) {
            itemDecoration.setDrawable(divider);
        }
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // The empty view is set after the adapter is attached, so an empty first page shows the
        // no-data text.
        adapter.setEmptyView(createEmptyView());
    }

    /**
     * 初始化监听器
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void initListener(@NonNull Bundle savedInstanceState) {

        // onRefresh reloads from page 1, and onLoadMore requests the page after the last one
        // loaded.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout owner) {
                //下拉刷新
                getViewModel().loadVouchers(1);
            }

            // pageNum only moves forward on success. If pages 1 and 2 are loaded, this asks for 3;
            // if 3 fails, pageNum stays 2 and the next pull asks for 3 again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout owner) {
                //上拉加载
                getViewModel().loadVouchers(getViewModel().getPageNum() + 1);
            }

        });
    }

}
