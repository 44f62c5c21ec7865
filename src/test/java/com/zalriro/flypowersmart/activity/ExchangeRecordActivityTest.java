/*
 * Checks the member's exchange orders and the address screen against rows put straight into the
 * test server's tables. The order list must put the newer order first, and a tap must open its
 * detail. The detail splits the stored address into province, city and detail and maps the order
 * state to a label. The address screen must load the saved address and change it in place rather
 * than add a second row.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The member's orders and their detail; the saved address changed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class ExchangeRecordActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        // A fresh server, member and login per test; row() ties every inserted row to this
        // member's ProtocolUtils.userId.
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000219", "secret1");
        AppTestSupport.logIn("13800000219", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a row from alternating keys and values, with UserID set first; row("PrizeID", "1")
     * gives {UserID: current id, PrizeID: "1"}. An odd number of arguments throws at kv[i + 1].
     */
    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", ProtocolUtils.userId);
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersListedNewestFirstAndOpenTheirDetail() {
        // The two orders differ in CreateTime by one day, so newest-first ordering must put the
        // second one at position 0.
        AppServer.db().add("orders", row("PrizeID", "1", "PrizeName", "Shuttles", "Price", "50", "State", "0", "CreateTime", "2016-05-01 10:00:00",
                "Name", "Li Lei", "Phone", "13800000219", "Address", "GuangdongProvinceShenzhenCityKeyuan Road 1"));
        AppServer.db().add("orders", row("PrizeID", "2", "PrizeName", "Towel", "Price", "30", "State", "2", "CreateTime", "2016-05-02 10:00:00",
                "Name", "Han Meimei", "Phone", "13800000220", "Address", "HubeiProvinceWuhanCityLuoyu Road 2"));
        Activity record = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        AppTestSupport.idle();
        ListView list = record.findViewById(R.id.exchange_record_list);
        assertEquals(2, list.getAdapter().getCount());
        // Drains activities started earlier, after login, so the next intent taken is the detail
        // screen's.
        while (shadowOf(record).getNextStartedActivity() != null) { } // what the login started before
        // A null view is enough for the list to handle the click; position 0 is the newer order,
        // so the intent must carry its prize name.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals("Towel", detail.getStringExtra("name"));
        Activity a = Robolectric.buildActivity(ExchangeDetailActivity.class, detail).setup().get();
        AppTestSupport.idle();
        assertEquals("Han Meimei", text(a, R.id.exchange_result_detail_recipient));
        // The stored address "HubeiProvinceWuhanCityLuoyu Road 2" is split at the Province and
        // City markers into Hubei, Wuhan and Luoyu Road 2.
        assertEquals("Hubei", text(a, R.id.exchange_result_detail_province));
        assertEquals("Wuhan", text(a, R.id.exchange_result_detail_city));
        assertEquals("Luoyu Road 2", text(a, R.id.exchange_result_detail_district));
        // The stored state "2" must be shown as the exchange_state_three label.
        assertEquals(a.getString(R.string.exchange_state_three), text(a, R.id.exchange_result_detail_status));
    }

    @Test
    public void savedAddressIsShownAndChanged() {
        AppServer.db().add("addresses", row("Name", "Li Lei", "Phone", "13800000219", "Address", "GuangdongProvinceShenzhenCityKeyuan Road 1"));
        // Extras match what the exchange screen reads: points held, prize name, its cost and the
        // prize id.
        Intent intent = new Intent().putExtra("mySweat", "0").putExtra("name", "Towel").putExtra("sweat", "30").putExtra("priseID", "2");
        Activity a = Robolectric.buildActivity(FirstExchangeActivity.class, intent).setup().get();
        AppTestSupport.idle();
        // The city field is filled from the saved address, cut out between its markers.
        assertEquals("Shenzhen", ((EditText) a.findViewById(R.id.edittext_city)).getText().toString());
        ((EditText) a.findViewById(R.id.edittext_city)).setText("Guangzhou");
        a.findViewById(R.id.button_add_address).performClick();
        AppTestSupport.idle();
        // Saving again must update the one saved address, not add a second, and rebuild it with
        // the new city between the same markers.
        assertEquals(1, AppServer.db().where("addresses").size());
        assertEquals("GuangdongProvinceGuangzhouCityKeyuan Road 1", AppServer.db().where("addresses").get(0).get("Address").getAsString());
    }
}
