package com.renlera.bean;

/** The bank/mine reply. Screens declare a field of this type but read nothing from it. */
public class BankMineBean {
}
