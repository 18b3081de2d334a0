/*
 * Robolectric tests that hand push intents to the CK2Notification intent service and inspect what
 * it posts to the shadowed NotificationManager. The push helper calls onHandleIntent directly with
 * data "hi", then reads the notification back by its push_id extra. The title helper adds a
 * market_code extra so tests can check which title each market gets.
 */
package kr.co.lornevel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import com.garririo.astromusume.Manifest;
import com.garririo.astromusume.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CK2NotificationTest {
	CK2Notification service = Robolectric.buildIntentService(CK2Notification.class).create().get();
	ShadowNotificationManager nm = shadowOf(service.getSystemService(NotificationManager.class));

	Notification push(Intent intent) {
		// The data string "hi" is what the tests later expect as content text and ticker.
		service.onHandleIntent(intent.setData(Uri.parse("hi")));
		// Falls back to id 0 when push_id is absent, which is why missingIdPostsNothing expects
		// null.
		return nm.getNotification(intent.getIntExtra("push_id", 0));
	}

	Object title(int market) {
		return shadowOf(push(new Intent().putExtra("push_id", 3).putExtra("market_code", market))).getContentTitle();
	}

	@Test
	public void postsPushAndReplacesSameId() {
		assertNotNull(service.getPackageManager().resolveService(new Intent(service, CK2Notification.class), 0));
		// Posts id 3 with market 10 first, so the next push with id 3 must replace it: size stays
		// 1 and the title is app_name again.
		title(10);
		Notification n = push(new Intent().putExtra("push_id", 3));
		assertEquals(1, nm.size());
		assertEquals(service.getString(R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals("hi", shadowOf(n).getContentText());
		assertEquals("hi", n.tickerText);
		assertEquals(R.drawable.icon_notification, n.icon);
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, n.sound);
		assertArrayEquals(new long[] { 500, 500, 500, 500 }, n.vibrate);
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) > 0);
	}

	@Test
	public void titleFollowsMarket() {
		// Market 5 gets app_name, while 10, 11 and 12 each get a localized name.
		assertEquals(service.getString(R.string.app_name), title(5));
		assertEquals(service.getString(R.string.app_name_jpn), title(10));
		assertEquals(service.getString(R.string.app_name_rus), title(11));
		assertEquals(service.getString(R.string.app_name_deu), title(12));
	}

	@Test
	public void missingIdPostsNothing() {
		assertNull(push(new Intent()));
	}

	@Test
	public void tapOpensCK2() {
		Intent tap = shadowOf(push(new Intent().putExtra("push_id", 4)).contentIntent).getSavedIntent();
		assertEquals(CK2.class.getName(), service.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
	}

	@Test
	public void manifestDeclaresC2dMessage() throws Exception {
		// getPermissionInfo throws NameNotFoundException when the permission is undeclared, which
		// fails the test.
		service.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
	}
}
