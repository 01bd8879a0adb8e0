/*
 * Holds one Sample table row as three text fields plus a checked flag, set at construction.
 */
package com.example.admin.wsharepro;

public class ListData {
    public String name;
    public String digit;
    public String code;
    boolean checked;
    ListData(String name,String digit, String code, boolean checked) {
        this.name=name;
        this.digit=digit;
        this.code=code;
        this.checked=checked;

    }}
