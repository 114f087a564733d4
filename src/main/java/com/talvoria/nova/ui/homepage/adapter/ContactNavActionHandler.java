package com.talvoria.nova.ui.homepage.adapter;

/**
 * Where the contact list goes when an organisation row is opened: the navigation action to take,
 * and the path of the organisations above it (shown in the next page's title).
 */
public interface ContactNavActionHandler {

    int getOrgActionId();

    String getParentName();
}
