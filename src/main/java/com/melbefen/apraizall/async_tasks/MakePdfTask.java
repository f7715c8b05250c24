package com.melbefen.apraizall.async_tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.itextpdf.text.DocumentException;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.util.GeneratePdfPagesUtil;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.CapitalInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.OperatingInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.SalesModuleModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * AsyncTask to handle the PDF creation related activities.
 */
public class MakePdfTask extends AsyncTask<Void, Integer, Void> {

    // Member Variables.

    private Context context;
    private ProgressDialog progressDialog;
    private GeneratePdfPagesUtil generatePdfPagesUtil;
    private String location, projectName, businessLocation;
    private ArrayList<CapitalInvestmentModel> capitalInvestmentModels;
    private ArrayList<OperatingInvestmentModel> operatingInvestmentModels;
    private ArrayList<SalesModuleModel> salesModuleModels;
    private boolean failed;


    /**
     * Constructor.
     * <p>
     * @param context     Current Context.
     * @param util        Instance of GeneratePdfPagesUtil class.
     * @param location    Location.
     * @param projectName Name of the project.
     * @param businessLocation Location of the business.
     * @param capitalInvestmentModels ArrayList of type CapitalInvestmentModel.
     * @param operatingInvestmentModels ArrayList of type OperatingInvestmentModel.
     * @param salesModuleModels ArrayList of type SalesModuleModel.
     */
    public MakePdfTask(Context context, GeneratePdfPagesUtil util, String location,
                       String projectName, String businessLocation,
                       ArrayList<CapitalInvestmentModel> capitalInvestmentModels,
                       ArrayList<OperatingInvestmentModel> operatingInvestmentModels,
                       ArrayList<SalesModuleModel> salesModuleModels ) {

        // Initialize the member variables.
        this.context = context;
        generatePdfPagesUtil = util;
        this.location = location;
        this.projectName = projectName;
        this.businessLocation = businessLocation;
        this.capitalInvestmentModels = capitalInvestmentModels;
        this.operatingInvestmentModels = operatingInvestmentModels;
        this.salesModuleModels = salesModuleModels;
    }


    // Lifecycle methods.

    /**
     * Runs on the UI thread before the doInBackground method is executed.
     * Shows the horizontal progress dialog for the PDF creation.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here, before doInBackground starts. onProgressUpdate and
        // onPostExecute both use it without a null check.
        progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        progressDialog.setMessage(context.getString(R.string.pdf_dialog_msg));
        progressDialog.setTitle(context.getString(R.string.pdf_dialog_title));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed by the user. It closes only in onPostExecute, once page
        // creation has ended.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Runs on a background thread. It can use the `publishProgress` method to
     * publish updates on the UI thread while running.
     * <p>
     *
     * @param params AsyncTask Type of input parameters.
     *               <p>
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The published values are increments, not positions: 0 + 5 × 17 + 10 + 5 = 100, so
            // the bar reaches 100 only when every page has been written. If you add or reweight a
            // step, keep the sum at 100.
            publishProgress(0);
            generatePdfPagesUtil.createCoverPages();
            publishProgress(17);
            generatePdfPagesUtil.createPageOne(location, projectName, businessLocation);
            publishProgress(17);
            generatePdfPagesUtil.createPageTwo(capitalInvestmentModels);
            publishProgress(17);
            generatePdfPagesUtil.createPageThree(operatingInvestmentModels);
            publishProgress(17);
            generatePdfPagesUtil.createPageFour(salesModuleModels);
            publishProgress(17);
            generatePdfPagesUtil.createPageFive();
            publishProgress(10);
            generatePdfPagesUtil.createPageSix();
            publishProgress(5);
        } catch (IOException | DocumentException | NumberFormatException e) {
            // A page failed: the file is closed, and onPostExecute tells of it instead of
            // showing the report.
            e.printStackTrace();
            generatePdfPagesUtil.closeDocument();
            failed = true;
        }
        return null;
    }


    /**
     * Runs on the UI thread after `publishProgress` method is invoked.
     * Increments the progress dialog by the published value.
     * <p>
     * @param values Integer type of input parameters.
     *               <p>
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is added to the current progress. Publishing an absolute percentage here would
        // push the bar past its total.
        progressDialog.incrementProgressBy(values[0]);
    }


    /**
     * Runs on the UI thread after post execution is completed.
     * <p>
     * @param aVoid Void type of input parameter.
     *              <p>
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        // showPDF runs after the dialog is closed, once every page was created.
        if (failed) {
            Toast.makeText(context, R.string.pdf_creation_failed_msg, Toast.LENGTH_SHORT).show();
        } else {
            generatePdfPagesUtil.showPDF();
        }
    }
}
