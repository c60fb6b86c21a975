/*
 * Car brand picker that shows an alphabetical brand list with a grid of hot brands as its header,
 * a side letter bar, and a car-model panel for the chosen brand. onCreate binds the views,
 * attaches listeners that each receive this activity, and then requests the brands through
 * BrandLoadCallback. setupBrandList, flattenBrands and loadCarModels are never called inside this
 * class. They are package-visible, so the same-package listeners and callbacks that hold this
 * activity can reach them. A rightward drag anywhere on screen, or the back key, hides the model
 * panel before the screen can be left.
 */
package com.talrilix.activity.adjactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.activity.AdjBaseActivity;
import com.talrilix.okhttp.model.CarBrandLetterModel;
import com.talrilix.okhttp.model.CarBrandModel;
import com.talrilix.api.CarBrandService;
import com.talrilix.sortlistview.BrandSortAdapter;
import com.talrilix.sortlistview.HotBrandAdapter;
import com.talrilix.sortlistview.SectionAdapter;
import com.talrilix.sortlistview.SideBar;
import com.talrilix.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CarBrandActivity extends AdjBaseActivity {
    private SideBar sideBar;
    private TextView letterText;
    ListView brandListView;
    private TitleBarView titleBar;
    ListView carModelListView;
    LinearLayout carModelLayout;
    BrandSortAdapter brandAdapter;
    SectionAdapter sectionAdapter;
    /**
     * Both lists start empty, and setupBrandList passes these same instances to its adapters.
     */
    List<CarBrandModel> brandList = new ArrayList<>();
    List<CarBrandModel> hotBrandList = new ArrayList<>();

    private VelocityTracker velocityTracker;
    private float touchDownX;
    private float touchMoveX;
    /**
     * Drag distance in raw screen pixels, not density-independent units, so the same finger
     * movement crosses it more easily on low-density screens.
     */
    private int swipeThreshold = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        initViews();
        setListeners();
        loadBrands();
    }

    private void initViews() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        letterText = (TextView) findViewById(R.id.text_letter_dialog);
        sideBar.setTextView(letterText);
        brandListView = (ListView) findViewById(R.id.list_car_brand);
        titleBar = (TitleBarView) findViewById(R.id.titlebar_car_brand);
        carModelListView = (ListView) findViewById(R.id.list_car_model);
        carModelLayout = (LinearLayout) findViewById(R.id.linear_car_model);
    }

    /**
     * The header is added before setAdapter, which older ListView versions require. Calling this
     * method twice would add a second header.
     */
    final void setupBrandList() {
        brandAdapter = new BrandSortAdapter(this, brandList);
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_car_brand_header,
                null);
        GridView hotBrandGridView = (GridView) headerView
                .findViewById(R.id.grid_car_grand_hot);
        HotBrandAdapter hotBrandAdapter = new HotBrandAdapter(this, hotBrandList);
        hotBrandGridView.setAdapter(hotBrandAdapter);
        hotBrandGridView
                .setOnItemClickListener(new HotBrandClickListener(this, hotBrandAdapter));
        brandListView.addHeaderView(headerView);
        brandListView.setAdapter(brandAdapter);
        brandAdapter.setData(brandList);
    }

    private void setListeners() {
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        brandListView.setOnItemClickListener(new BrandItemClickListener(this));
        titleBar.setOnTitleBarClickListener(new BrandTitleBarListener(this));
        carModelListView.setOnItemClickListener(new CarModelClickListener(this));
        carModelLayout.setOnClickListener(new CarModelLayoutClickListener(this));
    }

    private void loadBrands() {
        showLoading();
        CarBrandService service = new CarBrandService();
        service.fetchBrands(this, prefs, new BrandLoadCallback(this));
    }

    /**
     * Concatenates the per-letter groups in their given order, so brands stay grouped by letter.
     * For example, A=[Audi] and B=[BMW, Benz] give [Audi, BMW, Benz]. An empty input gives an
     * empty list, and each group's list must be non-null because addAll rejects null.
     */
    List<CarBrandModel> flattenBrands(final List<CarBrandLetterModel> data) {
        ArrayList<CarBrandModel> brands = new ArrayList<>();
        for (CarBrandLetterModel item : data) {
            brands.addAll(item.getList());
        }
        return brands;
    }

    /**
     * Model results go to CarModelLoadCallback, which holds this activity.
     */
    void loadCarModels(final String brandId) {
        CarBrandService service = new CarBrandService();
        service.fetchCarModels(this, prefs, brandId, new CarModelLoadCallback(this));
    }

    /**
     * A swipe to the right wider than the threshold hides the car model panel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the tracker first, and ACTION_DOWN creates it lazily, so the release
        // on ACTION_UP always finds a non-null tracker.
        trackVelocity(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the distance does not depend on
                // which child view is under the finger.
                touchDownX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getRawX();
                // Example: down at x=100 and a move to x=350 give 250, which is above 200 and
                // hides the panel. A leftward drag is negative and never hides it. The check runs
                // on every move, so the panel hides as soon as the threshold is crossed, not on
                // release.
                int moveLength = (int) (touchMoveX - touchDownX);
                if (moveLength > swipeThreshold) {
                    carModelLayout.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // The event is always passed on, so swipe detection never takes touches away from the list
        // or the side bar.
        return super.dispatchTouchEvent(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open model panel. isShown also requires every ancestor to be
        // visible, and only when it is false does back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && carModelLayout.isShown()) {
            carModelLayout.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
