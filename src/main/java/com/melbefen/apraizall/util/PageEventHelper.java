package com.melbefen.apraizall.util;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event of the report: writes the page number at the foot of each page, below the
 * powered-by image.
 */
public class PageEventHelper extends PdfPageEventHelper {

    private final Font pageNumberFont = new Font(Font.FontFamily.HELVETICA, 9);

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase(String.valueOf(writer.getPageNumber()), pageNumberFont),
                document.getPageSize().getWidth() / 2, 20, 0);
    }
}
