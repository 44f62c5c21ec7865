/*
 * Walks the prize exchange from the my-sweat grid through the prize detail to the exchange screen,
 * each screen built from the intent its predecessor started. A new address must be refused while
 * any field is empty, and then stored as province + "Province" + city + "City" + detail. The first
 * exchange must create an order. A second exchange with the same points must be refused with no
 * new order. The address parser must also cope with a province typed with its own marker.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.AwardActivity;
import com.zalriro.flypowersmart.activity.newactivity.MySweatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** A prize picked in "my sweat" is exchanged to a new address; too few points are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class FirstExchangeActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000119", "secret1");
        // Each test logs in a fresh member so scores, addresses and orders start empty.
        AppTestSupport.logIn("13800000119", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Types text into an EditText found by id.
     */
    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** "My sweat" -> the prize at index -> its detail -> the exchange screen with the member's addresses loaded. */
    private static FirstExchangeActivity openExchange(int index) {
        // The grid needs the idle below to load its prizes before an item can be clicked.
        MySweatActivity sweat = Robolectric.buildActivity(MySweatActivity.class).setup().get();
        AppTestSupport.idle();
        ((GridView) sweat.findViewById(R.id.gridView)).performItemClick(null, index, index);
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, shadowOf(sweat).getNextStartedActivity()).setup().get();
        award.findViewById(R.id.exchangeBtn).performClick();
        FirstExchangeActivity a = Robolectric.buildActivity(FirstExchangeActivity.class, shadowOf(award).getNextStartedActivity()).setup().get();
        // Lets the exchange screen load the member's saved addresses into its fields before it is
        // returned.
        AppTestSupport.idle();
        return a;
    }

    private static void confirmExchange(FirstExchangeActivity a) {
        // The tap opens a confirmation dialog; its OK button sends the order, and the idle waits
        // for the server's reply.
        AppTestSupport.tap(a.findViewById(R.id.button_exchange));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_exchange_ok).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void prizeExchangedToNewAddressThenTooFewPointsRefused() {
        JsonObject earned = new JsonObject();
        earned.addProperty("UserID", ProtocolUtils.userId);
        earned.addProperty("Task", "Invite");
        earned.addProperty("Plus", "1");
        // One earned score row of 40 points; the refusal further down shows this covers the prize
        // at index 1 once but not twice.
        earned.addProperty("Score", "40");
        earned.addProperty("CreateTime", "2016-05-01 10:00:00");
        AppServer.db().add("scores", earned);

        FirstExchangeActivity a = openExchange(1);
        set(a, R.id.edittext_name, "Li Lei");
        set(a, R.id.edittext_phone, "13800000119");
        set(a, R.id.edittext_province, "Guangdong");
        set(a, R.id.edittext_city, "Shenzhen");
        a.findViewById(R.id.button_add_address).performClick();
        AppTestSupport.idle();
        // The detail field is still empty, so saving must show empty_not_allowed and store no
        // address.
        assertEquals(a.getString(R.string.empty_not_allowed), ShadowToast.getTextOfLatestToast());
        assertTrue(AppServer.db().where("addresses").isEmpty());
        set(a, R.id.edittext_detail, "Keyuan Road 1");
        a.findViewById(R.id.button_add_address).performClick();
        AppTestSupport.idle();
        // Province, city and detail are joined with the Province and City markers between them.
        assertEquals("GuangdongProvinceShenzhenCityKeyuan Road 1", AppServer.db().where("addresses").get(0).get("Address").getAsString());

        confirmExchange(a);
        // The order stores the prize name the server's catalogue gives the item at index 1.
        assertEquals("运动毛巾", AppServer.db().where("orders").get(0).get("PrizeName").getAsString());
        // Everything up to and including the City marker is removed, leaving only the detail part
        // of the order's address.
        assertEquals("Keyuan Road 1", AppServer.db().where("orders").get(0).get("Address").getAsString().replaceAll(".*City", ""));

        FirstExchangeActivity again = openExchange(1);
        // Reopening the exchange screen must prefill the saved address.
        assertEquals("Li Lei", ((EditText) again.findViewById(R.id.edittext_name)).getText().toString());
        confirmExchange(again);
        // The second confirmation must be refused with the str_ser16003 toast, and the order count
        // must stay at one.
        assertEquals(again.getString(R.string.str_ser16003), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppServer.db().where("orders").size());

        // a province typed with its own marker leaves two markers in a row
        AppServer.db().where("addresses").get(0).addProperty("Address", "Hubei ProvinceProvinceWuhanCityLuoyu Road 2");
        FirstExchangeActivity edited = openExchange(1);
        // From "Hubei ProvinceProvinceWuhanCity...", the province field must keep "Hubei
        // Province", with the city and detail split out as before.
        assertEquals("Hubei Province", ((EditText) edited.findViewById(R.id.edittext_province)).getText().toString());
        assertEquals("Wuhan", ((EditText) edited.findViewById(R.id.edittext_city)).getText().toString());
        assertEquals("Luoyu Road 2", ((EditText) edited.findViewById(R.id.edittext_detail)).getText().toString());
    }
}
