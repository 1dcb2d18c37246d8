// Stand-in for the task SDK's user model, with the fields the game reads.
package com.jalbero.tasks.model;

public class LYUserInfo {

    public boolean hide_main_view;
    public boolean user_location_allowed;
}
