/*
 * Hosts the popular feed as a child fragment, with a search field and a results list that starts
 * hidden. A search from the button or the keyboard trims the keyword and hides the keyboard. An
 * empty keyword just shows the feed again; any other keyword posts a request for the first page of
 * results. The reply builds a new SearchPostsComplexRecyclerViewAdapter from the keyword, rows,
 * favourites and total, adds a scroll listener that asks it for more pages, and then swaps the
 * feed for the results list.
 */
package com.selvolio.myapps.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvolio.myapps.R;
import com.selvolio.myapps.SearchPostsComplexRecyclerViewAdapter;
import com.selvolio.myapps.custom.AppConstants;
import com.selvolio.myapps.custom.PostServiceCall;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.PostDetails;
import com.selvolio.myapps.model.PostList;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Home tab: the popular feed (PopularFragment, hosted as a child fragment) and a search of
 * posts. A keyword is sent to SEARCH_POSTS and its results replace the feed, shown through
 * SearchPostsComplexRecyclerViewAdapter, which pages on with the same keyword. An empty keyword
 * brings the feed back.
 */
public class HomeFragment extends Fragment {

    private EditText etSearch;
    private Button btnSearch;
    /**
     * The feed container and the results list are shown one at a time; only their visibility
     * changes, so the feed keeps its state while results are shown.
     */
    private FrameLayout flPopular;
    private RecyclerView rvSearchPosts;
    /**
     * Replaced on every successful search; the scroll listener reads this field, so it always
     * pages the newest results.
     */
    private SearchPostsComplexRecyclerViewAdapter searchAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        etSearch = (EditText) rootView.findViewById(R.id.etSearch);
        btnSearch = (Button) rootView.findViewById(R.id.btnSearch);
        flPopular = (FrameLayout) rootView.findViewById(R.id.flPopular);
        rvSearchPosts = (RecyclerView) rootView.findViewById(R.id.rvSearchPosts);

        // After recreation the child fragment manager restores the feed itself.
        if (getChildFragmentManager().findFragmentById(R.id.flPopular) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.flPopular, new PopularFragment()).commit();
        }

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Handles the keyboard's search action and a hardware Enter key. The event is null for
        // plain IME actions, hence the null check. Only key-down counts, so one press searches
        // once.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    /**
     * Calls getActivity() for the focus and input services, so it only works while the fragment is
     * attached.
     */
    private void search() {
        String keyword = etSearch.getText().toString().trim();
        View focused = getActivity().getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // An empty or all-space keyword sends nothing; earlier results stay in their adapter and
        // are only hidden.
        if (keyword.length() == 0) {
            rvSearchPosts.setVisibility(View.GONE);
            flPopular.setVisibility(View.VISIBLE);
        } else {
            doPostNetworkOperationSearch(keyword);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Asks for the first page ("-1") of posts matching the keyword and shows them in place of the
     * feed. A trailing null (the loading row) is added when more pages may follow, as the feeds do.
     */
    private void doPostNetworkOperationSearch(final String keyword) {
        if (isNetworkConnected()) {
            JSONObject registrationObject = new JSONObject();
            try {
                registrationObject.put("page", "-1");
                registrationObject.put("keyword", keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("search_request", registrationObject.toString());
            new PostServiceCall(AppConstants.SEARCH_POSTS, registrationObject) {
                @Override
                public void response(String result) {
                    Log.e("response", "" + result);
                    PostList postList = new GsonBuilder().create().fromJson(result, PostList.class);
                    // The results are copied into an Object list so a null loading row can sit
                    // beside the PostDetails items.
                    ArrayList<Object> postTypeList = new ArrayList<Object>(postList.postDetailsArrayList);
                    // E.g. 10 posts with total 25 give 11 rows, the last one null; no posts, or a
                    // negative total, means no loading row.
                    if (postTypeList.size() > 0 && postList.total >= 0) {
                        postTypeList.add(null);
                    }
                    ArrayList<PostDetails> favouriteList;
                    try {
                        // Any failure while reading favourites falls back to an empty list, so the
                        // results still show.
                        favouriteList = PrefUtils.getFavorites(getActivity()).postDetailsArrayList;
                    } catch (Exception e) {
                        favouriteList = new ArrayList<PostDetails>();
                    }
                    // The keyword is given to the adapter so that its later pages search for the
                    // same text.
                    searchAdapter = new SearchPostsComplexRecyclerViewAdapter(keyword, postTypeList, getActivity(),
                            favouriteList, postList.total, AppConstants.SEARCH_POSTS, false);
                    rvSearchPosts.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvSearchPosts.setItemAnimator(new DefaultItemAnimator());
                    rvSearchPosts.setAdapter(searchAdapter);
                    // Listeners from an earlier search are removed first, so only one listener
                    // asks for pages of this search, and it starts with a fresh list-length count.
                    rvSearchPosts.clearOnScrollListeners();
                    rvSearchPosts.addOnScrollListener(new RecyclerViewScrollListener() {
                        @Override
                        public void onScrollUp() {
                        }

                        @Override
                        public void onScrollDown() {
                        }

                        @Override
                        public void onLoadMore() {
                            // RecyclerViewScrollListener calls this once for each new list length,
                            // when the rows near the end come into view.
                            searchAdapter.loadMoreItems();
                        }
                    });
                    // The feed is hidden only after the results adapter is in place.
                    flPopular.setVisibility(View.GONE);
                    rvSearchPosts.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(String result) {
                    Log.e(" response error...", "" + result);
                }
            }.call();
        } else {
            // With no network, nothing is sent and the current view stays as it is.
            Toast.makeText(getActivity(), "Internet Connection  not Avaiable", Toast.LENGTH_SHORT).show();
        }
    }
}
