package react;

import com.facebook.react.uimanager.p_2;

import model.PageModel;

public abstract class ReactBaseView extends p_2 {

    /**
     * Subclasses must supply the PageModel for this view.
     */
    public abstract PageModel getPageModel();
}
