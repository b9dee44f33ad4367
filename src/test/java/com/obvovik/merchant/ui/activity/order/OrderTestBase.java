package com.obvovik.merchant.ui.activity.order;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvovik.merchant.AppTestBase;
import com.obvovik.merchant.R;
import com.obvovik.merchant.ui.fragment.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The orders tab of the open store's owner, and the order screens its pages open. */
public abstract class OrderTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    /** Starts the main screen as the open store's owner and opens its 订单 tab. */
    protected MainActivity openOrders() {
        loggedIn("token-open", "3");
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        idle();
        main.findViewById(R.id.activity_main_tab_bar).findViewWithTag("3").performClick();
        idle();
        return main;
    }

    /** Taps the tab of the order page {@code index} and waits until its list has {@code rows} rows. */
    protected RecyclerView showPage(int index, int rows) {
        ((ViewGroup) main.findViewById(R.id.activity_order_linear)).getChildAt(index).performClick();
        idle();
        RecyclerView list = pageView(index).findViewById(R.id.common_recycler_view);
        waitFor(rows + " rows on page " + index, () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    protected View pageView(int index) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("3").getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && ("order" + index).equals(f.getArguments().getString("param"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Opens order page {@code page} and taps the action button of its row {@code position}. */
    protected <T extends Activity> T openFromPage(int page, int rows, int position, Class<T> screen) {
        openOrders();
        row(showPage(page, rows), position).findViewById(R.id.payment).performClick();
        idle();
        mainController.pause();
        T opened = follow(main, screen);
        mainController.stop();
        return opened;
    }

    /** Back on the main screen after the order screen has closed. */
    protected void backToMain() {
        mainController.restart().resume();
        idle();
    }

    protected static JsonObject order(String id) {
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }
}
