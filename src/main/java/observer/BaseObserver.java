/*
 * Turns each emitted ProtocolResult into calls on subclass hooks. A result whose isLogicOk is true
 * goes to onSuccess, and any other result goes to notifyFailure and then onLogicFailure. A stream
 * error goes to handleError. beforeEmit and afterEmit wrap both paths, receiving the isError flag
 * and either the data or the throwable. Messages reach the screen as PageActions posted to the
 * ViewActionHost given at construction.
 */
package observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ViewActionHost;
import com.ixrotix.panda.android.lib.tool.StringUtils;
import pageaction.MessageAction;
import pageaction.PageAction;
import rx.RxObserver;

public abstract class BaseObserver<T extends ProtocolResult> extends RxObserver<T> {

    private final ViewActionHost dispatcher;

    /**
     * When false, notifyFailure posts nothing; the one-argument constructor sets it to true.
     */
    private final boolean showError;

    public BaseObserver(ViewActionHost dispatcher) {
        this(dispatcher, true);
    }

    public BaseObserver(ViewActionHost dispatcher, boolean showError) {
        this.dispatcher = dispatcher;
        this.showError = showError;
    }

    protected void dispatch(@NonNull PageAction action) {
        ViewActionHost.postViewAction(dispatcher, action);
    }

    protected boolean shouldShowError() {
        return showError;
    }

    protected abstract void onSuccess(@NonNull T data);

    protected void handleError(Throwable throwable) {
    }

    protected void onLogicFailure(@NonNull T data) {
    }

    protected void beforeEmit(boolean isError, @Nullable T data, @Nullable Throwable throwable) {
    }

    protected void afterEmit(boolean isError, @Nullable T data, @Nullable Throwable throwable) {
    }

    /**
     * Final, so subclasses change behaviour only through the hooks; notifyFailure runs before
     * onLogicFailure, so the message is already posted when the subclass reacts.
     */
    @Override
    public final void onNext(@NonNull T data) {
        beforeEmit(false, data, null);
        if (data.isLogicOk()) {
            onSuccess(data);
        } else {
            notifyFailure(data);
            onLogicFailure(data);
        }
        afterEmit(false, data, null);
    }

    /**
     * Prefers reasonMsg over errorMsg: a result with an empty reasonMsg and errorMsg "Timeout"
     * posts "Timeout", and with both empty nothing is posted.
     */
    protected void notifyFailure(@NonNull T data) {
        if (!shouldShowError()) return;
        if (StringUtils.isNotEmpty(data.getReasonMsg())) {
            dispatch(new MessageAction(data.getReasonMsg()));
        } else if (StringUtils.isNotEmpty(data.getErrorMsg())) {
            dispatch(new MessageAction(data.getErrorMsg()));
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        beforeEmit(true, null, throwable);
        handleError(throwable);
        afterEmit(true, null, throwable);
    }
}
