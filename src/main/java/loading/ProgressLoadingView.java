/*
 * Backs the loading callbacks with one progress dialog, created for the given activity on first
 * use and reused after that; messages keep the interface's toast defaults.
 */
package loading;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.widget.CustomProgressDialog;

public class ProgressLoadingView implements LoadingView {

    private CustomProgressDialog progressDialog;
    private Activity activity;

    public ProgressLoadingView(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    private CustomProgressDialog getDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(activity);
        }
        return progressDialog;
    }

    @Override
    public void hideLoading() {
        getDialog().dismissLoading();
    }

    @Override
    public void showLoading() {
        getDialog().showLoading();
    }

    @Override
    public void showLoading(boolean canCancel) {
        getDialog().showLoading(canCancel);
    }

    public void showLoading(int style, String message, boolean canCancel) {
        getDialog().showLoading(style, message, canCancel);
    }
}
