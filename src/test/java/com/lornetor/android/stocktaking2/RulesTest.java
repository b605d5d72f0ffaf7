/*
 * Pins down the lower rules the screen tests rest on. It checks how ErrorDispatcher turns each
 * kind of Volley error into a code and message, and which message LoadingResponseListener shows
 * for a code. It also checks that Item, BranchYear and ItemRef survive a Parcel round trip field
 * by field, and how the quantity field recovers from text that is no number. dispatch reads its
 * result from the dispatched field, because the dispatcher reports through the listener callback
 * rather than by returning a value.
 */
package com.lornetor.android.stocktaking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RedirectError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calsavik.android.lib.network.ErrorDispatcher;
import com.calsavik.android.lib.network.GsonProvider;
import com.calsavik.android.lib.network.LoadingResponseListener;
import com.calsavik.android.lib.network.ResponseListener;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.activities.AddStockingItemsActivity;
import com.lornetor.android.stocktaking2.activities.ChooseListPaper;
import com.lornetor.android.stocktaking2.model.BranchYear;
import com.lornetor.android.stocktaking2.model.Item;
import com.lornetor.android.stocktaking2.model.ItemRef;

import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * The rules that the jobs rest on: error codes and messages, Parcel layouts, the quantity
 * increment.
 */
public class RulesTest extends AppTest {

    /**
     * The listener below sets this field, and it keeps the last pair between dispatches within one
     * test.
     */
    private String dispatched;

    private String dispatch(VolleyError error) {
        new ErrorDispatcher(app(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dispatched = errorCode + " " + errorMessage;
            }
        }).onErrorResponse(error);
        // If the dispatcher does not call onError, this returns the previous dispatch's pair
        // unchanged.
        return dispatched;
    }

    @Test
    public void errorDispatcherCodesEachKind() {
        // A NoConnectionError is split by its cause. A SocketException gives 1, but a
        // ConnectException gives 2 even though it is itself a SocketException.
        assertEquals("1 No internet connection",
                dispatch(new NoConnectionError(new SocketException("Network is unreachable"))));
        assertEquals("2 No connection with the server",
                dispatch(new NoConnectionError(new ConnectException("Connection refused"))));
        // A NetworkError caused by an UnknownHostException gives 3, as a ServerError does; any
        // other cause falls back to 1.
        assertEquals("3 The server could not be found", dispatch(new NetworkError(new UnknownHostException())));
        assertEquals("1 No internet connection", dispatch(new NetworkError(new IOException("other"))));
        assertEquals("5 The connection timed out", dispatch(new TimeoutError()));
        // An auth failure passes its own message on. Redirect and parse errors pass the cause's
        // toString instead, e.g. "java.io.IOException: moved".
        assertEquals("7 denied", dispatch(new AuthFailureError("denied")));
        assertEquals("3 The server could not be found", dispatch(new ServerError()));
        assertEquals("8 java.io.IOException: moved", dispatch(new RedirectError(new IOException("moved"))));
        assertEquals("9 java.io.IOException: bad json", dispatch(new ParseError(new IOException("bad json"))));
        // A plain VolleyError, of none of the subclasses above, gives 6 with its message.
        assertEquals("6 odd", dispatch(new VolleyError("odd")));
    }

    @Test
    public void loadingListenerShowsFixedOrGivenMessagesAndClosesTheDialog() throws Exception {
        ChooseListPaper activity = open(ChooseListPaper.class);
        Dialog dialog = new Dialog(activity);
        dialog.show();
        LoadingResponseListener<Object> listener = new LoadingResponseListener<Object>(
                activity.findViewById(R.id.enter_btn), dialog) {
            @Override
            public void onSuccess(Object response) {
            }
        };
        // Codes 500, 403 and 508 show the app's own messages and drop the given text. Any other
        // code, such as 42, shows the text as given.
        listener.onError(500, "ignored");
        listener.onError(403, "ignored");
        listener.onError(508, "ignored");
        listener.onError(42, "As the server says");
        // The dialog must be closed once the errors are handled.
        assertFalse(dialog.isShowing());
        assertTrue(shows(activity, R.string.message_error_in_server));
        assertTrue(shows(activity, R.string.message_wrong_account_info));
        assertTrue(shows(activity, R.string.message_error_database));
        assertTrue(shows(activity, "As the server says"));
        assertFalse(shows(activity, "ignored"));
    }

    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The rewind is needed because after writing, the position sits at the end, and reading
        // from there would find no data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelLayoutsKeepEachFieldInPlace() {
        Item item = GsonProvider.getGson().fromJson("{\"code\":\"1001\",\"nameAr\":\"أرز\",\"nameEn\":\"Rice\","
                + "\"unitCode\":1,\"unitNameAr\":\"كيس\",\"unitNameEn\":\"Bag\",\"isSerial\":\"Y\","
                + "\"isBatchNo\":\"N\",\"groupCode\":4,\"groupNameEn\":\"Food\"}", Item.class);
        Item copy = parcelled(item, Item.CREATOR);
        // Both copies are compared through their toString.
        assertEquals(item.toString(), copy.toString());

        BranchYear paper = new BranchYear();
        paper.branch = 1L;
        paper.seq = 501L;
        BranchYear paperCopy = parcelled(paper, BranchYear.CREATOR);
        assertEquals(Long.valueOf(1), paperCopy.branch);
        // A null yearCode between two set fields must come back null without moving seq out of
        // place.
        assertNull(paperCopy.yearCode);
        assertEquals(Long.valueOf(501), paperCopy.seq);

        ItemRef key = new ItemRef();
        key.branch = 1L;
        // ItemRef's yearCode is an Integer, unlike its three Long fields.
        key.yearCode = 2024;
        key.id = 12L;
        key.containerId = 2L;
        ItemRef keyCopy = parcelled(key, ItemRef.CREATOR);
        assertEquals(Long.valueOf(1), keyCopy.branch);
        assertEquals(Integer.valueOf(2024), keyCopy.yearCode);
        assertEquals(Long.valueOf(12), keyCopy.id);
        assertEquals(Long.valueOf(2), keyCopy.containerId);
    }

    @Test
    public void incrementRestartsAtOneFromTextThatIsNoNumber() throws Exception {
        AddStockingItemsActivity activity = openPaper(1);
        search(activity, "1002");
        EditText quantity = (EditText) activity.findViewById(R.id.quantity_edt);
        // Searching the same code again raises the quantity. With "abc" in the field, the count
        // restarts at 1 instead of failing.
        quantity.setText("abc");
        search(activity, "1002");
        assertEquals("1", quantity.getText().toString());
    }
}
