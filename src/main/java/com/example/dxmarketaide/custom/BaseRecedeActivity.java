/*
 * Builds each screen in two layers: a shared bar layout, and the subclass layout inflated into its
 * content frame. The subclass supplies the layout, title, right text and right-click handler
 * through abstract methods. These run inside this onCreate, before the subclass's own onCreate
 * body continues. After every onCreate has finished, onPostCreate calls initView. onInstantiation
 * runs only when viewViewById is called with true.
 */
package com.example.dxmarketaide.custom;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dxmarketaide.R;

/**
 * A screen under a bar with a back control, a title and an optional text on the right. The
 * subclass's layout goes below the bar.
 */
public abstract class BaseRecedeActivity extends MyProgressBaseActivity {

    private TextView tvAppBarTitle;

    protected abstract int getLayoutResId();

    protected abstract String getAppBarTitle();

    protected abstract String getAppBarRight();

    protected abstract View.OnClickListener getClickBarRight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recede);
        // Inflating with a parent attaches the subclass layout straight to fl_base_content.
        getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.fl_base_content));
        // Passing false skips onInstantiation here, because the subclass has not bound its views
        // yet.
        viewViewById(false);
    }

    /**
     * initView runs here, once the subclass's onCreate has bound its views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    /**
     * Finds and fills the bar; with instantiation, onInstantiation follows, so a subclass that has
     * bound its views calls it with true.
     */
    protected void viewViewById(boolean instantiation) {
        findViewById(R.id.tv_app_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setAppBarTitle uses this field, so it works only after viewViewById has run.
        tvAppBarTitle = findViewById(R.id.tv_app_bar_title);
        tvAppBarTitle.setText(getAppBarTitle());
        TextView tvAppBarRight = findViewById(R.id.tv_app_bar_right);
        // A null or empty right text leaves that slot blank.
        tvAppBarRight.setText(getAppBarRight());
        // With a null listener, a tap on the right text does nothing.
        tvAppBarRight.setOnClickListener(getClickBarRight());
        if (instantiation) {
            onInstantiation();
        }
    }

    public void setAppBarTitle(String title) {
        tvAppBarTitle.setText(title);
    }

    protected void initView() {
    }

    protected void onInstantiation() {
    }
}
