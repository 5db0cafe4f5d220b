/*
 * GoldRecordAdapter shows title and time as text, and amount with a sign and a unit.
 */
package com.lanrator.webnovel.model;

/**
 * One gold or monthly pass record; Gson fills the fields by name.
 */
public class PayGoldDetail {
    public String title;
    public String time;
    public int amount;
}
