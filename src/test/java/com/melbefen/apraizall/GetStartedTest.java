/*
 * Tests the Get Started form on a signed-in main screen. They cover its four collapsible sections,
 * the currency choice, the one-to-four product limit, blank-form errors, and report generation
 * with and without storage permission. fillFormAndGenerate expands every section, fills each with
 * known numbers, presses submit and returns where the report should land under Documents.
 * AsyncTask work is run inline, so when a submit click returns the report has been written or has
 * failed, and PdfReader can read it at once.
 */
package com.melbefen.apraizall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.melbefen.apraizall.view.main_screen.MainActivity;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.CapitalRecyclerViewAdapter;
import com.melbefen.apraizall.view.main_screen.ui.get_started.adapter.OperatingRecyclerViewAdapter;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.CapitalInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.OperatingInvestmentModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

public class GetStartedTest extends AppTestBase {

    /** Each section: its header, card, expand arrow and collapse arrow. */
    private static final int[][] SECTIONS = {
            {R.id.general_info_form_expand_collapse, R.id.general_info_form, R.id.general_info_expand_arrow, R.id.general_info_collapse_arrow},
            {R.id.capital_investment_form_expand_collapse, R.id.capital_investment_form, R.id.capital_info_expand_arrow, R.id.capital_info_collapse_arrow},
            {R.id.operating_investment_form_expand_collapse, R.id.operating_investment_form, R.id.operating_info_expand_arrow, R.id.operating_info_collapse_arrow},
            {R.id.sales_module_form_expand_collapse, R.id.sales_module_form, R.id.sales_module_expand_arrow, R.id.sales_module_collapse_arrow}};

    private MainActivity main;

    @Before
    public void openGetStarted() throws Exception {
        // Entry 0 stays on Get Started, the screen the main activity opens on.
        main = mainScreen(0);
        // MakePdfTask's background work runs in the test's thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void expandAll() {
        for (int[] section : SECTIONS) {
            click(main, section[0]);
        }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the section
     * holding the row must be expanded before this is called.
     */
    private View row(int recyclerView, int position) {
        return ((RecyclerView) main.findViewById(recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private int background(int id) {
        // Gives the resource id the view's background was created from, so border states can be
        // compared by drawable id.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private File fillFormAndGenerate(String projectName) {
        expandAll();
        type(main.getWindow().getDecorView(), R.id.location_edit_text, "Pune");
        type(main.getWindow().getDecorView(), R.id.project_name_edit_text, projectName);
        type(main.getWindow().getDecorView(), R.id.business_location_edit_text, "MIDC Bhosari");
        // Capital rows: rate 1000 x (row + 1), quantity 2; 9 rows make 90,000.
        for (int i = 0; i < 9; i++) {
            // With quantity 2 the nine rows give 2000 x (1 + 2 + ... + 9) = 2000 x 45 = 90,000.
            type(row(R.id.capital_recycler_view, i), R.id.cost_edit_text, String.valueOf(1000 * (i + 1)));
            type(row(R.id.capital_recycler_view, i), R.id.quantity_edit_text, "2");
        }
        // Seven operating rows of 500 make 3,500, the first-year operating total the report shows.
        for (int i = 0; i < 7; i++) {
            type(row(R.id.operating_recycler_view, i), R.id.cost_edit_text, "500");
        }
        // Products start at one, so one add gives the two product rows filled below.
        click(main, R.id.add_product_button);
        for (int i = 0; i < 2; i++) {
            type(row(R.id.sales_module_recycler_view, i), R.id.product_name_edit_text, "Product name " + i);
            type(row(R.id.sales_module_recycler_view, i), R.id.product_value_edit_text, "400000");
        }
        click(main, R.id.form_submit_button);
        // The report is expected at Documents/<project name>.pdf on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Documents/" + projectName + ".pdf");
    }

    @Test
    public void aValidFormMakesTheReportAndOpensItInAViewer() throws Exception {
        // Granting the permission first lets submit go straight to making the report without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pdf = fillFormAndGenerate("Bakery");

        PdfReader reader = new PdfReader(pdf.getPath());
        // The report has nine pages; page 4 holds the project name, page 5 the capital total, page
        // 6 the operating totals and page 9 the DSCR line.
        assertEquals(9, reader.getNumberOfPages());
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 4).contains("Bakery"));
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 5).contains("Total Fixed Capital 90,000"));
        // Seven operating rows of 500, growing 6% a year.
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 6).contains("Total Operating\n3,500 3,710 3,933 4,169 4,419"));
        // Only the form of the average DSCR is checked, not its value.
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 9).matches("(?s).*Average DSCR = \\d+\\.\\d+.*"));
        assertEquals(app.getString(R.string.download_pdf_viewer_msg), toast());

        // A viewer for PDFs is registered only now; with none present the first submit gave the
        // viewer message, and the second submit should open the report.
        Intent viewPdf = new Intent(Intent.ACTION_VIEW).setType("application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(viewPdf, viewer);
        // The second submit makes the report again and, now that a viewer exists, starts it.
        click(main, R.id.form_submit_button);
        Intent started = nextStarted();
        // The report is shared as a content URI under the provider's authority, not as a file
        // path, with read access granted through the intent's flag.
        assertEquals("content://com.melbefen.apraizall.provider/documents/Bakery.pdf", started.getData().toString());
        assertEquals("application/pdf", started.getType());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndADenialIsToldOf() {
        fillFormAndGenerate("Bakery");
        // The dialog asking first; the report's progress dialog follows it.
        AlertDialog ask = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(app.getString(R.string.storage_enable_dialog_msg), shadowOf(ask).getMessage().toString());
        // Accepting the explanation dialog leads to the system permission request.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The denial is delivered by hand as the permission result the activity would receive.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.storage_permission_denied_msg), toast());
    }

    @Test
    public void aGrantThatComesBackToARecreatedScreenStartsTheReport() {
        File pdf = fillFormAndGenerate("Bakery");
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Deleting the report here means its presence at the end can only come from a new report
        // started by the grant.
        assertTrue(pdf.delete());

        // recreate gives a new activity instance, so the result arrives at a different screen than
        // the one that asked.
        main = mainController.recreate().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(pdf.exists());
    }

    @Test
    public void aPageThatFailsIsToldOfAndNotShown() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fillFormAndGenerate("Bakery");
        // The first capital cost is changed to "." while the rest of the form stays filled.
        type(row(R.id.capital_recycler_view, 0), R.id.cost_edit_text, ".");
        click(main, R.id.form_submit_button);
        assertEquals(app.getString(R.string.pdf_creation_failed_msg), toast());
        // A failed report starts no activity, so no viewer is opened.
        assertEquals(null, nextStarted());
    }

    @Test
    public void eachSectionExpandsAndCollapses() {
        for (int[] section : SECTIONS) {
            click(main, section[0]);
            assertTrue(shown(main, section[1]));
            assertTrue(shown(main, section[3]));
            assertFalse(shown(main, section[2]));

            click(main, section[0]);
            // A collapse only takes effect after delayed work, so 450 ms of looper time passes
            // before visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
            assertFalse(shown(main, section[1]));
            assertFalse(shown(main, section[3]));
            assertTrue(shown(main, section[2]));
        }
    }

    @Test
    public void theCurrencyRadioSetsEveryCapitalAndOperatingRowsUnit() {
        // Choosing a currency sets the unit of every capital row and every operating row at once.
        click(main, R.id.dollar_radio_button);
        for (CapitalInvestmentModel model : ((CapitalRecyclerViewAdapter) ((RecyclerView) main.findViewById(R.id.capital_recycler_view)).getAdapter()).getCapitalInvestmentModels()) {
            assertEquals("US_Dollar", model.getUnit());
        }
        for (OperatingInvestmentModel model : ((OperatingRecyclerViewAdapter) ((RecyclerView) main.findViewById(R.id.operating_recycler_view)).getAdapter()).getOperatingInvestmentModels()) {
            assertEquals("US_Dollar", model.getUnit());
        }
        click(main, R.id.rupee_radio_button);
        // The ninth capital row follows the switch back to rupees.
        assertEquals("Indian_Rupee", ((CapitalRecyclerViewAdapter) ((RecyclerView) main.findViewById(R.id.capital_recycler_view)).getAdapter()).getCapitalInvestmentModels().get(8).getUnit());
    }

    @Test
    public void productsGoFromOneToFourWithTheLimitToasts() {
        RecyclerView products = main.findViewById(R.id.sales_module_recycler_view);
        // Removing at one product shows the minimum toast and keeps the count at 1.
        click(main, R.id.remove_product_button);
        assertEquals(app.getString(R.string.sales_product_min_limit_msg), toast());
        assertEquals(1, products.getAdapter().getItemCount());

        // Starting from one, three adds reach four; the fourth add is refused with the maximum
        // toast.
        for (int i = 0; i < 4; i++) {
            click(main, R.id.add_product_button);
        }
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.sales_product_max_limit_msg), toast());
        // The section is expanded only now, so the fourth row is laid out and its label can be
        // read.
        click(main, R.id.sales_module_form_expand_collapse);
        assertEquals("Product 4", ((TextView) row(R.id.sales_module_recycler_view, 3).findViewById(R.id.product_number_text_view)).getText().toString());

        click(main, R.id.remove_product_button);
        assertEquals(3, products.getAdapter().getItemCount());
    }

    @Test
    public void aBlankFormShowsErrorsAndBordersOnAllFourSectionsAndMakesNoPdf() {
        expandAll();
        // Submitting with nothing filled flags every section at once.
        click(main, R.id.form_submit_button);

        assertTrue(shown(main, R.id.location_error_message));
        assertTrue(shown(main, R.id.project_name_error_message));
        assertTrue(shown(main, R.id.business_location_error_message));
        assertTrue(row(R.id.capital_recycler_view, 0).findViewById(R.id.quantity_error_message).getVisibility() == View.VISIBLE);
        assertTrue(row(R.id.operating_recycler_view, 6).findViewById(R.id.cost_error_message).getVisibility() == View.VISIBLE);
        assertTrue(row(R.id.sales_module_recycler_view, 0).findViewById(R.id.product_value_error_message).getVisibility() == View.VISIBLE);
        // Section headers alternate odd and even error borders; the operating section's error
        // border is on its inner layout, not its header.
        assertEquals(R.drawable.odd_step_border_on_error, background(R.id.general_info_form_expand_collapse));
        assertEquals(R.drawable.even_step_border_on_error, background(R.id.capital_investment_form_expand_collapse));
        assertEquals(R.drawable.odd_step_sub_border_on_error, background(R.id.operating_investment_form_layout));
        assertEquals(R.drawable.even_step_border_on_error, background(R.id.sales_module_form_expand_collapse));
        assertEquals(R.drawable.edit_text_border_onerror, background(R.id.location_edit_text));
        // No Documents folder means generation never started.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Documents").exists());
    }
}
