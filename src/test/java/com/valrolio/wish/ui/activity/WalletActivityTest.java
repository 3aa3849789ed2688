/*
 * Robolectric tests for the coin wallet: opening it from settings, reloading the balance after a
 * recharge returns, paying a chosen rule through the WeChat SDK, and listing recharge and purchase
 * records. Orders are created through the same ContentApi the app uses and settled on the test
 * server, so the balance and the record screens read real server state. The WeChat side is
 * simulated by registering a package under WeChat's name and by delivering a PayResp to
 * WXPayEntryActivity the way the SDK would. Each test logs in with its own number, so balances and
 * records do not mix between tests.
 */
package com.valrolio.wish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.model.pay.PayInfoModel;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import server.WishServer;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * WeChat's package name. It is used to register the package, to recognise the activity the SDK
     * starts, and to sign the simulated pay answer.
     */
    private static final String WX = "com.tencent.mm";

    /** Logs the number in and opens the wallet the way the user does: from the settings. */
    private static WalletActivity openWallet(String mobile) {
        UserManager.logout();
        TestServer.login(mobile);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.wallet).performClick();
        // The wallet is reached by clicking the settings entry, so the intent under test is the
        // one SettingActivity builds.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    /** An order for the rule made through the API, then settled by the billing stand-in. */
    private static void paidOrder(String ruleId) {
        String[] key = new String[1];
        ApiClient.getInstance().create(ContentApi.class).rechargeFudou(ruleId, "1")
                .enqueue(new HttpCallback<BaseDataResponse<PayInfoModel>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<PayInfoModel> response) {
                        key[0] = response.resultMessage.key;
                    }

                    @Override
                    public boolean onFail(int code, BaseDataResponse<PayInfoModel> response, Throwable t) {
                        return false;
                    }
                });
        TestServer.waitFor(() -> key[0] != null);
        // The order must be marked paid for its coins to count. Rule "2" adds 300 coins and rule
        // "1" adds 60.
        assertTrue(WishServer.markPaid(key[0]));
    }

    private static String text(RecyclerView list, int position, int id) {
        // Idling the main looper first lets pending adapter updates bind, otherwise the holder
        // lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** WeChat's answer as WeChat sends it to the pay entry screen. */
    private static void payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response is written in the SDK's own bundle format, so WXPayEntryActivity parses it
        // as it would a real answer.
        resp.toBundle(extras);
        String content = "weixin://pay";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", WX)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, WX));
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void balanceShowsAndReloadsWhenTheRechargeScreenReturnsOk() {
        WalletActivity wallet = openWallet("13900777001");
        // A new account starts at 0. The paid order for rule "2" then gives 300, which shows only
        // after the recharge screen returns RESULT_OK.
        assertEquals("0", wallet.mBalance.getText().toString());
        paidOrder("2");

        wallet.findViewById(R.id.recharge).performClick();
        IntentForResult recharge = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(CoinRechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        shadowOf(wallet).receiveResult(recharge.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> wallet.mBalance.getText().toString().equals("300"));
    }

    @Test
    public void chosenRuleIsPaidThroughWeChatAndOnlySuccessEndsTheScreen() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WX;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WX;
        weChat.applicationInfo.metaData = new Bundle();
        // This metadata names the pay entry class, which the SDK looks for before it will start a
        // payment in WeChat.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WX + ".PayUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WalletActivity wallet = openWallet("13900777002");
        wallet.findViewById(R.id.recharge).performClick();
        IntentForResult forResult = shadowOf(wallet).getNextStartedActivityForResult();
        CoinRechargeActivity recharge = Robolectric.buildActivity(CoinRechargeActivity.class, forResult.intent).setup().get();
        // Four rules are expected, and position 1 is the 300-coin rule priced at ¥30.
        TestServer.waitFor(() -> recharge.mRecyclerView.getAdapter().getItemCount() == 4);
        assertEquals("300福豆", text(recharge.mRecyclerView, 1, R.id.title));
        assertEquals("¥30", text(recharge.mRecyclerView, 1, R.id.price));

        recharge.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content).performClick();
        Intent[] sent = new Intent[1];
        // The application's started activities are drained until one belongs to WeChat's package,
        // since other starts may be queued before it.
        TestServer.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && WX.equals(next.getComponent().getPackageName())) {
                sent[0] = next;
            }
            return sent[0] != null;
        });
        PayReq req = new PayReq();
        // The request is rebuilt from the sent extras to check the app id, the server's prepay id
        // prefix and the fixed package value.
        req.fromBundle(sent[0].getExtras());
        assertEquals("wx-stand-in-appid", req.appId);
        assertTrue(req.prepayId.startsWith("prepay-R"));
        assertEquals("Sign=WXPay", req.packageValue);

        // An error code of -2 leaves the recharge screen open. Only 0 finishes it with RESULT_OK
        // for the wallet.
        payResult(-2);
        assertFalse(recharge.isFinishing());
        payResult(0);
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());

        // The stand-in billing left the order unpaid: the reloaded balance stays.
        shadowOf(wallet).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // The wallet shows a dialog while it reloads. Once the dialog is gone the balance is still
        // 0, because the order was never marked paid.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", wallet.mBalance.getText().toString());
    }

    @Test
    public void rechargeRecordsAreListed() {
        WalletActivity wallet = openWallet("13900777003");
        for (int i = 0; i < 5; i++) {
            // Five paid 60-coin orders are expected to appear as five records, each showing 60.
            paidOrder("1");
        }
        wallet.findViewById(R.id.rechargeRecord).performClick();
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> records.mRecyclerView.getAdapter().getItemCount() == 5);
        assertEquals("60福豆", text(records.mRecyclerView, 0, R.id.title));
        assertEquals("60", text(records.mRecyclerView, 0, R.id.fudou));
    }

    @Test
    public void purchaseRecordsListWhatWasBought() {
        WalletActivity wallet = openWallet("13900777004");
        paidOrder("1");
        boolean[] bought = new boolean[1];
        // With 60 coins from rule "1", buying video "3" for 30 creates the single purchase record
        // checked below.
        ApiClient.getInstance().create(ContentApi.class).purchaseVideo("3", "1").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                bought[0] = true;
            }

            @Override
            public boolean onFail(int code, BaseResponse response, Throwable t) {
                return false;
            }
        });
        TestServer.waitFor(() -> bought[0]);

        wallet.findViewById(R.id.buyRecord).performClick();
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> records.mRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("蛋糕与烟花", text(records.mRecyclerView, 0, R.id.title));
        // The purchase record shows the template title and its 30-coin price.
        assertEquals("30", text(records.mRecyclerView, 0, R.id.fudou));
    }
}
