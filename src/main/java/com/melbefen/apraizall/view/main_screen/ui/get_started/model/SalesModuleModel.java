/*
 * Holds one product row for the sales step: an id, an entered name and an entered sales value,
 * each entry paired with a validity flag that validate() recomputes.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started.model;

public class SalesModuleModel {
    /**
     * These fields have package access, so other classes in this package can change them without
     * going through the setters.
     */
    String productId;
    String productName;
    boolean productNameIsValid;
    String productSalesValue;
    boolean productSalesValueIsValid;


    public void setProductName(String productName){
        this.productName = productName;
    }

    public String getProductName(){
        return productName;
    }
    public String getProductSalesValue(){
        return productSalesValue;
    }

    public void setProductSalesValue(String productSalesValue){
        this.productSalesValue = productSalesValue;
    }

    /**
     * productId is set only here and has no setter, so a row keeps the same id for its whole life.
     */
    public SalesModuleModel(String productId, String productName, boolean productNameIsValid, String productSalesValue, boolean productSalesValueIsValid){
        this.productId = productId;
        this.productName = productName;
        this.productNameIsValid = productNameIsValid;
        this.productSalesValue = productSalesValue;
        this.productSalesValueIsValid = productSalesValueIsValid;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * A null productName or productSalesValue throws NullPointerException here. Each value is
     * valid when it is non-blank after trim(): "" or "  " gives false, while "x" gives true. The
     * text is not parsed.
     */
    public void validate() {
        if(productName.trim().isEmpty()){
            productNameIsValid = false;
        }else{
            productNameIsValid = true;
        }

        if(productSalesValue.trim().isEmpty()){
            productSalesValueIsValid = false;
        }else{
            productSalesValueIsValid = true;
        }
    }

    public boolean getProductNameIsValid() {
        return productNameIsValid;
    }

    public boolean getProductSalesValueIsValid() {
        return productSalesValueIsValid;
    }
}
