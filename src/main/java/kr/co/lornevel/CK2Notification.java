/*
 * Runs each incoming intent on the service's worker thread and, when it carries a nonzero push_id,
 * posts a system notification whose text is the intent's data string. The market_code extra only
 * picks the title string, and tapping the notification opens the CK2 activity.
 */
package kr.co.lornevel;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garririo.astromusume.R;

public class CK2Notification extends IntentService {

	public CK2Notification() {
		super("service");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String msg = intent.getDataString();
		// A missing push_id gives 0, which skips notifying; reusing an id later replaces the
		// earlier notification.
		int id = intent.getIntExtra("push_id", 0);
		Log.w("cocos2d-x", "onHandleIntent" + id + " " + msg);
		// An absent market_code defaults to 1, which gets the default title.
		int market_code = intent.getIntExtra("market_code", 1);
		if (id != 0) {
			NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(
							Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder b = new NotificationCompat.Builder(this);

			Intent i = new Intent(this, CK2.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
			// PendingIntent.
			PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i,
							PendingIntent.FLAG_UPDATE_CURRENT);

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			b.setSound(soundUri);
			// The notification title depends on the market the app was built for
			if (market_code == 1 || market_code == 2
							|| market_code == 13) {
				// Every branch sets the same icon; codes 1, 2, 13 and unmatched ones all get
				// app_name.
				b.setSmallIcon(R.drawable.icon_notification);
				b.setContentTitle(getString(R.string.app_name));
			} else if (market_code == 10) {
				b.setSmallIcon(R.drawable.icon_notification);
				b.setContentTitle(getString(R.string.app_name_jpn));
			} else if (market_code == 11) {
				b.setSmallIcon(R.drawable.icon_notification);
				b.setContentTitle(getString(R.string.app_name_rus));
			} else if (market_code == 12) {
				b.setSmallIcon(R.drawable.icon_notification);
				b.setContentTitle(getString(R.string.app_name_deu));
			} else {
				b.setSmallIcon(R.drawable.icon_notification);
				b.setContentTitle(getString(R.string.app_name));
			}

			b.setTicker(msg);
			b.setContentText(msg);
			b.setContentIntent(pi);
			b.setAutoCancel(true);
			// The pattern alternates wait and vibrate: 500 ms off, 500 on, 500 off, 500 on.
			b.setVibrate(new long[] { 500, 500, 500, 500 });
			nm.notify(id, b.build());
		}
	}
}
