/*
 * Robolectric test of ordering a custom wish through MadeActivity. A logged-out user who taps the
 * order button is sent to log in first. After login, submit is pressed repeatedly while fields are
 * filled one at a time to check each local refusal in turn. The server then rejects a badly formed
 * phone number, and the order finally succeeds with a valid one.
 */
package com.valrolio.wish.ui.activity.made;

import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.click;
import static com.valrolio.wish.ui.activity.made.ActorDetailActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.valrolio.wish.R;
import com.valrolio.wish.TestServer;
import com.valrolio.wish.api.UserManager;
import com.valrolio.wish.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MadeActivityTest {

    /**
     * Returns the latest toast even if the click produced none, so a test can be fooled by a
     * message left from an earlier step.
     */
    private static String submit(MadeActivity a) {
        click(a.findViewById(R.id.submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ordersACustomWishFromTheActorAndRefusesEmptyFields() {
        UserManager.logout();
        ActorDetailActivity actor = ActorDetailActivityTest.open("3");
        click(actor.findViewById(R.id.made));
        // While logged out the order button only leads to login; MadeActivity is not started.
        started(LoginActivity.class);
        TestServer.login("13900451002");
        click(actor.findViewById(R.id.made));
        MadeActivity a = started(MadeActivity.class);
        // Waits for both order type labels, which arrive asynchronously from the server.
        TestServer.waitFor(() -> a.mType.getChildCount() == 2);
        assertEquals("加油打气", ((TextView) a.mType.getChildAt(1)).getText().toString());

        // Fields are checked in a fixed order: type, name, phone, content. Each missing field is
        // reported alone, before any later one.
        assertEquals("请选择定制类型", submit(a));
        a.mType.getChildAt(1).performClick();
        assertEquals("请输入您的姓名", submit(a));
        a.mNameEdit.setText("张三");
        assertEquals("请输入您的手机号", submit(a));
        // "123" is not empty, so it gets past the local check and the next refusal is about the
        // content.
        a.mPhoneEdit.setText("123");
        assertEquals("请输入祝福内容", submit(a));
        a.mContentEdit.setText("祝我弟弟考试顺利");
        submit(a);
        // This message arrives asynchronously, unlike the local ones, so it is awaited instead of
        // read right after the click.
        TestServer.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        a.mPhoneEdit.setText("13900451002");
        submit(a);
        TestServer.waitFor(a::isFinishing);
        assertEquals("提交成功，我们会尽快联系您", ShadowToast.getTextOfLatestToast());
        UserManager.logout();
    }
}
