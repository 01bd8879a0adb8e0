/*
 * Plain holder for a checkbox flag and three text values, each read and written through its own
 * getter and setter, plus a settable lot code.
 */
package com.example.admin.wsharepro;

public class SalesModel
{
    /**
     * Starts false, the Java default for boolean fields, until setCheckboxYes runs.
     */
    private boolean checkboxYes;

    public boolean isCheckboxYes() {
        return checkboxYes;
    }

    public void setCheckboxYes(boolean checkboxYes) {
        this.checkboxYes = checkboxYes;
    }

    /**
     * Like the other text fields, this is null until its setter runs.
     */
    private String txtitem;

    public String getTextitem()
    {
        return txtitem;
    }

    public void setTextitem(String txtitem)
    {
        this.txtitem = txtitem;
    }

    private String txtnumber;
    public String getTextnumber()
    {
        return txtnumber;
    }

    public void setTextnumber(String txtnumber)
    {
        this.txtnumber = txtnumber;
    }

    private String txtcount;
    public String getTextcount()
    {
        return txtcount;
    }

    public void setTextcount(String txtcount)
    {
        this.txtcount = txtcount;
    }

    private String lotcode;

    public void setLotcode(String lotcode1)
    {
        lotcode=lotcode1;
    }
}
