/*
 * Checks that logout removes the stored user row from the content provider and clears the
 * logged-in state. It logs out first so that no earlier session counts, logs in through the
 * replacement server, waits for exactly one stored row, then logs out and expects zero rows.
 */
package com.valrolio.wish.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.database.Cursor;

import com.valrolio.wish.TestServer;
import com.valrolio.wish.contentprovider.UserInfoContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private static int storedUsers(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(UserInfoContentProvider.userInfoUri, null, null, null, null)) {
            // Counts every row the provider returns for the user URI.
            return cursor.getCount();
        }
    }

    @Test
    public void logoutClearsTheStoredUser() {
        UserManager.logout();
        TestServer.login("13800000102");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The row may be written after login returns, so the test polls while idling the main
        // looper.
        TestServer.waitFor(() -> storedUsers(resolver) == 1);

        UserManager.logout();

        assertEquals(0, storedUsers(resolver));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
