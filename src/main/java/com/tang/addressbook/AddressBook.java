package com.tang.addressbook;

import android.content.Context;

/**
 * Gives the engine's address book the application context it reads contacts through.
 */
public class AddressBook {
    private static Context context;

    public AddressBook(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
