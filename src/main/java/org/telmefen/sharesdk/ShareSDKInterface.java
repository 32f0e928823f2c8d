package org.telmefen.sharesdk;

import android.content.Context;
import android.content.Intent;

/**
 * Share UI: hands the title, text and link to the system share sheet.
 */
public class ShareSDKInterface {

	private Context mContext;

	private ShareSDKInterface() {
	}

	private static ShareSDKInterface sShareSDKInterface = null;

	public static ShareSDKInterface getInstance() {

		if (sShareSDKInterface == null) {
			sShareSDKInterface = new ShareSDKInterface();
		}

		return sShareSDKInterface;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * img, titleUrl and myContent are not used by the system share sheet.
	 */
	public void showShare(String title, String content, String img, String titleUrl, String url,
			String myContent) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(chooser);
	}
}
