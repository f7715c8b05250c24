/*
 * Builds a multi-page project report as a PDF in the external Documents folder from the fragment's
 * capital, operating-expense and sales entries, and then opens it in an installed PDF viewer.
 * Every page method writes into the one iText Document held in a field. createPdfFile must run
 * first to open it, and createPageSix closes it as its last step. Figures pass between pages
 * through fields: createPageTwo sets the fixed-capital total, createPageThree the five yearly
 * operating totals and createPageFour the five yearly turnovers, and createPageFive derives the
 * net profits that createPageSix reads, so those four must run in that order. Pages two to six
 * each start a new page, place two logo drawables at absolute positions and add centered title
 * paragraphs that wrap tables built with insertCell.
 */
package com.melbefen.apraizall.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.melbefen.apraizall.R;
import com.melbefen.apraizall.view.main_screen.ui.get_started.GetStartedFragment;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.CapitalInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.OperatingInvestmentModel;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.SalesModuleModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GeneratePdfPagesUtil {
    /**
     * Created with the instance and never replaced, so every page method adds to this same
     * Document. iText's no-argument Document uses an A4 page, so the widths and heights read below
     * are 595 by 842 points.
     */
    private Document document = new Document();
    private GetStartedFragment getStartedFragment;
    /**
     * Sent with the storage permission request; the fragment gets the same value back in its
     * permission result callback.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 111;
    /**
     * DecimalFormat uses only the interval between the last grouping comma and the end of the
     * pattern, so this groups in threes with no decimals: 1234567 becomes 1,234,567. When a
     * non-integer is formatted, the fraction is dropped with half-even rounding.
     */
    public static final String CURRENCY_FORMATTING_PATTERN = "##,##,##0";
    /**
     * Result of the last checkSelfPermission call, read only inside setupPermissions.
     */
    private int hasWriteStoragePermission;

    /**
     * Output target set by createPdfFile. showPDF builds its content URI from it, so it is null
     * until createPdfFile has run.
     */
    private File pdfFile;

    /**
     * Sum of rate times quantity over all capital rows. createPageTwo sets it, and createPageFive
     * and createPageSix use it as the base of their fixed-cost terms and ratios.
     */
    private double totalFixedCapital;
    /**
     * Per-year operating totals for years one to five at indexes 0 to 4, cleared and refilled by
     * createPageThree.
     */
    private double [] totalOperatingCapital = new double[5];
    /**
     * Yearly turnover filled by createPageFour: index 0 is the total income at 50% capacity, and
     * each later index is 13% above the one before.
     */
    private final double [] totalTurnoverWithMarketExpansion = new double[5];
    /**
     * Net profit per year, computed by createPageFive and reused by createPageSix for the
     * break-even and DSCR rows.
     */
    private final double [] netProfit = new double[5];

    /**
     * The fragment supplies context, resources, strings, dialogs and activity starts. getActivity
     * and getContext return null once it is detached, so the methods that use them need it
     * attached to an activity.
     */
    public GeneratePdfPagesUtil(GetStartedFragment getStartedFragment) {
        this.getStartedFragment = getStartedFragment;
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE only when it is not already granted. On API 23 and up, the
     * system reports that no rationale is needed on the first request and after the user chose not
     * to be asked again; in that case a dialog explains first, and the request goes out only if
     * the user presses OK. Otherwise the request is made directly. Below API 23 nothing is
     * requested, because that permission is granted at install time.
     */
    public void setupPermissions() {
        hasWriteStoragePermission = ActivityCompat.checkSelfPermission(getStartedFragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!getStartedFragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showMessage(getStartedFragment.getString(R.string.storage_enable_dialog_msg),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        getStartedFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_CODE_ASK_PERMISSIONS);
                                    }
                                }
                            });
                    // Returning here keeps the permission from being requested twice, since the
                    // dialog's OK handler makes the request.
                    return;
                }
                getStartedFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }


    /**
     * Opens the shared document for writing to <external storage>/Documents/<dpr>.pdf; it must run
     * once before any page method. FileOutputStream overwrites an existing file with the same
     * name.
     */
    public void createPdfFile(String dpr) throws FileNotFoundException, DocumentException {
        File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
        // mkdir creates only the last path segment, and its result is ignored. If the folder still
        // does not exist, the FileOutputStream below throws FileNotFoundException.
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }

        pdfFile = new File(docsFolder.getAbsolutePath(), dpr + ".pdf");
        OutputStream output = new FileOutputStream(pdfFile);
        // Binds the writer to the document, so everything added after open() is encoded into the
        // output stream.
        PdfWriter writer = PdfWriter.getInstance(document, output);
        // The page event helper is registered before open(), so its callbacks are already in place
        // when the first page starts.
        PageEventHelper event = new PageEventHelper();
        writer.setPageEvent(event);

        // Opening starts the first page. From here until close(), the page methods may add
        // content.
        document.open();
        document.addCreationDate();
        document.addAuthor("Apraiz+");
        document.addCreator("Apraiz+");
        document.addTitle("Detailed Project Report");
    }

    /**
     * Closes the document when a page method failed, so the file is not left open.
     */
    public void closeDocument() {
        document.close();
    }

    /**
     * Builds a two-button dialog. Only OK runs the listener; Cancel just dismisses it, and the
     * permission is then never requested.
     */
    private void showMessage(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getStartedFragment.getContext())
                .setMessage(msg)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Opens the report in an external viewer. It first checks that at least one activity handles
     * ACTION_VIEW for application/pdf, and shows a toast otherwise. It needs pdfFile from
     * createPdfFile, and the viewer reads a complete file only after createPageSix has closed the
     * document.
     */
    public void showPDF() {
        PackageManager packageManager = getStartedFragment.getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (list.size() > 0) {
            Intent viewPdfIntent = new Intent();
            viewPdfIntent.setAction(Intent.ACTION_VIEW);
            // The viewer receives a content URI from the file provider under this authority, not a
            // raw file path.
            Uri pdfUri = GenericFileProvider.getUriForFile(
                    getStartedFragment.getContext(),
                    "com.melbefen.apraizall.provider",
                    pdfFile);
            viewPdfIntent.setDataAndType(pdfUri, "application/pdf");
            // The grant flag lets the receiving app read this one URI without holding a storage
            // permission itself.
            viewPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getStartedFragment.startActivity(viewPdfIntent);
        } else {
            Toast.makeText(getStartedFragment.getContext(), R.string.download_pdf_viewer_msg,
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Create cover page 1-3
    public void createCoverPages() throws IOException, DocumentException {
        // Cover Page
        Image coverPage_1 = getImage(R.drawable.cover_page_1, 0, 0, ScaleFactor.A4_MODE);
        // Together with the first image above, all three covers are decoded before the first
        // newPage, so a failing drawable throws before anything is added.
        Image coverPage_2 = getImage(R.drawable.cover_page_2, 0, 0, ScaleFactor.A4_MODE);
        Image coverPage_3 = getImage(R.drawable.cover_page_3, 0, 0, ScaleFactor.A4_MODE);

        // Page 1
        document.newPage();
        // Each cover is placed absolutely at the bottom-left corner (0, 0) and scaled to fit A4,
        // so it fills its page instead of flowing with text. The newPage calls between the adds
        // put the covers on three separate pages.
        document.add(coverPage_1);
        document.newPage();
        document.add(coverPage_2);
        document.newPage();
        document.add(coverPage_3);
    }

    // Page 4
    public void createPageOne(String projectLocation, String projectName, String businessLocation) throws DocumentException, IOException {
        // Page 4
        document.newPage();
        // To set left-Indent for paragraph 1
        Font headerFont = new Font(Font.FontFamily.HELVETICA, 28, Font.BOLD);
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        // A sixth of the page width, about 99 points on A4, used as the first-line indent of all
        // three lines.
        float leftIndent = pageWidth / 6;

        // Both logos are positioned absolutely. On A4 the splash image sits at about (231, 674)
        // and the powered-by image at about (198, 42), each scaled to fit a third of the page
        // width by a sixth of its height in getImage.
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        Paragraph header;
        Paragraph headerPara;
        Paragraph headerPara2;
        Paragraph headerPara3;

        // A leading of a third of the page height, about 281 points, sets the first line's
        // baseline that far below the top margin, well under the splash image. A null name prints
        // as the text null through string concatenation.
        header = new Paragraph(pageHeight / 3, "Project Name : " + projectName, headerFont);
        header.setFirstLineIndent(leftIndent);

        headerPara = new Paragraph("Location : " + projectLocation, headerFont);
        headerPara.setFirstLineIndent(leftIndent);

        headerPara2 = new Paragraph("Business Location : " + businessLocation, headerFont);
        headerPara2.setFirstLineIndent(leftIndent);

        // The order of these adds does not move the images, because absolute positions ignore the
        // text flow; only the three paragraphs flow down the page.
        document.add(splash_image);
        document.add(poweredBy_image);
        document.add(header);
        document.add(headerPara);
        document.add(headerPara2);
    }

    // Page 5
    public void createPageTwo(ArrayList<CapitalInvestmentModel> capitalInvestmentModels) throws IOException, DocumentException {
        // Page 5
        document.newPage();
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image;
        poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        // Table Header and Cell font
        Font font_header = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
        Font font_header_1 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

        // Table content
        Paragraph table11_header;
        PdfPTable table11;

        table11_header = new Paragraph("Fixed Capital", font_header_1);
        // Space of a fifth of the page height, about 168 points on A4, is left above the title.
        table11_header.setSpacingBefore((pageHeight / 5));
        table11_header.setAlignment(Paragraph.ALIGN_CENTER);

        // Six columns with relative widths 2:8:3:5:3:5. Each row below must add exactly six cells,
        // and the total row does so with one cell spanning five columns.
        table11 = new PdfPTable(new float[]{2, 8, 3, 5,3, 5});
        table11.setWidthPercentage(90);

        // add table headers
        String finalString = "S.NO";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "Particulars";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "Unit";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "Rate";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "Quantity";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "Cost";
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        // Marks the column-title row as header, so it repeats if the table breaks across pages.
        table11.setHeaderRows(1);

        //table 1 content
        this.totalFixedCapital = 0;
        float rate, quantity;
        for (int i = 0; i < capitalInvestmentModels.size(); i++) {
            //S.no
            CapitalInvestmentModel c = capitalInvestmentModels.get(i);
            // Rate and quantity are parsed before any cell of the row is added. An empty or
            // non-numeric entry throws NumberFormatException out of the method, and MakePdfTask
            // then closes the document.
            rate = Float.parseFloat(c.getEditTextString());
            quantity = Float.parseFloat(c.getQuantityEditTextString());
            // The total adds the unrounded float product, widened to double, so it can differ from
            // the sum of the truncated costs shown in the Cost column.
            this.totalFixedCapital += (rate * quantity);
            finalString = String.valueOf(i + 1);
            insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Particulars
            finalString = c.getDescription();
            insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Unit
            if (c.getUnit().equals("Indian_Rupee")) {
                // The unit Indian_Rupee becomes the rupee symbol image and US_Dollar the dollar
                // sign; any other unit is printed as entered. A null unit would throw
                // NullPointerException at equals.
                insertRupeeImageInCell(table11, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1);
            }
            else if (c.getUnit().equals("US_Dollar")) {
                finalString = "$";
                insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            }
            else {
                finalString = c.getUnit();
                insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            }


            //Rate
            DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
            // The rate is shown as a whole number with half-even rounding, so 12.5 appears as 12.
            finalString = format.format(BigDecimal.valueOf(rate));
            insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Quantity
            finalString = String.valueOf(quantity);
            // Quantity is printed in float form, so 3 appears as 3.0.
            insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Cost
            finalString = format.format(BigDecimal.valueOf(rate * quantity).toBigInteger());
            // Cost keeps only the integer part: rate 12.5 times quantity 3 is 37.5 and shows as
            // 37. Math.round in the total row would turn the same 37.5 into 38.
            insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }

        // Total Fixed Capital row
        finalString = "Total Fixed Capital";
        // Spans the first five columns, so the total lands under the Cost column.
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 5, font_header);
        DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
        // Math.round rounds half up and returns a long, so toBigInteger only changes the type
        // here.
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalFixedCapital)).toBigInteger());
        insertCell(table11, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        // The table goes inside the title paragraph, so the spacing before the title applies to
        // the whole block.
        table11_header.add(table11);

        // Only the title paragraph takes part in the text flow; the two images go to their fixed
        // positions.
        document.add(splash_image);
        document.add(table11_header);
        document.add(poweredBy_image);
    }

    // Page 6
    public void createPageThree(ArrayList<OperatingInvestmentModel> operatingInvestmentModels) throws IOException, DocumentException {
        // Page 6
        document.newPage();
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image;
        poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        // Table Header and Cell font
        Font font_header = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Font font_header_1 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

        // Table content
        Paragraph table21_header;
        PdfPTable table21;

        table21_header = new Paragraph("Operating Capital", font_header_1);
        // The note is a 14-point phrase appended to the 24-point title, starting on a new line.
        table21_header.add(new Phrase("\n(All the expenses are entered for a period of 3months.)", font_header));
        table21_header.setSpacingBefore((pageHeight / 5));
        table21_header.setAlignment(Paragraph.ALIGN_CENTER);

        // Eight columns: number, expense, unit and five yearly costs. Each row must add eight
        // cells, and the total row spans its label across the first three.
        table21 = new PdfPTable(new float[]{3, 8, 3, 6,6,6,6,6});
        table21.setWidthPercentage(90);

        // add table headers
        String finalString = "S.NO";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Type of Expense";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Unit";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "1st yr cost";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "2nd yr cost";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "3rd yr cost";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "4th yr cost";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "5th yr cost";
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        table21.setHeaderRows(1);

        //table 1 content
        double []fixedCapital = new double[5];
        // Clears the running totals, so calling the method again does not add onto the previous
        // figures.
        for (int i = 0; i < 5; i++) {
            totalOperatingCapital[i] = 0.0;
            fixedCapital[i] = 0.0;
        }
        for (int i = 0; i < operatingInvestmentModels.size(); i++) {
            //S.no
            OperatingInvestmentModel o = operatingInvestmentModels.get(i);
            finalString = String.valueOf(i + 1);
            insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Type of Expense
            finalString = o.getDescription();
            insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //Unit
            if (o.getUnit().equals("Indian_Rupee")) {
                insertRupeeImageInCell(table21, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1);
            }
            else if (o.getUnit().equals("US_Dollar")) {
                finalString = "$";
                insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            }
            else {
                finalString = o.getUnit();
                insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            }


            // Yearly cost for 5 years, growing 6% each year
            DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
            // Year one is the entered amount, and each later year is 6% above the year before. For
            // example, 1000 gives 1000, 1060, 1123.6, 1191.016 and 1262.477, shown as 1,000,
            // 1,060, 1,124, 1,191 and 1,262. An empty or non-numeric amount throws
            // NumberFormatException on the first pass, after the row's first three cells were
            // added.
            for (int j = 0; j < 5; j++) {
                if (j == 0)
                    fixedCapital[j] = Double.parseDouble(o.getEditTextString());
                else
                    fixedCapital[j] = fixedCapital[j - 1] * 1.06;
                // Totals add the unrounded values, so a yearly total can differ by one from the
                // sum of the printed cells.
                totalOperatingCapital[j] += fixedCapital[j];
                finalString = format.format(BigDecimal.valueOf(Math.round(fixedCapital[j])).toBigInteger());
                insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            }
        }

        // Total Operating Capital row
        finalString = "Total Operating Capital";
        // Spans the number, expense and unit columns, so the five totals line up under the yearly
        // cost columns.
        insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 3, font_header);
        for (int i = 0; i < 5; i++) {
            DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
            finalString = format.format(BigDecimal.valueOf(Math.round(totalOperatingCapital[i])).toBigInteger());
            insertCell(table21, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }


        table21_header.add(table21);

        document.add(splash_image);
        document.add(table21_header);
        document.add(poweredBy_image);
    }

    // Page 7
    public void createPageFour(ArrayList<SalesModuleModel> salesModels) throws IOException, DocumentException {
        // Page 7
        document.newPage();
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image;
        poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        // Table Header and Cell font
        Font font_header = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Font font_header_1 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

        // Table content
        Paragraph table24_header;
        PdfPTable table24;

        table24_header = new Paragraph("Business Turn Over", font_header_1);
        table24_header.add(new Phrase("\n(The values are entered for per annum.)", font_header));
        table24_header.setSpacingBefore(pageHeight / 5);
        table24_header.setAlignment(Paragraph.ALIGN_CENTER);

        // Six equal columns: a label column plus one for each year or capacity step.
        table24 = new PdfPTable(new float[]{10,10,10,10,10,10});
        table24.setWidthPercentage(90);

        // add table headers
        String finalString = "Year";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        finalString = "1";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "2";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "3";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "4";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "5";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        // Only the Year row repeats on a page break; the capacity row added next is an ordinary
        // body row.
        table24.setHeaderRows(1);

        finalString = "Sales";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        // The percentages in these labels match the multipliers 0.5 to 0.7 applied to each product
        // below.
        finalString = "Capacity\n50%";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Capacity\n55%";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Capacity\n60%";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Capacity\n65%";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = "Capacity\n70%";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

        //table 1 content
        double []totalTurnoverAtCapacity = new double[5];
        // Each product gets five values, one for each capacity step. An empty list adds no product
        // rows and leaves all five totals at zero.
        double [][] productValues = new double[salesModels.size()][5];
        for (int i = 0; i < salesModels.size(); i++) {
            // Retrieve product value of each product and multiply it with all Capacity
            SalesModuleModel m = salesModels.get(i);
            // A sales value of 100000 gives 50000, 55000, 60000, 65000 and 70000. The value is
            // parsed five times, and a bad entry throws before any cell of this row is added.
            productValues[i][0] = Double.parseDouble(m.getProductSalesValue()) * 0.5;
            productValues[i][1] = Double.parseDouble(m.getProductSalesValue()) * 0.55;
            productValues[i][2] = Double.parseDouble(m.getProductSalesValue()) * 0.6;
            productValues[i][3] = Double.parseDouble(m.getProductSalesValue()) * 0.65;
            productValues[i][4] = Double.parseDouble(m.getProductSalesValue()) * 0.7;

            //S.no
            finalString = "Product " + (i + 1);
            // Rows are labeled by position, Product 1 onward, not by the product's own name.
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //50%
            DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
            finalString = format.format(BigDecimal.valueOf(Math.round(productValues[i][0])).toBigInteger());
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //55%
            finalString = format.format(BigDecimal.valueOf(Math.round(productValues[i][1])).toBigInteger());
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //60%
            finalString = format.format(BigDecimal.valueOf(Math.round(productValues[i][2])).toBigInteger());
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //65%
            finalString = format.format(BigDecimal.valueOf(Math.round(productValues[i][3])).toBigInteger());
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            //70%
            finalString = format.format(BigDecimal.valueOf(Math.round(productValues[i][4])).toBigInteger());
            insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);

            // Totals add the unrounded products, and the Total Income row rounds only the sums.
            totalTurnoverAtCapacity[0] += productValues[i][0];
            totalTurnoverAtCapacity[1] += productValues[i][1];
            totalTurnoverAtCapacity[2] += productValues[i][2];
            totalTurnoverAtCapacity[3] += productValues[i][3];
            totalTurnoverAtCapacity[4] += productValues[i][4];
        }

        // Row to print Total Income of all the products
        finalString = "Total Income";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
        finalString = format.format(BigDecimal.valueOf(Math.round(totalTurnoverAtCapacity[0])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(totalTurnoverAtCapacity[1])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(totalTurnoverAtCapacity[2])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(totalTurnoverAtCapacity[3])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(totalTurnoverAtCapacity[4])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);


        // Total turnover row, growing 13% each year from the first year's total income

        this.totalTurnoverWithMarketExpansion[0] = 1.0 * totalTurnoverAtCapacity[0];
        for (int i = 1; i < 5; i++) {
            this.totalTurnoverWithMarketExpansion[i] = 1.13 * this.totalTurnoverWithMarketExpansion[i - 1];
        }
        finalString = "Total Turnover with 7% market Expansion/year";
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalTurnoverWithMarketExpansion[0])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalTurnoverWithMarketExpansion[1])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalTurnoverWithMarketExpansion[2])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalTurnoverWithMarketExpansion[3])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        finalString = format.format(BigDecimal.valueOf(Math.round(this.totalTurnoverWithMarketExpansion[4])).toBigInteger());
        insertCell(table24, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);


        table24_header.add(table24);

        document.add(splash_image);
        document.add(table24_header);
        document.add(poweredBy_image);
    }

    // Page 8
    public void createPageFive() throws IOException, DocumentException {
        // Page 8
        document.newPage();
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image;
        poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        // Table Header and Cell font
        Font font_header = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Font font_header_1 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

        // Table content
        Paragraph table31_header;
        PdfPTable table31;

        table31_header = new Paragraph("Key Financial Indicators", font_header_1);
        table31_header.setSpacingBefore((pageHeight / 5));
        table31_header.setAlignment(Paragraph.ALIGN_CENTER);
        // One width array is shared by all three tables on this page, each with a label column and
        // five year columns.
        float [] columnWidth = new float[]{10, 10, 10, 10, 10, 10};

        double fixedCapital_percent = 0.0975, turnOver_percent_inc = 0.18;
        // Per-year factors, updated at the end of each loop pass: fixedCapital_run goes 0.9, 0.85,
        // 0.8, 0.75, 0.7; year_run 60, 48, 36, 24, 12; and fixedCapital_percent_increament 1.0,
        // 0.8, 0.6, 0.4, 0.2. They are floats, so the later values carry small rounding errors.
        float fixedCapital_percent_increament=1f, operatingCapital_percent_run=4f,
                fixedCapital_run=0.9f, fixedCapital_run_sub=0.05f, year_run=60f;
        table31 = new PdfPTable(columnWidth);
        table31.setWidthPercentage(90);

        // add table headers
        String finalString;

        finalString = "1.Net profit";
        // The first row is a title spanning all six columns, so setHeaderRows(1) below makes that
        // title, not the Year row, repeat on a page break.
        insertCell(table31, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 6, font_header);
        finalString = "Year";
        insertCell(table31, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 1; i <= 5; i++) {
            finalString = String.valueOf(i);
            insertCell(table31, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }

        table31.setHeaderRows(1);


        //table 1 content
        finalString = "Net profit";
        insertCell(table31, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 0; i < 5; i++) {
            // Net profit is turnover minus the sum of five terms: four times the operating total,
            // fixedCapital_run times fixed capital, 9.75% of fixed capital weighted by
            // fixedCapital_percent_increament, 18% of turnover, and fixed capital less fixed
            // capital over year_run. Year one with fixed capital 100000, operating 10000 and
            // turnover 500000 gives 500000 − (40000 + 90000 + 9750 + 90000 + 98333.33) ≈
            // 171916.67, printed as 171,917.
            this.netProfit[i] = this.totalTurnoverWithMarketExpansion[i] - (this.totalOperatingCapital[i] * operatingCapital_percent_run + fixedCapital_run * this.totalFixedCapital +
                    fixedCapital_percent_increament * this.totalFixedCapital * fixedCapital_percent + this.totalTurnoverWithMarketExpansion[i] * turnOver_percent_inc +
                    (this.totalFixedCapital - this.totalFixedCapital / year_run));
            DecimalFormat format = new DecimalFormat(CURRENCY_FORMATTING_PATTERN);
            finalString = format.format(BigDecimal.valueOf(Math.round(this.netProfit[i])).toBigInteger());
            insertCell(table31, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);


            // The factors change only after the value is printed, so year one uses the starting
            // values.
            fixedCapital_run -= fixedCapital_run_sub;
            year_run -= 12f;
            fixedCapital_percent_increament -= 0.2f;
        }
        // Added for 2nd table
        Paragraph table31_header2;
        // A single-space paragraph in the 24-point font puts a blank line between the tables.
        table31_header2 = new Paragraph(" ", font_header_1);
        table31_header2.setAlignment(Paragraph.ALIGN_CENTER);

        PdfPTable table31_2 = new PdfPTable(columnWidth);
        table31_2.setWidthPercentage(90);

        finalString = "2.Percentage Profit on sale";
        insertCell(table31_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 6, font_header);
        finalString = "Year";
        insertCell(table31_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 1; i <= 5; i++) {
            finalString = String.valueOf(i);
            insertCell(table31_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }
        table31_2.setHeaderRows(1);

        double [] profitOnSale = new double[5];
        finalString = "% Profit on sale";
        insertCell(table31_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 0; i < 5; i++) {
            // The example's net profit of 171916.67 over a turnover of 500000 gives 34.38, printed
            // as 34. A zero turnover makes the ratio infinite or NaN, which Math.round turns into
            // a long limit or 0.
            profitOnSale[i] = (this.netProfit[i] / this.totalTurnoverWithMarketExpansion[i]) * 100;
            finalString = String.valueOf(Math.round(profitOnSale[i]));
            insertCell(table31_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }

        // Added for 3rd table
        Paragraph table31_header3;
        table31_header3 = new Paragraph(" ", font_header_1);
        table31_header3.setAlignment(Paragraph.ALIGN_CENTER);

        PdfPTable table31_3 = new PdfPTable(columnWidth);
        table31_3.setWidthPercentage(90);

        finalString = "3.Percentage Profit on Capital Investment";
        insertCell(table31_3, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 6, font_header);
        finalString = "Year";
        insertCell(table31_3, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 1; i <= 5; i++) {
            finalString = String.valueOf(i);
            insertCell(table31_3, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }
        table31_3.setHeaderRows(1);

        double [] capitlaInvestment = new double[5];
        finalString = "% profit on Capital Investment";
        insertCell(table31_3, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 0; i < 5; i++) {
            // The same example over a fixed capital of 100000 gives 171.92, printed as 172. A
            // fixed capital of 0 falls under the same division rule.
            capitlaInvestment[i] = (this.netProfit[i] / this.totalFixedCapital) * 100;
            finalString = String.valueOf(Math.round(capitlaInvestment[i]));
            insertCell(table31_3, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }

        // Each table is nested in its own paragraph, so the title or blank spacer line comes right
        // before it.
        table31_header.add(table31);
        table31_header2.add(table31_2);
        table31_header3.add(table31_3);

        document.add(splash_image);
        document.add(table31_header);
        document.add(table31_header2);
        document.add(table31_header3);
        document.add(poweredBy_image);
    }

    // Page 9
    public void createPageSix() throws IOException, DocumentException {
        // Page 9
        document.newPage();
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        Image splash_image = getImage(R.drawable.splash_image, pageWidth * 0.3888889f, pageHeight * (0.8f), ScaleFactor.HEADER_AND_FOOTER_MODE);
        Image poweredBy_image;
        poweredBy_image = getImage(R.drawable.poweredby_image, pageWidth / 3, pageHeight * (0.05f), ScaleFactor.HEADER_AND_FOOTER_MODE);

        // Table Header and Cell font
        Font font_header = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        Font font_header_1 = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

        // Table content
        Paragraph table41_header;
        PdfPTable table41;

        table41_header = new Paragraph("Key Financial Indicators", font_header_1);
        table41_header.setSpacingBefore((pageHeight / 5));
        table41_header.setAlignment(Paragraph.ALIGN_CENTER);
        float [] columnWidth = new float[]{10, 10, 10, 10, 10, 10};

        table41 = new PdfPTable(columnWidth);
        table41.setWidthPercentage(90);

        // add table headers
        String finalString;

        finalString = "4.Break Even Point";
        insertCell(table41, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 6, font_header);
        finalString = "Year";
        insertCell(table41, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 1; i <= 5; i++) {
            finalString = String.valueOf(i);
            insertCell(table41, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }

        table41.setHeaderRows(1);

        //table 1 content
        double [] breakEvenPoint = new double[5];
        // fixedExpense_run falls by 0.05 from 0.9. fixedExpense_run_increament rises by 12 from
        // 12, giving divisors of 12, 24, 36, 48 and 60 over the five years.
        float fixedExpense_run = 0.9f;
        float fixedExpense_run_increament = 12f;
        finalString = "Break even point";
        insertCell(table41, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 0; i < 5; i++) {
            // Break-even is a fixed-cost part divided by that part plus net profit, times 100. The
            // part is fixed capital times fixedExpense_run, plus 1.6 times the operating total
            // (0.4 × 4), plus 13% of fixed capital over the divisor. With the example figures,
            // year one gives 90000 + 16000 + 1083.33 = 107083.33 over 279000, which is 38.38,
            // printed as 38.
            breakEvenPoint[i] = ((this.totalFixedCapital * fixedExpense_run) + ((this.totalOperatingCapital[i] * 0.4) * 4) +
                    (this.totalFixedCapital * 0.13 / fixedExpense_run_increament)) /
                    ((this.totalFixedCapital * fixedExpense_run) + (this.totalOperatingCapital[i] * 4 * 0.4) +
                            (this.totalFixedCapital * 0.13 / fixedExpense_run_increament) + this.netProfit[i])*100.0;
            finalString = String.valueOf(Math.round(breakEvenPoint[i]));
            insertCell(table41, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);


            fixedExpense_run -= 0.05f;
            fixedExpense_run_increament += 12f;
        }

        // Added for 2nd table
        Paragraph table41_header2;
        table41_header2 = new Paragraph(" ", font_header_1);
        table41_header2.setAlignment(Paragraph.ALIGN_CENTER);

        PdfPTable table41_2 = new PdfPTable(columnWidth);
        table41_2.setWidthPercentage(90);

        finalString = "5.Debt Service Credit Ratio(DSCR)";
        insertCell(table41_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 6, font_header);
        finalString = "Year";
        insertCell(table41_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 1; i <= 5; i++) {
            finalString = String.valueOf(i);
            insertCell(table41_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        }
        table41_2.setHeaderRows(1);

        // interestOnLoan falls by 0.2 a year, from 1.0 to about 0.2, scaling the 13% term of the
        // DSCR divisor.
        float interestOnLoan = 1.0f;
        //DSCR
        double [] DSCR = new double[5];
        double avgDSCR = 0.0;
        finalString = "DSCR";
        insertCell(table41_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
        for (int i = 0; i < 5; i++) {
            // DSCR divides net profit by the sum of 13% of fixed capital times interestOnLoan, 20%
            // of fixed capital and the operating total. In the example year one, 171916.67 over
            // 13000 + 20000 + 10000 = 43000 gives 3.998; Math.round(x * 100) / 100.0 keeps two
            // decimals, and it prints as 4.0.
            DSCR[i] = this.netProfit[i] / (this.totalFixedCapital * 0.13 * interestOnLoan + this.totalFixedCapital * 0.2 + this.totalOperatingCapital[i]);
            finalString = String.valueOf(Math.round(DSCR[i] * 100)/100.0);
            insertCell(table41_2, finalString, Element.ALIGN_CENTER, Element.ALIGN_MIDDLE, 1, font_header);
            interestOnLoan -= 0.2f;
            avgDSCR+=DSCR[i];
        }

        // The mean of all five years is taken from the unrounded ratios, and the check below
        // compares that unrounded mean.
        avgDSCR = avgDSCR/5;

        table41_header.add(table41);
        table41_header2.add(table41_2);
        table41_header2.add(new Phrase("\n Average DSCR = "+ Math.round(avgDSCR*100)/100.0, font_header));

        Font userTipFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLUE);
        Paragraph userTpf = new Paragraph("\n", userTipFont);
        // An average of exactly 1.1 still shows the left-aligned tip. Only values above 1.1 get
        // the centered congratulation.
        if(avgDSCR <= 1.1){
            userTpf.setAlignment(Element.ALIGN_LEFT);
            userTpf.add(new Phrase("\nApp User Entry Tip"));
            userTpf.add(new Phrase("\nThe Average DSCR should be greater than 1.1"));
            userTpf.add(new Phrase("\n1.Make sure Operating Capital Total value is lesser than 20% of Fixed Capital Total value."));
            userTpf.add(new Phrase("\n2.Make sure Total Turnover value is greater than 5 times of Fixed Capital."));
        } else{
            userTpf.setAlignment(Element.ALIGN_CENTER);
            userTpf.add(new Phrase("\nCONGRATULATIONS! Your Business is fit for investment."));
        }

        document.add(splash_image);
        document.add(table41_header);
        document.add(table41_header2);
        document.add(userTpf);
        document.add(poweredBy_image);
        // Closing finishes the PDF, so this must be the last page method. iText rejects any later
        // add, and showPDF can open a complete file only after this point.
        document.close();
    }

    /**
     * Adds one cell holding the rupee drawable shrunk to 1% of its size. The span counts toward
     * the table's column total like any text cell. The drawable is decoded again on each call,
     * once per rupee row.
     */
    private void insertRupeeImageInCell(PdfPTable table, int hAlign, int vAlign, int colSpan) throws IOException, BadElementException {
        Image rupee_image = getImage(R.drawable.rupee_symbol, 0, 0, ScaleFactor.CURRENCY_MODE);
        PdfPCell cell = new PdfPCell(rupee_image);
        cell.setColspan(colSpan);
        cell.setHorizontalAlignment(hAlign);
        cell.setVerticalAlignment(vAlign);
        table.addCell(cell);
    }

    /**
     * Adds one text cell with the given alignments and column span, trimming the text first. An
     * empty or blank string gets a 10-point minimum height so its row keeps some height. Null data
     * throws NullPointerException at trim.
     */
    private void insertCell(PdfPTable table, String data, int hAlign, int vAlign, int spanCol, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(data.trim(), font));
        cell.setHorizontalAlignment(hAlign);
        cell.setVerticalAlignment(vAlign);
        cell.setColspan(spanCol);
        if (data.trim().equalsIgnoreCase(""))
            cell.setMinimumHeight(10f);
        table.addCell(cell);

    }

    /**
     * Turns a drawable into an iText Image by recompressing its bitmap to PNG bytes. It then sets
     * an absolute position, which makes iText draw the image at that point on the current page
     * instead of in the text flow. The drawable must be a BitmapDrawable or the cast throws
     * ClassCastException, and the quality argument has no effect for PNG.
     */
    private Image getImage(int drawableId, float posX, float posY, ScaleFactor scaleFactor) throws BadElementException, IOException {
        Drawable d = getStartedFragment.getActivity().getResources().getDrawable(drawableId);
        BitmapDrawable bitDw = ((BitmapDrawable) d);
        Bitmap bmp = bitDw.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image image = Image.getInstance(stream.toByteArray());
        image.setAbsolutePosition(posX, posY);
        // A4_MODE fits the image within 595 by 842 points keeping its aspect ratio, and
        // CURRENCY_MODE shrinks it to 1%. HEADER_AND_FOOTER_MODE fits it in a box a third of the
        // page wide and a sixth high, about 198 by 140 points on A4.
        switch (scaleFactor) {
            case A4_MODE:
                image.scaleToFit(PageSize.A4);
                break;
            case CURRENCY_MODE:
                image.scalePercent(1f);
                break;
            case HEADER_AND_FOOTER_MODE:
                float actualWidth = document.getPageSize().getWidth();
                float actualHeight = document.getPageSize().getHeight();
                float headerWidth = actualWidth / 3;
                float headerHeight = actualHeight / 6;
                image.scaleToFit(new Rectangle(headerWidth, headerHeight));
                break;
        }

        return image;
    }

    /**
     * Selects which scaling branch getImage applies after decoding.
     */
    private enum ScaleFactor {A4_MODE, CURRENCY_MODE, HEADER_AND_FOOTER_MODE}
}
