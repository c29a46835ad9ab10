/*
 * Robolectric tests that start the printer settings screen with an empty DefaultViewParams, open a
 * bottom dialog by route through the screen's navigator, and check both what the dialog shows and
 * what its result callback receives. Each callback stores the result code, and sometimes the
 * returned Intent, in fields that the assertions read after a click on the dialog. The shown()
 * helper must be called after each step that queues work, so that the dialog is looked up only
 * once the main looper has run that work.
 */
package com.jalrebex.web.merchant.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalrebex.web.merchant.R;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;
import com.jalrebex.web.merchant.ui.other.printer.PrinterSettingActivity;
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog;
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams;
import com.jalrebex.web.merchant.widget.dialog.entity.OptionsListViewParams;
import com.jalrebex.web.merchant.widget.dialog.options.DefaultBottomOptionsListDialog;
import com.jalrebex.web.merchant.widget.dialog.options.entity.DialogOptionItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Bottom dialogs opened by route from a screen (the printer settings, which has a toolbar and a
 * view binding) through its navigator, and the result they hand back to that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogResultTest {

    /**
     * Rebuilt before every test by openScreen, so no dialog or fragment carries over from one test
     * to the next.
     */
    private PrinterSettingActivity screen;
    /**
     * Written only by the result callbacks and starting at 0 and null, so the assertions on these
     * fields fail if no callback ran.
     */
    private int resultCode;
    private Intent resultData;

    @Before
    public void openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrinterSettingActivity.class)
                .putExtra("key_view_params", new DefaultViewParams());
        screen = Robolectric.buildActivity(PrinterSettingActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper before the tag lookup, so that any showing or dismissing queued by the
     * navigator or by a click has finished; gives null when no fragment has that tag.
     */
    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void promptReturnsPositiveCodeToTheScreen() {
        BottomPromptViewParams params = new BottomPromptViewParams();
        params.setPromptTitle("Print receipt");
        params.setPositiveBtnText("OK");
        params.setNegativeBtnText("Cancel");
        // This callback ignores the request and the returned Intent and keeps only the code.
        screen.getNavi().showDialogForResult(BottomPromptDialog.PATH, params, (request, code, data) -> resultCode = code);

        Fragment dialog = shown("BottomPromptDialog");
        assertTrue(dialog instanceof BottomPromptDialog);
        View view = dialog.requireView();
        assertEquals("Print receipt", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // No content text: its view is hidden
        assertEquals(View.GONE, view.findViewById(R.id.tv_content).getVisibility());

        // The later shown() call idles the looper again, so its null result means the dialog has
        // really been dismissed and not just queued for removal.
        view.findViewById(R.id.tv_positive).performClick();

        assertEquals(101, resultCode);
        assertNull(shown("BottomPromptDialog"));
    }

    @Test
    public void optionsListReturnsTheChosenItemWithItsData() {
        DialogOptionItemModel<String> english = new DialogOptionItemModel<>();
        english.setOptionContent("English");
        english.setCustomData("en");
        DialogOptionItemModel<String> chinese = new DialogOptionItemModel<>();
        chinese.setOptionContent("中文");
        chinese.setCustomData("zh");
        screen.getNavi().showDialogForResult(DefaultBottomOptionsListDialog.PATH,
                new OptionsListViewParams("Language", Arrays.asList(english, chinese)),
                (request, code, data) -> {
                    resultCode = code;
                    resultData = data;
                });

        Fragment dialog = shown("DefaultBottomOptionsListDialog");
        View view = dialog.requireView();
        assertEquals("Language", ((TextView) view.findViewById(R.id.tv_bottom_dialog_title)).getText().toString());
        RecyclerView options = view.findViewById(R.id.rv_options);
        // Measured and laid out by hand so the list binds its rows; without a layout,
        // findViewHolderForAdapterPosition returns null and the click would throw. Position 1 is
        // the second item, the Chinese option.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The options dialog reports 102 where the prompt's positive button reported 101, and it
        // returns the chosen item, with both its text and its custom data, in the Intent.
        assertEquals(102, resultCode);
        DialogOptionItemModel<?> chosen = resultData.getParcelableExtra("key_dialog_options_select_result");
        assertEquals("中文", chosen.getOptionContent());
        assertEquals("zh", chosen.getCustomData());
    }
}
