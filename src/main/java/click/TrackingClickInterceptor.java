package click;

import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import albedor.AlbeDor;
import page.PageHost;

/**
 * The analytics pages' click interceptor: besides dropping repeated clicks, it hands the page's
 * tracking params (page_name, pv_id, spm and the source page) to the view, so the click that the
 * page reports to Sensors afterwards carries them.
 */
public class TrackingClickInterceptor extends DefaultClickInterceptor {

    @Override
    public boolean beforeClick(@NonNull PageHost<?> host, @NonNull View view) {
        AlbeDor page = host.getPage();
        if (page != null) {
            JSONObject properties = new JSONObject();
            try {
                for (Map.Entry<String, String> param : page.getParams().entrySet()) {
                    properties.putOpt(param.getKey(), param.getValue());
                }
            } catch (JSONException ignored) {
                // putOpt only throws for a non-finite number, which the params never hold.
            }
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
        }
        return super.beforeClick(host, view);
    }
}
