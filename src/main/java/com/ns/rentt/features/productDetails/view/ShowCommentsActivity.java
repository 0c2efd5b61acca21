/*
 * Displays a list of comments passed in through its launch intent. newIntent stores the list as a
 * serializable extra. onCreate sets the layout, then setupViews binds the views, turns on the
 * action bar's up arrow, reads the list back and hands it to a comments adapter laid out by a
 * LinearLayoutManager. Pressing the up arrow closes the screen.
 */
package com.ns.rentt.features.productDetails.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.Comment;

public class ShowCommentsActivity extends BaseActivity {
    /**
     * Starts empty, but setupViews replaces it with the intent extra, which is null if the extra
     * is absent.
     */
    ArrayList<Comment> comments = new ArrayList<>();
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    /**
     * The list travels as a Serializable extra, so every Comment in it must be serializable or
     * launching the activity fails.
     */
    public static Intent newIntent(Context context, ArrayList<Comment> comments) {
        Intent intent = new Intent(context, ShowCommentsActivity.class);
        intent.putExtra("comments", comments);

        return intent;
    }

    private void setupViews() {
        // Binding must follow setContentView in onCreate, because it looks up rv_comments in the
        // layout just set.
        ButterKnife.bind(this);

        // The theme must provide an action bar; otherwise getSupportActionBar returns null and
        // these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        comments = (ArrayList<Comment>) getIntent().getSerializableExtra("comments");
        final CommentsListAdapter listAdapter = new CommentsListAdapter(this);
        rvComments.setAdapter(listAdapter);
        // With nested scrolling off, the list does not pass its scroll events to an enclosing
        // nested-scrolling parent.
        rvComments.setNestedScrollingEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(layoutManager);

        listAdapter.setComments(comments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_comments);

        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in setupViews; pressing it only finishes this
        // activity and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
