/*
 * Lets network code push PageAction values into a host's LiveData without holding a view
 * reference.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import thread.DelayedTaskRunner;
import pageaction.PageAction;

public
interface ViewActionHost {
	@NonNull
	MutableLiveData<PageAction> getViewAction();
	private static
	void setViewAction(ViewActionHost viewActionHost, PageAction pageAction) {
		viewActionHost.getViewAction().setValue(pageAction);
	}
	static
	void postViewAction(@Nullable ViewActionHost host, @NonNull PageAction pageAction) {
		if (host == null) return;
		// A null host drops the action silently; otherwise setValue runs later inside the task
		// posted to DelayedTaskRunner instead of on the calling thread.
		DelayedTaskRunner.ThreadHelperHolder.getInstance().post(() -> setViewAction(host, pageAction));
	}
}
