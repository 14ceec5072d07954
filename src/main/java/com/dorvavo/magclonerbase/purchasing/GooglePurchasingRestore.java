/*
 * Restores Google Play purchases and reports progress to a callback view. restorePurchases asks
 * GooglePurchasing for every owned purchase, with this object as the listener, and shows a toast.
 * When the inventory query finishes, onQueryInventoryFinished hides the loading dialog and then
 * does one of three things: shows an error dialog on failure, finishes at once when nothing is
 * owned, or hands each purchase back to GooglePurchasing to restore.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.billingutils.IabResult;
import com.dorvavo.magclonerbase.billingutils.Inventory;
import com.dorvavo.magclonerbase.billingutils.Purchase;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.List;

public class GooglePurchasingRestore implements IabHelper.QueryInventoryFinishedListener {

	private static final String TAG = "GooglePurchasingRestore";

	private final GooglePurchasing mGooglePurchasing;

	private final RestorePurchasesCallback mCallback;

	GooglePurchasingRestore(GooglePurchasing googlePurchasing, @NonNull RestorePurchasesCallback callback) {
		mGooglePurchasing = googlePurchasing;
		mCallback = callback;
	}

	public void restorePurchases() {
		// The result comes back through onQueryInventoryFinished on this object.
		mGooglePurchasing.getAllPurchasesForRestore(this);

		MCLog.v(TAG, "Getting purchases for restore");

		mCallback.showToast(R.string.toast_restoring_purchases, Toast.LENGTH_LONG);
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// The dialog is hidden before branching, so it closes on failure, on an empty inventory
		// and on a non-empty one alike.
		mCallback.hideLoadingDialog();

		if (result.isFailure()) {
			mCallback.showDialog(R.string.error, R.string.dialog_purchase_restore_error);
		} else {
			List<Purchase> allPurchases = inventory.getAllPurchases();

			// Within this method, only the empty case reaches onFinishedRestoringPurchases and its
			// completion toast.
			if (allPurchases.size() == 0) {
				MCLog.v(TAG, "No purchases to restore");

				onFinishedRestoringPurchases();
			} else {
				MCLog.v(TAG, "Restoring " + allPurchases.size() + " purchases");

				// Each purchase is passed to GooglePurchasing one at a time, in inventory order.
				for (Purchase purchase : allPurchases) {
					mGooglePurchasing.restorePurchase(purchase);
				}
			}
		}
	}

	private void onFinishedRestoringPurchases() {
		MCLog.v(TAG, "Restore all purchases complete");

		//Toast the user
		mCallback.showToast(R.string.toast_restore_complete, Toast.LENGTH_SHORT);

		//Refresh the issues
		mCallback.onRestorePurchasesComplete();
	}

	public interface RestorePurchasesCallback extends BaseView {

		void onRestorePurchasesComplete();
	}

}
