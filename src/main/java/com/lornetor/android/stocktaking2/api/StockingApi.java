/*
 * Builds and queues the stocking server calls: paper lookup, item lookup, quantity update and
 * login. Each method builds a URL from server() and wraps it in a JsonRequest or JsonBodyRequest,
 * with a Gson type for the response. It then hands the request to addCommonHeaders, which adds the
 * shared parameters and puts it on the RequestQueueManager queue, so nothing is sent before that
 * last call. Results reach the caller's listener asynchronously. login is the only call that
 * writes the API token and names through a_2, and addCommonHeaders reads that token for later
 * requests.
 */
package com.lornetor.android.stocktaking2.api;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.c.a.a_2;
import com.calsavik.android.lib.model.request.LoginRequest;
import com.calsavik.android.lib.model.response.BaseResponse;
import com.calsavik.android.lib.model.response.ListResponse;
import com.calsavik.android.lib.model.response.ObjectResponse;
import com.calsavik.android.lib.network.ErrorDispatcher;
import com.calsavik.android.lib.network.HttpMethod;
import com.calsavik.android.lib.network.JsonBodyRequest;
import com.calsavik.android.lib.network.JsonRequest;
import com.calsavik.android.lib.network.ParamAdder;
import com.calsavik.android.lib.network.RequestQueueManager;
import com.calsavik.android.lib.network.ResponseListener;
import com.google.gson.reflect.TypeToken;
import com.lornetor.android.packinglist.lornetor.R;
import com.lornetor.android.stocktaking2.model.BranchYear;
import com.lornetor.android.stocktaking2.model.KeyedItem;
import com.lornetor.android.stocktaking2.model.LoginInfo;
import com.lornetor.android.stocktaking2.model.StockLine;

public final class StockingApi implements ApiSettings {

    /**
     * The server's address: the system property "stocking.server", read on every call.
     */
    private static String server() {

        return System.getProperty("stocking.server", "http://203.0.113.10:8081");
    }

    /**
     * Adds client, the token under the authorization key and app=9 as parameters, then enqueues;
     * every request passed in must implement ParamAdder, or the casts throw ClassCastException.
     */
    private static void addCommonHeaders(Context context, Request request) {

        ((ParamAdder) request).addParam("client", baseUrl);

        a_2.a(context);

        String token = a_2.c(
                context.getString(R.string.key_api_token))
                .a("").a();

        // An empty token leaves the authorization parameter out entirely rather than sending it
        // empty.
        if (!token.equals("")) {

            ((ParamAdder) request).addParam(context.getString(R.string.key_authorization), token);
        }

        ((ParamAdder) request).addParam("app", "9");

        // Enqueuing comes last so the request already carries all of its parameters when it is
        // queued.
        RequestQueueManager.getInstance(context).addToQueue(request);
    }

    /**
     * Looks up papers by number with type code 236, and ChooseListPaper accepts only a single
     * BranchYear in the list; for example, id 42 gives server() plus
     * /api/pu/getPackingList?id=42&typeCode=236.
     */
    public static void getPackingList(Context context, final Long id, ResponseListener<ListResponse<BranchYear>> listener) {

        // The anonymous subclass keeps the full generic type, so Gson can parse the list elements
        // as BranchYear.
        TypeToken<ListResponse<BranchYear>> typeToken = new TypeToken<ListResponse<BranchYear>>() {
        };

        String url = server() + "/api/pu/getPackingList?id=" + Uri.encode(id.toString()) + "&typeCode=236";

        JsonRequest<ListResponse<BranchYear>> request = new JsonRequest<>(context, HttpMethod.GET, url, typeToken.getType(), listener);

        addCommonHeaders(context, request);
    }



    /**
     * Posts a StockLine built from the arguments with type code 236; incrementingQty goes into
     * quantity and damagedQuantity is passed as given.
     */
    public static void updatePackingListItems(Context context, Long branch, Integer yearCode, Long id, Long containerId,
                                              Long incrementingQty, Long damagedQuantity, ResponseListener<BaseResponse> listener) {

        TypeToken<BaseResponse> tokenType = new TypeToken<BaseResponse>() {
        };

        String urlString = server() + "/api/pu/updatePackingListItems";

        JsonRequest<BaseResponse> request = new JsonRequest<>(context, HttpMethod.POST, urlString, tokenType.getType(), listener);

        StockLine stockLine = new StockLine();

        stockLine.branch = branch;
        stockLine.yearCode = yearCode;
        stockLine.id = id;
        stockLine.containerId = containerId;
        stockLine.typeCode = 236L;
        stockLine.quantity = incrementingQty;
        stockLine.damagedQuantity = damagedQuantity;

        // the body is sent as is when it is already a string, otherwise as JSON
        if ((Object) stockLine instanceof String) {

            request.body = ((String) (Object) stockLine).getBytes();

        } else {

            request.body = request.gson.toJson(stockLine).getBytes();
        }

        addCommonHeaders(context, request);
    }

    /**
     * Searches one paper's items by barcode or name. Every value is URI-encoded, so a name like
     * "A&B" is sent as A%26B and cannot split the query.
     */
    public static void getPackingListItems(Context context, Long branch, Integer yearCode, Long id, Long containerId, String barcodeName, ResponseListener<ListResponse<KeyedItem>> listener) {

        TypeToken<ListResponse<KeyedItem>> typeToken = new TypeToken<ListResponse<KeyedItem>>() {
        };

        String url = server() + "/api/pu/getPackingListItems?" +
                "branch=" + Uri.encode(branch.toString()) +
                "&yearCode=" + Uri.encode(yearCode.toString()) +
                "&id=" + Uri.encode(id.toString()) +
                "&itemCode=" + Uri.encode(barcodeName) +
                "&containerId=" + Uri.encode(containerId.toString()) +
                "&typeCode=236";

        JsonRequest<ListResponse<KeyedItem>> request = new JsonRequest<>(context, HttpMethod.GET, url, typeToken.getType(), listener);

        addCommonHeaders(context, request);
    }

    /**
     * Posts the credentials as a JSON body. A 200 header saves the token and both names through
     * a_2 before calling onSuccess, any other header code goes to onError, and request failures go
     * to the ErrorDispatcher.
     */
    public static void login(final Context context, String username, String password, final ResponseListener listener) {

        final TypeToken typeToken = new TypeToken<ObjectResponse<LoginInfo>>() {
        };

        String urlString = server() + "/api/login/ge";
        final LoginRequest logInRequest = new LoginRequest();
        logInRequest.username = username;
        logInRequest.password = password;
        logInRequest.gcmToken = null;

        JsonBodyRequest request = new JsonBodyRequest<>(urlString, logInRequest, typeToken.getType(), new Response.Listener<ObjectResponse<LoginInfo>>() {

            @Override
            public final void onResponse(
                    ObjectResponse<LoginInfo> apiConfigObjectResponse) {

                // Only the header code decides success, and data is read only in this branch.
                if (apiConfigObjectResponse.header.code == 200) {

                    a_2.a(context);
                    a_2.c tokenEditor = a_2.b(context.getString(R.string.key_api_token));
                    tokenEditor.a = apiConfigObjectResponse.data.apiToken;
                    tokenEditor.a();

                    a_2.a(context);
                    a_2.c nameArEditor = a_2.b(context.getString(R.string.key_name_ar));
                    nameArEditor.a = apiConfigObjectResponse.data.nameAr;
                    nameArEditor.a();

                    a_2.a(context);
                    a_2.c nameEnEditor = a_2.b(context.getString(R.string.key_name_en));
                    nameEnEditor.a = apiConfigObjectResponse.data.nameEn;
                    nameEnEditor.a();

                    // onSuccess receives null rather than the LoginInfo; the login data is
                    // available only through the values just written.
                    listener.onSuccess(null);
                } else {

                    listener.onError(apiConfigObjectResponse.header.code, apiConfigObjectResponse.header.message);
                }
            }
        }, new ErrorDispatcher(context, listener));

        // Login also goes through addCommonHeaders, so it carries client and app, plus the
        // authorization parameter if a token is already present.
        addCommonHeaders(context, request);
    }
}
