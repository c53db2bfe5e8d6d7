/*
 * Works out at class load a mutability flag for PendingIntent, which callers combine with their
 * own flags. It also wraps PendingIntent.getActivity.
 */
package ipc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {
	public static final int mutabilityFlag;

	// FLAG_MUTABLE on API 31+ and on single-letter S..Z preview builds of API 30
	static {
		// Zero leaves callers' flags unchanged on older releases.
		int flag = 0;
		if (android.os.Build.VERSION.SDK_INT >= 31) {
			flag = PendingIntent.FLAG_MUTABLE;
		} else if (android.os.Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z') {
			flag = PendingIntent.FLAG_MUTABLE;
		}

		mutabilityFlag = flag;
	}

	public static PendingIntent getActivity(
			Context context,
			int requestCode,
			Intent intent,
			int flags
	) {
		// Flags pass through as given, so callers must OR in mutabilityFlag themselves when they
		// need it.
		return PendingIntent.getActivity(
				context,
				requestCode,
				intent,
				flags
		);
	}
}
