/*
 * Bottom sheet listing the users and organizations who liked an item, with the like count and
 * state taken from its arguments. Owners load page by page: the recycler view's scroll listener
 * asks for a page, and loadUsers sets the request's item id, offset and page size, then hands each
 * result to the adapter. onViewCreated loads page 0 right away. onStop saves the list state into
 * the arguments and drops the listener; onResume sets it back with the last requested page.
 * Tapping an owner opens an organization or a profile screen, depending on its type.
 */
package com.quaneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaneto.PositionInApplication;
import com.quaneto.app.di.DataHost;
import com.quaneto.di.component.likes.LikesBottomSheetComponentImpl;
import com.quaneto.common.app.organization.users.view.LikeUserAdapter;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.owner.Owner;
import com.quaneto.k.z.owner.request.OwnerListRequest;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.LikeTextFormatter;
import com.sarcs.members.R;

import java.util.List;

public class LikesBottomSheetDialog extends BottomSheetDialogFragment implements LikeUserAdapter.OnUserClickListener {

    private String itemId;
    private boolean isLiked;
    /**
     * Page size sent with every request; it also turns a page number into an offset.
     */
    private static final int LIMIT = 25;
    private int count;
    /**
     * Last page the scroll listener asked for; it is given back to the list whenever the listener
     * is set again.
     */
    private int currentPage;
    /**
     * Injected in onCreate; loadUsers reconfigures and runs it for each page of owners.
     */
    OwnerListRequest presenter;
    LikeUserAdapter adapter;
    /**
     * Bound by ButterKnife in onCreateView and null until then, so every lifecycle method that
     * uses it relies on that binding having run.
     */
    EmptyRecyclerView rvUsersLike;
    private EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int page) {
            currentPage = page;
            // The offset is page times LIMIT; for example, page 0 gives 0 and page 2 gives 50.
            int offset = LIMIT * page;
            loadUsers(offset);
        }

        @Override
        public void onPageChanged(int page) {

        }
    };

    /**
     * The same request object is reconfigured for each page. Each result goes to addItems, then
     * the whole list is redrawn.
     */
    private void loadUsers(int offset) {
        presenter.configure(itemId, offset, LIMIT);
        presenter.execute(new ResultConsumer<List<Owner>>() {
            @Override
            public void onNext(List<Owner> users) {
                adapter.addItems(users);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection in onCreate comes before onCreateView uses the request and adapter. The host
        // activity must implement DataHost, or the casts fail.
        super.onCreate(savedInstanceState);
        LikesBottomSheetComponentImpl.Builder builder = LikesBottomSheetComponentImpl.builder();
        builder.setAppComponent(((DataHost) getActivity()).getAppComponent());
        builder.setModule(((DataHost) getActivity()).getAppModule());

        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments come from newInstance; under standard Bundle defaults, a missing count
        // reads as 0 and a missing flag as false.
        itemId = getArguments().getString(ARG_ITEM_ID);
        isLiked = getArguments().getBoolean(ARG_IS_LIKED);
        count = getArguments().getInt(ARG_COUNT);

        View view = inflater.inflate(R.layout.likes_bottom_sheet_dialog, container, false);
        // The application context must implement PositionInApplication; its theme styles the whole
        // view tree before binding.
        ThemeProvider themeProvider = ((PositionInApplication) view.getContext()
                .getApplicationContext()).getThemeProvider();
        new LightViewStyler(themeProvider.getTheme())
                .styleGroup((ViewGroup) view);
        // Binding has to come before setupViews, which sets the adapter on the bound recycler
        // view.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener that onStop cleared comes back and goes on from the last requested page.
        rvUsersLike.setIScrollStatusListener(scrollListener);
        rvUsersLike.setCurrentPageNumber(currentPage);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the list state into the arguments bundle, which onViewCreated later marks for
        // restore.
        rvUsersLike.saveState(getArguments());
        // Removing the listener stops further page loads while the sheet is stopped.
        rvUsersLike.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvUsersLike.markNeedRestore(getArguments());
        rvUsersLike.setIScrollStatusListener(scrollListener);
        rvUsersLike.setCurrentPageNumber(currentPage);

        // Loads the first page through the listener, so currentPage becomes 0 and the offset is 0.
        scrollListener.onLoadMore(0);
    }

    public static final String ARG_ITEM_ID = "ARG_ITEM_ID";
    public static final String ARG_IS_LIKED = "ARG_IS_LIKED";
    public static final String ARG_COUNT = "ARG_COUNT";

    /**
     * onCreateView reads all three keys, so the sheet should be built here rather than with the
     * bare constructor.
     */
    public static LikesBottomSheetDialog newInstance(String feedId, boolean isLiked, int count) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ITEM_ID, feedId);
        bundle.putBoolean(ARG_IS_LIKED, isLiked);
        bundle.putInt(ARG_COUNT, count);

        LikesBottomSheetDialog fragment = new LikesBottomSheetDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupViews(View view) {
        TextView likes = (TextView) view.findViewById(R.id.tvCountLikes);
        ImageView ivLike = (ImageView) view.findViewById(R.id.ivLike);

        // The count text and the like icon's selected state both come from the arguments, not from
        // the loaded list.
        likes.setText(LikeTextFormatter.formatLikeText(getActivity(),
                LikeTextFormatter.LikeDisplayMode.POPUP, isLiked, count));
        ivLike.setSelected(isLiked);
        rvUsersLike.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onUserClick(Owner owner) {
        // Organization owners open the organization screen; any other type opens a profile by id.
        if (owner.getType() == Owner.OwnerType.ORGANIZATION) {
            startActivity(IntentFactory.organizationIntent(getActivity(), owner.getId()));
        } else {
            startActivity(IntentFactory.profileDetailsByIdIntent(getActivity(), owner.getId()));
        }
    }
}
