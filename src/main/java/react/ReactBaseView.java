/*
 * Abstract React Native view manager whose subclasses must supply a PageModel.
 */
package react;

import com.facebook.react.uimanager.BaseViewManager;

import model.PageModel;

public abstract class ReactBaseView extends BaseViewManager {

    public abstract PageModel getPageModel();
}
