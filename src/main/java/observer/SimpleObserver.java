/*
 * BaseObserver built with a null ViewActionHost and showError left true.
 */
package observer;

public abstract class SimpleObserver<T extends ProtocolResult> extends BaseObserver<T> {

    public SimpleObserver() {
        super(null);
    }
}
